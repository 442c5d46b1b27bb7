/*
 * Adapts an ActionCallback to a view's click listener, so each click on the view runs the callback
 * once.
 */
package unnamed;

import android.view.View;

/** Runs its callback on each click. */
public final class ActionClickListener implements View.OnClickListener {
    public final ActionCallback callback;

    public ActionClickListener(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.invoke();
    }
}
