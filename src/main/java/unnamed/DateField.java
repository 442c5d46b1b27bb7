package unnamed;

/** A field of time: periods of a length, in a zone, in milliseconds. */
public interface DateField {
    long periodAt(long time);

    long getPeriod();

    boolean isFixed();

    Duration getDuration();

    DateField asDateField();

    String getZoneName();

    long resolveTime(long time, long count);

    Duration durationAt(long time);

    long roundDown(long time, long count);

    long deltaBetween(long time, long other);

    long deltaFrom(long time, long count);

    long adjustBy(long time, long base);

    long offsetAt(long time);
}
