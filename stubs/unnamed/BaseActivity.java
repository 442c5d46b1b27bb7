package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for the Flutter engine's activity (the engine can't be had here): makes sure the engine
 * runs, shows one plain view where Dart would draw, and makes the engine's stylus helper.
 */
public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EngineHost.start(this);
        View view = new View(this);
        setContentView(view);
        new BackgroundChannelHandler(view, getSystemService(InputMethodManager.class), new HandwritingChannel());
    }
}
