package unnamed;

/** One entry of a state table. */
public class StateEntry {
}
