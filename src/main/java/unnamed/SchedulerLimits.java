package unnamed;

/** Sizes of the shared worker pool. */
public final class SchedulerLimits {
    /** Threads the pool may run at once: 64, or the processor count if more. */
    public static final int maxPoolSize = Math.max(64, Runtime.getRuntime().availableProcessors());

    private SchedulerLimits() {
    }
}
