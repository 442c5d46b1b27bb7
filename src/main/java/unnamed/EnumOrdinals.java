package unnamed;

/** The switch value of an enum the shrunk code keeps as an int (ordinal + 1): its ordinal. */
public final class EnumOrdinals {

    public static int ordinal(int value) {
        return value - 1;
    }
}
