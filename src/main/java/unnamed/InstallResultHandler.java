package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

/** Takes the package installer's results. */
public final class InstallResultHandler {
    public static PlatformChannel channel;

    private InstallResultHandler() {
    }

    /**
     * A result that waits for the user opens the installer's confirmation; any other result goes
     * to Dart as its status and message.
     */
    public static void handleResult(Context context, Intent intent) {
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (confirm != null) context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        EngineHost.start(context);
        channel.invokeMethod("installResult", MapUtils.mapOf(
                new ValuePair("status", status),
                new ValuePair("message", intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE))
        ), null);
    }
}
