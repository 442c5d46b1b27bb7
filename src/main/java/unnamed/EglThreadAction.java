/*
 * Runnable that calls one of two static EglThread routines on a given thread object, chosen by the
 * id given at construction.
 */
package unnamed;

import org.webrtc.EglThread;

public final class EglThreadAction implements Runnable {
    public final int actionId;
    public final EglThread eglThread;

    public EglThreadAction(EglThread eglThread, int actionId) {
        this.actionId = actionId;
        this.eglThread = eglThread;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                EglThread.c(eglThread);
                return;
            // Any actionId other than 0 runs d.
            default:
                EglThread.d(eglThread);
                return;
        }
    }
}
