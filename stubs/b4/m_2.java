package b4;

import android.util.Log;

import app.measurement.internal.AppMeasurementService;

/**
 * Stub: R8's merged measurement worker tasks, told apart by kind. Kind 20 (target: the
 * measurement service) handles "trigger URIs are available", kind 19 (target: the app receiver)
 * "sgtm batches are available". Neither AdServices triggers nor an sgtm upload backend exist on
 * this device, so each task only logs that there is nothing to hand the work to.
 */
public final class m_2 implements Runnable {

    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                ((AppMeasurementService) target).logger.verboseLog.log("No AdServices on this device; trigger URIs not fetched");
                return;
            default:
                Log.v("FA", "[sgtm] No upload backend on this device; batches not uploaded");
        }
    }
}
