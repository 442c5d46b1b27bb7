package unnamed;

import android.net.Uri;

import java.io.IOException;

/**
 * Loads data from URIs.
 */
public interface UriDataFetcher {
  /**
   * Read failures surface to the caller as IOException.
   */
  Object fetch(Uri uri, FetchOptions options) throws IOException;
}
