package unnamed;

import android.app.Activity;

/** Gives the engine's channels the activity that registered it. */
public final class ActivityBridge implements ActivityProvider {
    public final Activity activity;

    public ActivityBridge(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
