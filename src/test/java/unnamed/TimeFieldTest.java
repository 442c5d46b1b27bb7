/*
 * TimeField.resolveTime turns a period start and a count into a time through Calculator and its
 * Zone, or returns Long.MIN_VALUE + 1 once the calculator has a phase set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.SimpleTimeZone;
import org.junit.Test;

public class TimeFieldTest {
    final Calculator calc = new Calculator(100, new Zone(new SimpleTimeZone(60, "T")), 20);
    /**
     * The field gets null as its first argument and an empty list.
     */
    final TimeField field = new TimeField(null, calc.zone, calc, new ArrayList());

    @Test
    public void resolveTimeAddsOffsetLessStartOffset() {
        // Period start 100, 9 periods on: adjustBy 1000, offset 60, startOffset 20.
        assertEquals(1040, field.resolveTime(100, 9));
    }

    @Test
    public void phaseGivesNoTime() {
        // With phase set to "p", the same inputs give Long.MIN_VALUE + 1 instead of 1040.
        calc.phase = "p";
        assertEquals(Long.MIN_VALUE + 1, field.resolveTime(100, 9));
    }
}
