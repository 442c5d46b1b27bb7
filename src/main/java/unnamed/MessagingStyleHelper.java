/*
 * Static wrappers around the platform MessagingStyle.Message: one builds a message from text,
 * timestamp and sender, the other attaches data by MIME type and URI and returns the message.
 */
package unnamed;

import android.app.Notification;
import android.net.Uri;

public abstract class MessagingStyleHelper {

    public static Notification.MessagingStyle.Message createMessage(CharSequence text, long timestamp, CharSequence sender) {
        return new Notification.MessagingStyle.Message(text, timestamp, sender);
    }

    public static Notification.MessagingStyle.Message setMessageData(Notification.MessagingStyle.Message message, String mimeType, Uri uri) {
        return message.setData(mimeType, uri);
    }
}
