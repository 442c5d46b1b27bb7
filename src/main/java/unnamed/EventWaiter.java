package unnamed;

/** Waits for an event. */
public class EventWaiter {
}
