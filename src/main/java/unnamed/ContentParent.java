package unnamed;

/** The base of content types. */
public abstract class ContentParent {
}
