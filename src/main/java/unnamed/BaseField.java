package unnamed;

import java.util.ArrayList;

/** A date field's parts: its record, zone, calculator and values. */
public abstract class BaseField {
    public final DateRecord record;
    public final Zone zone;
    public final Calculator baseCalculator;
    public final ArrayList values;

    public BaseField(DateRecord record, Zone zone, Calculator calculator, ArrayList values) {
        this.record = record;
        this.zone = zone;
        this.baseCalculator = calculator;
        this.values = values;
    }
}
