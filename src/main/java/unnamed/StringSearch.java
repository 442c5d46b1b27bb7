/*
 * Case-sensitive substring test; a null text or part throws.
 */
package unnamed;

public final class StringSearch {
    private StringSearch() {
    }

    public static boolean contains(String text, String part) {
        return text.contains(part);
    }
}
