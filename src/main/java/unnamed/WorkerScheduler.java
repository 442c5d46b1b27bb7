package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The shared worker pool: up to SchedulerLimits.maxPoolSize threads, which end when idle. */
public final class WorkerScheduler {
    public static final WorkerScheduler DEFAULT = new WorkerScheduler();

    public final ThreadPoolExecutor pool = new ThreadPoolExecutor(SchedulerLimits.maxPoolSize,
            SchedulerLimits.maxPoolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    private WorkerScheduler() {
        pool.allowCoreThreadTimeOut(true);
    }
}
