package unnamed;

import android.content.Context;
import android.content.Intent;

import com.norlato.app.BackgroundService;

/** Turns the background mode on. */
public final class ForegroundHelper {
    private ForegroundHelper() {
    }

    /** Records the mode as on, which BootReceiver reads, and starts BackgroundService. */
    public static void start(Context context) {
        context.getSharedPreferences("norlato_background", Context.MODE_PRIVATE)
                .edit().putBoolean("enabled", true).apply();
        context.startForegroundService(new Intent(context, BackgroundService.class));
    }
}
