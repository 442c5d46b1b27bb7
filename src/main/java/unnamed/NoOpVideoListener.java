package unnamed;

/** A VideoRendererListener that takes every callback and does nothing. */
public final class NoOpVideoListener implements VideoRendererListener {
}
