package com.norlato.app;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.CallBridge;

/**
 * Starts the app under Robolectric the way Android's launcher does and prints what came up.
 * Not a test (Surefire leaves it out of `mvn test`): `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("Launched " + launch.getComponent().flattenToShortString()
                + " (" + activity.getTitle() + "), resumed: " + !activity.isFinishing()
                + ", showing " + content.getChildAt(0).getClass().getSimpleName()
                + "; engine channel up: " + CallBridge.channel.name);
    }
}
