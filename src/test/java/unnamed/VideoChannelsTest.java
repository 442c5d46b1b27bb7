/*
 * Creates a player over the norlato/video channel, then sends numbered operations as messages to
 * norlato/video/<id>/<op> and checks each reply list. Setters reply null, getters reply the
 * player's state, and a call from another thread gets a three-item error reply.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoChannelsTest {
    String player;

    @Before
    public void create() {
        EngineHost.start(RuntimeEnvironment.getApplication());
        // The prefix is built from the id that create replies with, so every op addresses that
        // player.
        player = "norlato/video/" + Answer.call("norlato/video", "create", null) + "/";
    }

    List reply(int op, Object... args) {
        List[] got = new List[1];
        // reply expects the callback to run before sendFromDart returns, and the assertNull fails
        // if a second reply arrives.
        Messenger.sendFromDart(player + op, List.of(args), r -> {
            assertNull(got[0]);
            got[0] = (List) r;
        });
        return got[0];
    }

    Object send(int op, Object... args) {
        List reply = reply(op, args);
        // A successful reply is a one-item list; the error reply below has three items.
        assertEquals(1, reply.size());
        return reply.get(0);
    }

    @Test
    public void operationsChangeAndReadThePlayer() {
        // Op 12 with 5000 sets the value that ops 0 and 1 read back, and op 5 reports the whole
        // state as a map.
        assertNull(send(12, 5000L));
        assertNull(send(10));
        assertNull(send(4, true));
        assertNull(send(8, 0.5));
        assertNull(send(9, 2.0));
        assertEquals(5000L, send(0));
        assertEquals(5000L, send(1));
        assertEquals(Map.of("position", 5000L, "bufferedPosition", 5000L, "itemIndex", 0,
                "playWhenReady", true, "repeatMode", 2, "volume", 0.5f, "speed", 2f), send(5));
        send(11);
        send(4, false);
        assertEquals(false, ((Map) send(5)).get("playWhenReady"));
        // After ops 11 and 4 false, op 5 shows playWhenReady false and repeatMode 0.
        assertEquals(0, ((Map) send(5)).get("repeatMode"));

        // Op 3 sets the maximum size and op 6 the minimum; op 2 reads all four, and after op 7
        // they are back to 0 and Integer.MAX_VALUE.
        send(3, 1280L, 720L);
        send(6, 320L, 180L);
        assertEquals(Map.of("minWidth", 320, "minHeight", 180, "maxWidth", 1280, "maxHeight", 720), send(2));
        send(7);
        assertEquals(Map.of("minWidth", 0, "minHeight", 0, "maxWidth", Integer.MAX_VALUE,
                "maxHeight", Integer.MAX_VALUE), send(2));
    }

    @Test
    public void refusalsAndWrongArguments() throws Exception {
        List[] refused = new List[1];
        // From a thread other than the player's, op 10 replies with the exception's class name,
        // message and details instead of running, and the state stays unchanged.
        Thread other = new Thread(() -> refused[0] = reply(10));
        other.start();
        other.join();
        assertEquals("IllegalStateException", refused[0].get(0));
        assertEquals("java.lang.IllegalStateException: Player accessed on the wrong thread", refused[0].get(1));
        assertTrue(((String) refused[0].get(2)).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException"));
        assertEquals(false, ((Map) send(5)).get("playWhenReady"));

        // An int where a long is expected is not turned into an error reply; the
        // ClassCastException escapes sendFromDart.
        assertThrows(ClassCastException.class, () -> reply(3, 1280, 720L));
    }
}
