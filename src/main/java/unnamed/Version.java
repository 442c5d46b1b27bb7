package unnamed;

/** A version number; ComparatorByKind(6) orders lists by their highest. */
public final class Version implements Comparable<Version> {
    public final int number;

    public Version(int number) {
        this.number = number;
    }

    public int compareVersion(Version other) {
        return Integer.compare(number, other.number);
    }

    @Override
    public int compareTo(Version other) {
        return compareVersion(other);
    }
}
