package app.measurement.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Stub: the Play services measurement worker: one background thread that runs posted tasks in
 * order (C = post).
 */
public final class q1_2 {

    private Handler handler;

    private synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("Measurement Worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public void C(Runnable task) {
        handler().post(task);
    }

    public boolean postDelayed(Runnable task, long delayMs) {
        return handler().postDelayed(task, delayMs);
    }

    public void removeCallbacks(Runnable task) {
        handler().removeCallbacks(task);
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() != handler().getLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
