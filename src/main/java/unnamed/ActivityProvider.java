package unnamed;

import android.app.Activity;

/** Hands out the activity in front, or null when there is none. */
public interface ActivityProvider {
    Activity getActivity();
}
