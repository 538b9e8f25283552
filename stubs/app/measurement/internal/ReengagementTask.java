package app.measurement.internal;

import android.os.SystemClock;

/**
 * Stub: the Play services delayed task on the measurement worker: start(delay) (re)schedules it,
 * cancel() drops a pending run. timer is the engagement timer it serves: when the engagement
 * timeout runs out, the engagement so far is recorded. kind is R8's merged-class number.
 */
public final class ReengagementTask implements Runnable {

    public final Object timer;
    public final AppMeasurementService service;
    public final int kind;
    public volatile long scheduledAtMs;

    public ReengagementTask(Object timer, AppMeasurementService service, int kind) {
        this.timer = timer;
        this.service = service;
        this.kind = kind;
    }

    public void start(long delayMs) {
        cancel();
        if (delayMs >= 0) {
            scheduledAtMs = service.clock.now();
            if (!service.scheduler.postDelayed(this, delayMs)) {
                service.logger.errorLog.log(Long.valueOf(delayMs), "Failed to schedule delayed post. time");
            }
        }
    }

    public void cancel() {
        scheduledAtMs = 0L;
        service.scheduler.removeCallbacks(this);
    }

    @Override
    public void run() {
        scheduledAtMs = 0L;
        ((EngagementTimer) timer).recordEngagement(false, false, SystemClock.elapsedRealtime());
    }
}
