package org.webrtc;

/**
 * Stand-in for WebRTC's EglThread (its EGL rendering thread), which can't be had here: c makes the
 * thread's EGL context current, d releases it; the stand-in only records which was last done.
 */
public class EglThread {
    public boolean contextCurrent;

    public static void c(EglThread thread) {
        thread.contextCurrent = true;
    }

    public static void d(EglThread thread) {
        thread.contextCurrent = false;
    }
}
