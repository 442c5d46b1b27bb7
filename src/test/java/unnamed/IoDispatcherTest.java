/*
 * Checks that IoDispatcher.INSTANCE runs work on a thread other than the caller's. It also checks
 * that views from limitedParallelism cap how many tasks run at once and keep running queued tasks
 * after one throws, and how the limit handles its edge values.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class IoDispatcherTest {
    final IoDispatcher io = IoDispatcher.INSTANCE;

    @Test
    public void runsWorkOnWorkerPool() throws Exception {
        Thread[] ran = new Thread[1];
        CountDownLatch done = new CountDownLatch(1);
        // Every dispatch in these tests passes null as the first argument.
        io.dispatch(null, () -> {
            ran[0] = Thread.currentThread();
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), ran[0]);
        assertEquals("Dispatchers.IO", io.toString());
    }

    @Test
    public void limitedParallelismBoundsRunningTasks() throws Exception {
        TaskDispatcher two = io.limitedParallelism(2);
        // now counts the tasks running at this moment, and most keeps the highest count reached,
        // through accumulateAndGet with max.
        AtomicInteger now = new AtomicInteger(), most = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(8);
        for (int i = 0; i < 8; i++) {
            two.dispatch(null, () -> {
                most.accumulateAndGet(now.incrementAndGet(), Math::max);
                try {
                    // The 20 ms sleep makes tasks overlap, so with 8 tasks the peak reaches the
                    // limit; a peak of exactly 2 shows the cap is kept and that two tasks really
                    // run at once.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                now.decrementAndGet();
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(2, most.get());

        TaskDispatcher one = io.limitedParallelism(1);
        CountDownLatch after = new CountDownLatch(3);
        // This task throws, yet the three countDown tasks queued behind it on the single-slot view
        // still run.
        one.dispatch(null, () -> {
            throw new IllegalStateException("task failed");
        });
        for (int i = 0; i < 3; i++) {
            one.dispatch(null, after::countDown);
        }
        assertTrue(after.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void limitAtPoolSizeIsSameAndNonPositiveRefused() {
        // Asking for the pool's maximum returns the dispatcher itself, and a limit of 0 is
        // refused.
        assertSame(io, io.limitedParallelism(SchedulerLimits.maxPoolSize));
        assertThrows(IllegalArgumentException.class, () -> io.limitedParallelism(0));
    }
}
