package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Hands the links that open the app to Dart. */
public final class DeepLinkRouter {
    public static PlatformChannel channel;

    private DeepLinkRouter() {
    }

    /** True when the intent was a VIEW intent with a link, which Dart then gets. */
    public static boolean routeIntent(Activity activity, Intent intent) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null) {
            return false;
        }
        channel.invokeMethod("link", intent.getDataString(), null);
        return true;
    }
}
