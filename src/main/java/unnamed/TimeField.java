/*
 * Implements a date field that passes nearly all period, rounding, delta and offset arithmetic to
 * a Calculator, which the BaseField superclass also receives. It keeps no duration or zone name of
 * its own, and it serves as its own DateField. resolveTime is the one method that chains several
 * calculator calls.
 */
package unnamed;

import java.util.ArrayList;

public final class TimeField extends BaseField implements DateField {
    public final Calculator calculator;
    public TimeField(DateRecord record, Zone zone, Calculator calculator, ArrayList values) {
        super(record, zone, calculator, values);
        this.calculator = calculator;
    }
    @Override public final long periodAt(long d) { return calculator.periodAt(d); }
    @Override public final long getPeriod() { return calculator.period; }
    @Override public final boolean isFixed() { return calculator.isFixed(); }
    /**
     * No fixed Duration is kept; durationAt asks the calculator and passes this field along.
     */
    @Override public final Duration getDuration() { return null; }
    @Override public final DateField asDateField() { return this; }
    @Override public final String getZoneName() { return null; }
    @Override
    public final long resolveTime(long time, long count) {
        // The returned value is Long.MIN_VALUE + 1, which callers get in place of a time.
        if (calculator.phase != null) {
            // No time can be given while a phase is set.
            return -9223372036854775807L;
        }

        // The calculator rounds the time down, then adds its delta to give the utc instant. The
        // offset is read at that instant, and the result is adjusted against the original time,
        // shifted by the offset and reduced by startOffset.
        long start = calculator.roundDown(time, count);
        long utc = calculator.deltaFrom(time, count) + start;
        long offset = calculator.offsetAt(utc);
        // Example: adjustBy 1000, offset 60 and startOffset 20 give 1040. The offset is taken at
        // the computed utc instant, not at time.
        return calculator.adjustBy(utc, time) + offset - calculator.startOffset;
    }
    @Override public final Duration durationAt(long time) { return calculator.durationAt(this, time); }
    @Override public final long roundDown(long time, long count) { return calculator.roundDown(time, count); }
    @Override public final long deltaBetween(long time, long other) { return calculator.deltaBetween(time, other); }
    @Override public final long deltaFrom(long time, long count) { return calculator.deltaFrom(time, count); }
    @Override public final long adjustBy(long time, long base) { return calculator.adjustBy(time, base); }
    @Override public final long offsetAt(long time) { return calculator.offsetAt(time); }
}
