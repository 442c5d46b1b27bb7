package unnamed;

import java.util.ArrayList;

/**
 * Forwards almost everything to the calculator. getDuration and getZoneName always return null, so
 * callers must handle null.
 */
public final class TimeField extends BaseField implements DateField {
    public final Calculator calculator;
    public TimeField(DateRecord d, Zone i, Calculator c, ArrayList l) {
        super(d, i, c, l);
        calculator = c;
    }
    @Override public final long periodAt(long d) { return calculator.periodAt(d); }
    @Override public final long getPeriod() { return calculator.period; }
    @Override public final boolean isFixed() { return calculator.isFixed(); }
    @Override public final Duration getDuration() { return null; }
    @Override public final DateField asDateField() { return this; }
    @Override public final String getZoneName() { return null; }
    @Override
    public final long resolveTime(long b, long t) {
        // One above Long.MIN_VALUE is returned as a "no time" result while a phase is set.
        if (calculator.phase != null) {
            // No time can be given while a phase is set.
            return -9223372036854775807L;
        }

        long start = calculator.roundDown(b, t);
        long utc = calculator.deltaFrom(b, t) + start;
        long offset = calculator.offsetAt(utc);
        // Example: adjustBy 1000, offset 60 and startOffset 20 give 1040. The offset is taken at
        // the computed utc instant, not at b.
        return calculator.adjustBy(utc, b) + offset - calculator.startOffset;
    }
    @Override public final Duration durationAt(long time) { return calculator.durationAt(this, time); }
    @Override public final long roundDown(long time, long time_d) { return calculator.roundDown(time, time_d); }
    @Override public final long deltaBetween(long time, long dateField) { return calculator.deltaBetween(time, dateField); }
    @Override public final long deltaFrom(long time, long time_d) { return calculator.deltaFrom(time, time_d); }
    @Override public final long adjustBy(long time, long dateField) { return calculator.adjustBy(time, dateField); }
    @Override public final long offsetAt(long time) { return calculator.offsetAt(time); }
}
