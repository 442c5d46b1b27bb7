package unnamed;

/** How a UriDataFetcher fetches. */
public class FetchOptions {
}
