/*
 * Checks three small types. TableRowConsumer passes its code and two entries to an EntryListener.
 * EglThreadAction's number 0 makes the EGL context current and 2 releases it. WaiterBox prints its
 * waiter wrapped in "WaiterEB(...)".
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.webrtc.EglThread;

public class SmallTypesTest {
    @Test
    public void smallTypesDoTheirJobs() {
        StateEntry a = new StateEntry(), b = new StateEntry();
        Object[] got = new Object[3];
        // The listener receives the code and the two entries in constructor order: 4, a, b.
        new TableRowConsumer(4, a, b).accept((EntryListener) (code, previous, current) -> {
            got[0] = code;
            got[1] = previous;
            got[2] = current;
        });
        assertArrayEquals(new Object[] {4, a, b}, got);

        EglThread egl = new EglThread();
        new EglThreadAction(egl, 0).run();
        assertTrue(egl.contextCurrent);
        new EglThreadAction(egl, 2).run();
        assertFalse(egl.contextCurrent);

        EventWaiter w = new EventWaiter();
        assertEquals("WaiterEB(" + w + ")", new WaiterBox(w).toString());
    }
}
