package unnamed;

import java.util.TimeZone;

/** A time zone: its offset from UTC at each instant, in milliseconds. */
public final class Zone {
    public final TimeZone timeZone;

    public Zone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public long offsetAt(long time) {
        return timeZone.getOffset(time);
    }
}
