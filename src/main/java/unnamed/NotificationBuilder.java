/*
 * Callers set the public fields and then call build, which copies them into a platform
 * Notification.Builder. Persons and the call style are added only on releases that support them.
 * The flags held on the placeholder notification are ORed into the result, and its icon becomes
 * the small icon.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

/**
 * Collects a notification's parts and builds the platform notification. Flags set on
 * {@link #notification} are carried over to the built one.
 */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public final ArrayList<CallerPerson> persons = new ArrayList<>();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public boolean silent;
    public boolean showWhen = true;
    public boolean useChronometer;
    public int priority;
    public String category;
    public int visibility;
    public PendingIntent contentIntent;
    public PendingIntent fullScreenIntent;
    public long timeoutAfter;
    public CallNotificationStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Texts longer than 5120 characters are cut there. */
    public static CharSequence limitText(CharSequence text) {
        // Null, and texts of 5120 characters or fewer, come back as they are.
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void setFlag(int mask, boolean value) {
        // For example, flags 0b0101 with mask 0b0100 and value false give 0b0001; bits outside the
        // mask are kept.
        notification.flags = value ? notification.flags | mask : notification.flags & ~mask;
    }

    public void setStyle(CallNotificationStyle style) {
        this.style = style;
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setShowWhen(showWhen)
                .setUsesChronometer(useChronometer)
                .setPriority(priority)
                .setCategory(category)
                .setVisibility(visibility)
                .setContentIntent(contentIntent);
        if (fullScreenIntent != null) {
            // The full-screen intent counts as high priority only when FLAG_HIGH_PRIORITY was set
            // through setFlag before build.
            builder.setFullScreenIntent(fullScreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0);
        }
        // Zero or a negative value leaves the notification without a timeout.
        if (timeoutAfter > 0) builder.setTimeoutAfter(timeoutAfter);
        // Persons are added from Android P on; below it the list is left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            for (CallerPerson person : persons) builder.addPerson(person.toPerson());
        }
        // Silence and CallStyle need Android S; below it both are dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setSilent(silent);
            if (style != null) builder.setStyle(style.toStyle());
        }
        Notification built = builder.build();
        // OR keeps the flags the builder set itself and adds the ones set through setFlag.
        built.flags |= notification.flags;
        return built;
    }
}
