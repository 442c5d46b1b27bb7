package unnamed;

import java.util.ArrayDeque;

/** Runs tasks somewhere, as its subclass decides. */
public abstract class TaskDispatcher {
    public abstract void dispatch(DispatchContext context, Runnable runnable);

    /** A dispatcher over this one that never runs more than n tasks at once. */
    public TaskDispatcher limitedParallelism(int n) {
        TaskDispatcher parent = this;
        return new TaskDispatcher() {
            final ArrayDeque<Runnable> queue = new ArrayDeque<>();
            int running;

            @Override
            public void dispatch(DispatchContext context, Runnable runnable) {
                synchronized (queue) {
                    queue.add(runnable);
                    if (running == n) return;
                    running++;
                }
                parent.dispatch(context, () -> drain(context));
            }

            // One of the n workers: runs queued tasks until none is left.
            void drain(DispatchContext context) {
                while (true) {
                    Runnable next;
                    synchronized (queue) {
                        next = queue.poll();
                        if (next == null) {
                            running--;
                            return;
                        }
                    }
                    try {
                        next.run();
                    } catch (Throwable t) {
                        // The failed task's slot passes to a new worker, which goes on with the
                        // queue; the failure goes on to the parent as any task's would.
                        parent.dispatch(context, () -> drain(context));
                        throw t;
                    }
                }
            }

            @Override
            public String toString() {
                return parent + ".limitedParallelism(" + n + ")";
            }
        };
    }
}
