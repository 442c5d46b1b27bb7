/*
 * Checks ComparatorByKind, whose constructor argument picks one ordering rule, by asserting that
 * sample pairs order strictly in both directions. It also checks TrackSelector.ordering and the
 * less regular kinds 5, 9 and 10.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ComparatorByKindTest {
    /**
     * Both directions must have opposite signs, so a rule that returns 0 or is not antisymmetric
     * fails here.
     */
    static void less(int kind, Object a, Object b) {
        ComparatorByKind order = new ComparatorByKind(kind);
        assertTrue(order.compare(a, b) < 0);
        assertTrue(order.compare(b, a) > 0);
    }

    static Pair pair(boolean good, int level, int score) {
        // Pair receives the good flag as both its first and second argument.
        return new Pair(good, good, level, score);
    }

    @Test
    public void ordersEachKindByItsRule() {
        // Kind 0 puts the larger value first: 5 sorts before 2.
        less(0, new DateRecord(5), new DateRecord(2));
        less(1, new NamedRank(1, "b"), new NamedRank(2, "a"));
        // Kind 1 orders by number first and falls back to the name only when the numbers tie.
        less(1, new NamedRank(1, "a"), new NamedRank(1, "b"));
        less(2, new Ranked(3), new Ranked(1));
        // A list holding 1 and 9 sorts before a list holding only 2, so neither length nor the
        // largest entry decides.
        less(4, List.of(new Entry(1, 0), new Entry(9, 0)), List.of(new Entry(2, 0)));
        // The first elements do not decide here: 3 is above 2, yet the list starting with 3 sorts
        // first.
        less(6, List.of(new Version(3), new Version(1)), List.of(new Version(2), new Version(4)));
        less(7, List.of(new Item("a"), new Item("z")), List.of(new Item("b")));
        // The good flag outweighs level and score: a not-good pair with 9 and 9 still sorts first.
        less(8, pair(false, 9, 9), pair(true, 0, 0));
        less(11, new Named("a"), new Named("b"));
        // A wrapped item with a null name sorts before one with a name.
        less(12, new Wrapper(new Item(null)), new Wrapper(new Item("a")));
        less(12, new Wrapper(new Item("a")), new Wrapper(new Item("b")));
        less(13, new Point(1, 9f), new Point(2, 0f));
        // Kind 14 gives the opposite order to kind 13 for the same two points.
        less(14, new Point(2, 0f), new Point(1, 9f));
        // The node whose entry has the larger first number, 9, still sorts first.
        less(15, new Node(new Entry(9, 1)), new Node(new Entry(0, 2)));
        less(16, new Record(1), new Record(2));
    }

    @Test
    public void kindRulesThatDiffer() {
        List<Integer> values = new ArrayList<>(List.of(3, -1, 1, -1));
        // Ascending order keeps both -1 duplicates; reverse() gives the exact opposite.
        values.sort(TrackSelector.ordering);
        assertEquals(List.of(-1, -1, 1, 3), values);
        values.sort(TrackSelector.ordering.reverse());
        assertEquals(List.of(3, 1, -1, -1), values);

        // Length decides first, so the two-byte array sorts before the three-byte one whatever the
        // contents.
        less(10, new byte[]{1, 2}, new byte[]{0, 0, 0});
        // Bytes compare signed: -1 sorts before 1, where an unsigned 0xFF would sort after it.
        less(10, new byte[]{0, -1}, new byte[]{0, 1});
        assertEquals(0, new ComparatorByKind(10).compare(new byte[]{4}, new byte[]{4}));

        // Kind 9: score, then level, ascending when the first is good, else reversed.
        ComparatorByKind kind9 = new ComparatorByKind(9);
        Pair good = pair(true, 0, 3), bad = pair(false, 9, 5);
        // Both directions come out negative, so less, which needs opposite signs, can't check this
        // pair.
        assertTrue(kind9.compare(good, bad) < 0 && kind9.compare(bad, good) < 0);
        // Score decides before level: -1 sorts before 0 even though its level, 1, is higher.
        less(9, pair(true, 1, -1), pair(true, 0, 0));
        // With equal scores of 5, level 1 sorts before level 2.
        less(9, pair(true, 1, 5), pair(true, 2, 5));

        // Kind 5: best pair by kind 8, then size, then best pair by kind 9.
        less(5, List.of(pair(false, 0, 9), pair(false, 0, 9)), List.of(pair(true, 0, 1)));
        less(5, List.of(pair(false, 0, 9)), List.of(pair(false, 0, 1), pair(false, 0, 1)));
        // Same sizes and kinds of pair, so the kind 9 comparison of best pairs, scores 1 and 2,
        // decides.
        less(5, List.of(pair(true, 0, 1), pair(true, 0, 0)), List.of(pair(true, 0, 2), pair(true, 0, 0)));
    }
}
