/*
 * Checks NamedUrlKey's equality, hash and toString, and that VideoRendererListener.NO_OP_LISTENER
 * takes each callback without throwing.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class MediaTypesTest {

    @Test
    public void namedUrlKeyComparesHashesAndPrints() {
        NamedUrlKey key = new NamedUrlKey("WXXX", null, "http://a");
        assertEquals("WXXX", key.id);
        assertEquals(key, new NamedUrlKey("WXXX", null, "http://a"));
        // The hash starts at 17 and multiplies by 31 before each field: 17 × 31 = 527, plus the
        // id's hash. The null middle field adds 0 and the URL's hash is added last.
        assertEquals(((527 + "WXXX".hashCode()) * 31) * 31 + "http://a".hashCode(), key.hashCode());
        assertNotEquals(key, new NamedUrlKey("WXXX", "q", "http://a"));
        // A non-null middle field changes both equality and the hash.
        assertNotEquals(new NamedUrlKey("WXXX", "q", "http://a").hashCode(), key.hashCode());
        assertNotEquals(key, new NamedUrlKey("WXXX", null, "http://b"));
        assertNotEquals(key, "WXXX: url=http://a");
        // toString prints the id and URL only; "q" does not appear.
        assertEquals("WXXX: url=http://a", new NamedUrlKey("WXXX", "q", "http://a").toString());
    }

    @Test
    public void noOpListenerTakesEveryCallback() {
        VideoRendererListener listener = VideoRendererListener.NO_OP_LISTENER;
        // These calls pass as long as none of them throws.
        listener.onVideoSizeChanged(new FrameSize(640, 480));
        listener.onVideoDecoderReleased();
        listener.onVideoEnabled();
        listener.onFirstFrameRendered();
    }
}
