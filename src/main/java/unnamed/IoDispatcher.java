/*
 * Dispatcher backed by the shared WorkerScheduler pool; each dispatched runnable is submitted
 * there with the flag true.
 */
package unnamed;

public final class IoDispatcher extends TaskDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override // unnamed.TaskDispatcher
    public final void dispatch(DispatchContext context, Runnable runnable) {
        WorkerScheduler.DEFAULT.pool.submit(runnable, true);
    }

    @Override // unnamed.TaskDispatcher
    public final TaskDispatcher limitedParallelism(int parallelism) {
        Checks.checkParallelism(parallelism);
        // A limit at or above the pool's maximum size cannot restrict anything further, so the
        // dispatcher itself is returned; smaller limits go to the base implementation.
        if (parallelism >= SchedulerLimits.maxPoolSize) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override // unnamed.TaskDispatcher
    public final String toString() {
        return "Dispatchers.IO";
    }
}
