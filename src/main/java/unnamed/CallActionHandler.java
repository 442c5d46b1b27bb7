package unnamed;

import android.app.Activity;

/** A lock-screen button's action on one call: code 0 declines it, 1 answers it. */
public final class CallActionHandler implements ActionCallback {
    public final Activity activity;
    public final String key;
    public final int code;

    public CallActionHandler(Activity activity, String key, int code) {
        this.activity = activity;
        this.key = key;
        this.code = code;
    }

    @Override
    public void invoke() {
        CallNotificationHelper.handleCallAction(activity, code == 0 ? "decline" : "accept", key);
    }
}
