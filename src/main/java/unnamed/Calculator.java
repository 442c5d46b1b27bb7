package unnamed;

/**
 * The arithmetic of a TimeField: periods of one length in milliseconds, in a zone. While a phase
 * is set, TimeField gives no time.
 */
public class Calculator {
    public final long period;
    public final Zone zone;
    /** The zone's offset at the field's start. */
    public final long startOffset;
    public Object phase;

    public Calculator(long period, Zone zone, long startOffset) {
        this.period = period;
        this.zone = zone;
        this.startOffset = startOffset;
    }

    /** The index of the period that holds time. */
    public long periodAt(long time) {
        return Math.floorDiv(time, period);
    }

    /** True when the zone keeps one offset all year, so every local period is equally long. */
    public boolean isFixed() {
        return !zone.timeZone.useDaylightTime();
    }

    /** The start of the period that holds time; count is not needed while periods are equal. */
    public long roundDown(long time, long count) {
        return time - Math.floorMod(time, period);
    }

    /** The span of count periods from time. */
    public long deltaFrom(long time, long count) {
        return count * period;
    }

    /** The whole periods from other to time. */
    public long deltaBetween(long time, long other) {
        return (time - other) / period;
    }

    /** time moved on by base's place in its period. */
    public long adjustBy(long time, long base) {
        return time + Math.floorMod(base, period);
    }

    public long offsetAt(long time) {
        return zone.offsetAt(time);
    }

    /** The length of the field's local period from time, which a change of offset stretches. */
    public Duration durationAt(DateField field, long time) {
        long period = field.getPeriod();
        return new Duration(period + field.offsetAt(time) - field.offsetAt(time + period));
    }
}
