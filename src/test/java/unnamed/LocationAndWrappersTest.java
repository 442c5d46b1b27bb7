/*
 * Tests CallNotificationHelper.locationToMap, which builds a HashMap from a Location and takes
 * altitude and vertical speed from the platform's MSL fields or from extras. It also tests
 * getFirstFiniteDouble, which returns the first usable number among several Bundle keys. Thin
 * wrappers over newer AccessibilityNodeInfo, ActivityOptions and MessagingStyle calls are checked
 * against the platform values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityOptions;
import android.app.Notification;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CallNotificationHelper's location map and MessagingStyleHelper, as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class LocationAndWrappersTest {
    @Test
    public void altitudeEndsAsPlatformMslValue() {
        // A null location maps to null.
        assertNull(CallNotificationHelper.locationToMap(null));
        Location location = new Location("gps");
        location.setAltitude(120);
        // MSL altitude 80 is reported instead of the raw altitude 120.
        location.setMslAltitudeMeters(80);
        location.setMslAltitudeAccuracyMeters(3);
        HashMap map = CallNotificationHelper.locationToMap(location);
        assertEquals(80.0, map.get("altitude"));
        // Altitude comes back as the Double 80.0, while its accuracy stays the Float 3f.
        assertEquals(3f, map.get("altitude_accuracy"));

        Bundle extras = new Bundle();
        // The extra altitude of 95 is ignored while the platform MSL altitude, 80, is present.
        extras.putDouble("geolocator_mslAltitude", 95);
        // A String value under the first vertical-speed key is skipped, so the next key's value,
        // 1.5, is used.
        extras.putString("geolocator_verticalSpeed", "fast");
        extras.putDouble("vertical_speed", 1.5);
        extras.putDouble("vertical_speed_accuracy", -1);
        location.setExtras(extras);
        map = CallNotificationHelper.locationToMap(location);
        assertEquals(80.0, map.get("altitude"));
        assertEquals(1.5, map.get("vertical_speed"));
        // With an accuracy of -1 in the extras, the vertical_speed_accuracy key is left out of the
        // map.
        assertFalse(map.containsKey("vertical_speed_accuracy"));
        location.removeMslAltitude();
        // Once the platform MSL altitude is removed, the extra value 95 is used.
        assertEquals(95.0, CallNotificationHelper.locationToMap(location).get("altitude"));
    }

    @Test
    public void firstFiniteDoubleSkipsNonNumbersAndNonFinite() {
        Bundle extras = new Bundle();
        extras.putDouble("a", Double.NaN);
        extras.putDouble("b", Double.POSITIVE_INFINITY);
        extras.putString("c", "2");
        extras.putInt("d", 4);
        // "x" is missing, NaN and infinity are not finite, and the String "2" is not a number, so
        // the int 4 under "d" wins and comes back as 4.0.
        assertEquals(4.0, CallNotificationHelper.getFirstFiniteDouble(extras, "x", "a", "b", "c", "d"), 0);
        // When no key has a finite number, or the Bundle is null, the result is null.
        assertNull(CallNotificationHelper.getFirstFiniteDouble(extras, "a", "c"));
        assertNull(CallNotificationHelper.getFirstFiniteDouble(null, "d"));
    }

    @Test
    public void platformWrappersReachThePlatform() {
        AccessibilityNodeInfo node = new AccessibilityNodeInfo();
        node.setContainerTitle("Calls");
        node.setAccessibilityDataSensitive(true);
        node.setBoundsInWindow(new Rect(1, 2, 3, 4));
        Rect bounds = new Rect();
        // The bounds are copied into the Rect the caller passes in, not returned.
        CallNotificationHelper.getBoundsInWindow(node, bounds);
        assertEquals(new Rect(1, 2, 3, 4), bounds);
        assertEquals("Calls", CallNotificationHelper.getContainerTitle(node));
        assertTrue(CallNotificationHelper.isDataSensitive(node));
        assertEquals(android.R.id.accessibilityActionScrollInDirection,
                CallNotificationHelper.getScrollInDirectionAction().getId());
        ActivityOptions options = ActivityOptions.makeBasic();
        // Share identity ends up turned off on the options passed in.
        CallNotificationHelper.disableShareIdentity(options);
        assertFalse(options.isShareIdentityEnabled());
    }

    @Test
    public void messageCarriesItsData() {
        Uri image = Uri.parse("content://images/1");
        // createMessage takes the text, the timestamp 5 and the sender name; setMessageData adds
        // the MIME type and URI and returns the message.
        Notification.MessagingStyle.Message message = MessagingStyleHelper.setMessageData(
                MessagingStyleHelper.createMessage("hi", 5L, "Ana"), "image/png", image);
        assertEquals("hi", message.getText());
        assertEquals("Ana", message.getSender());
        assertEquals(image, message.getDataUri());
    }
}
