/*
 * Provides one Comparator whose rule is picked by the kind value fixed at construction. Each kind
 * casts both arguments to one type and compares a field, or in the list kinds an element of each
 * list. Kind 5 builds further instances of kinds 8 and 9 to find each list's maximum pair and to
 * break ties. It is a raw Comparator, so passing objects of the wrong type throws
 * ClassCastException. Any kind not matched by a case, including negative ones, falls to the
 * default and compares Record times.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ComparatorByKind implements Comparator {
    @Override
    public final int compare(Object c, Object f) {
        switch (kind) {
            case 0: {
                DateRecord a = (DateRecord)c;
                DateRecord b = (DateRecord)f;
                // Heavier records sort first. For weights a=3 and b=5 the result is 5-3=2, so a
                // goes after b.
                return b.weight - a.weight;
            }
            case 1: {
                NamedRank a = (NamedRank)c;
                NamedRank b = (NamedRank)f;
                // Ascending rank, with ties broken by name.
                int byRank = Integer.compare(a.rank, b.rank);
                if (byRank == 0) return a.name.compareTo(b.name);
                else return byRank;
            }
            case 2: {
                Ranked a = (Ranked)c;
                Ranked b = (Ranked)f;
                // Arguments are swapped, so higher ranks sort first.
                return Integer.compare(b.rank, a.rank);
            }
            case 3: {
                Integer a = (Integer)c;
                Integer b = (Integer)f;
                // -1 sorts before every other value and equals another -1; the rest are ascending.
                // For example, -1 vs 7 gives -1, and 3 vs 7 gives 3-7=-4.
                if (a.intValue() == -1) {
                    if (b.intValue() != -1) return -1;
                    else return 0;
                } else if (b.intValue() == -1) return +1;
                return a.intValue() - b.intValue();
            }
            case 4: {
                List a = (List)c;
                List b = (List)f;
                // Lists are ordered by their first entries only; an empty list throws
                // IndexOutOfBoundsException.
                Entry firstA = (Entry)a.get(0);
                Entry firstB = (Entry)b.get(0);
                return Integer.compare(firstA.order, firstB.order);
            }
            case 5: {
                List a = (List)c;
                List b = (List)f;
                // The first key is each list's maximum pair under kind 8. Ties go to list size,
                // then to each list's maximum under kind 9, compared with kind 9. Collections.max
                // throws on an empty list.
                int byMax = Pair.compare((Pair)Collections.max(a, new ComparatorByKind(8)),
                    (Pair)Collections.max(b, new ComparatorByKind(8)));
                return CompareChain.of(byMax).compareInts(a.size(), b.size()).compareWith((Pair)Collections.max(a,
                    new ComparatorByKind(9)), (Pair)Collections.max(b, new ComparatorByKind(9)),
                    new ComparatorByKind(9)).result();
            }
            case 6: {
                List a = (List)c;
                List b = (List)f;
                // Uses natural ordering, so the elements must be Comparable.
                return ((Version)Collections.max(a)).compareVersion((Version)Collections.max(b));
            }
            case 7: {
                List a = (List)c;
                List b = (List)f;
                Item firstA = (Item)a.get(0);
                Item firstB = (Item)b.get(0);
                return firstA.compareItem(firstB);
            }
            case 8: {
                Pair a = (Pair)c;
                Pair b = (Pair)f;
                return Pair.compare(a, b);
            }
            case 9: {
                Pair a = (Pair)c;
                Pair b = (Pair)f;
                // The direction comes from a's flags alone. An active and allowed a compares
                // score, then level, with the ordering; otherwise the ordering is reversed.
                boolean ascending = a.active && a.allowed;
                Order order = ascending ? TrackSelector.ordering :
                    TrackSelector.ordering.reverse();
                return ChainStart.start.compareWith(a.score, b.score, order).compareWith(a.level, b.level, order).result();
            }
            case 10: {
                byte[] a = (byte[])c;
                byte[] b = (byte[])f;
                // A shorter array always sorts first, whatever it holds. Equal lengths compare
                // byte by byte as signed values, so {1,2} vs {1,5} gives 2-5=-3.
                if (a.length == b.length) {
                    for (int i = 0; i < a.length; i++) {
                        byte k = a[i];
                        byte l = b[i];
                        if (k != l) return k - l;
                    }
                    return 0;
                } else return (a.length - b.length);
            }
            case 11: {
                Named a = (Named)c;
                Named b = (Named)f;
                return a.key.compareTo(b.key);
            }
            case 12: {
                Wrapper a = (Wrapper)c;
                Wrapper b = (Wrapper)f;
                return Comparisons.compareValues(a.item.code, b.item.code);
            }
            case 13: {
                Point a = (Point)c;
                Point b = (Point)f;
                // Ascending index.
                return a.index - b.index;
            }
            case 14: {
                Point a = (Point)c;
                Point b = (Point)f;
                // Ascending score. Float.compare orders NaN after every other value.
                return Float.compare(a.score, b.score);
            }
            case 15: {
                Node a = (Node)c;
                Node b = (Node)f;
                return Integer.compare(a.entry.position, b.entry.position);
            }
            default: {
                Record a = (Record)c;
                Record b = (Record)f;
                return Long.compare(a.time, b.time);
            }
        }
    }
    public final int kind;
    public ComparatorByKind(int kind) { this.kind = kind; }
}
