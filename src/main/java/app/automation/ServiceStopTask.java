/*
 * A Function0 that stops the owning service, either at once or after a temporary directory
 * cleanup. Kind 0 and unknown kinds call stopSelf directly. Kinds 1 and 2 pass a new kind-3 or
 * kind-0 task as the cleanup callback, and both of those also stop the service.
 */
package app.automation;

import app.download.AppHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ServiceStopTask implements Function0 {

    public final int kind;
    public final ScriptManager service;

    public ServiceStopTask(int kind, ScriptManager scriptManager) {
        this.kind = kind;
        this.service = scriptManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.service.service.stopSelf();
                break;
            case 1:
                // Kind 3 falls to the default branch, so after cleanup this callback calls
                // stopSelf just as kind 0 would.
                AppHelper.cleanupTempDirectory(new ServiceStopTask(3, this.service));
                break;
            case 2:
                AppHelper.cleanupTempDirectory(new ServiceStopTask(0, this.service));
                break;
            default:
                this.service.service.stopSelf();
                break;
        }
        return Unit.INSTANCE;
    }
}
