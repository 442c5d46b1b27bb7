package unnamed;

import android.app.Notification;
import android.app.PendingIntent;

/** A call notification's style: type 1 is an incoming call, any other an ongoing one. */
public final class CallNotificationStyle {
    public int callType;
    public CallerPerson person;
    public PendingIntent answerIntent;
    public PendingIntent declineIntent;
    public PendingIntent hangUpIntent;

    public Notification.CallStyle toStyle() {
        return callType == 1
                ? Notification.CallStyle.forIncomingCall(person.toPerson(), declineIntent, answerIntent)
                : Notification.CallStyle.forOngoingCall(person.toPerson(), hangUpIntent);
    }
}
