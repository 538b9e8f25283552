/*
 * BroadcastReceiver whose behaviour is picked by kind, with target cast to the type that branch
 * needs. Kind 0 handles PackageInstaller session results for an ApkmInstaller. Kind 1 forwards to
 * the target's g(). Any other kind handles the two measurement actions for an
 * AppMeasurementService. Each branch returns from onReceive on its own, so none runs into another.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.internal.measurement.u4_2;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;

import app.measurement.internal.AppMeasurementService;
import app.measurement.internal.MeasurementFlags;
import app.measurement.internal.ServiceLogger;
import app.measurement.internal.q1_2;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public AppBroadcastReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shortcut for the measurement branch; any kind other than 0 or 1 reaches that same branch.
     */
    public AppBroadcastReceiver(AppMeasurementService measurementService) {
        this.kind = 2;
        this.target = measurementService;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                ApkmInstaller apkmInstaller = (ApkmInstaller) this.target;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // A missing status reads as 1, STATUS_FAILURE, so an intent without it is reported
                // as a failed install.
                int intExtra = intent.getIntExtra("android.content.pm.extra.STATUS", 1);
                String stringExtra = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
                String statusLog = "PackageInstaller status: " + intExtra + " message: " + stringExtra;
                Intrinsics.checkNotNullParameter(statusLog, "log");
                Logger2.log(statusLog, "demobuzz");
                switch (intExtra) {
                    // STATUS_PENDING_USER_ACTION starts the system confirmation screen and returns
                    // before unregistering. The final result then arrives as a later broadcast to
                    // this same receiver.
                    case -1:
                        Logger2.log("Installation requires user action", "demobuzz");
                        Intent confirmationIntent = (Intent) intent.getParcelableExtra("android.intent.extra.INTENT");
                        // If the confirmation intent is absent, nothing is posted and no cleanup
                        // runs, and the receiver stays registered.
                        if (confirmationIntent != null) {
                            try {
                                apkmInstaller.context.startActivity(confirmationIntent);
                                return;
                            } catch (Exception e) {
                                Log.e("APKMInstaller", "Error launching confirmation dialog: " + e.getMessage(), e);
                                ApkmInstaller.postStatus(apkmInstaller, "failed");
                                ApkmInstaller.launchCleanup(apkmInstaller);
                                return;
                            }
                        }
                        return;
                    // STATUS_SUCCESS: the status is posted before cleanup is launched, and the
                    // break leads on to unregistering.
                    case 0:
                        ApkmInstaller.postStatus(apkmInstaller, "success");
                        ApkmInstaller.launchCleanup(apkmInstaller);
                        break;
                    // Codes 1 through 7 are the PackageInstaller failure statuses. Every one of
                    // them is reported only as "failed", and the message is just logged.
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        Log.e("Handle Install callback", "Installation failed: " + stringExtra, null);
                        ApkmInstaller.postStatus(apkmInstaller, "failed");
                        ApkmInstaller.launchCleanup(apkmInstaller);
                        break;
                }
                // Reached after success, after a failure code, or for any code outside -1..7; that
                // last case posts nothing but still unregisters.
                apkmInstaller.unregisterReceiver();
                return;
            // Kind 1 hands everything to the target and ignores both context and intent.
            case 1:
                ((h.v_2) this.target).g();
                return;
            default:
                AppMeasurementService measurementService = (AppMeasurementService) this.target;
                // A null intent, or later a null action, is logged as a warning and otherwise
                // ignored.
                if (intent == null) {
                    ServiceLogger logger = measurementService.logger;
                    AppMeasurementService.requireLogger(logger);
                    logger.warnLog.log("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    ServiceLogger logger = measurementService.logger;
                    AppMeasurementService.requireLogger(logger);
                    logger.warnLog.log("App receiver called with null action");
                    return;
                }
                // The hashCode cases only narrow the choice and equals decides it. A mismatch
                // breaks out to the unknown-action warning.
                switch (action.hashCode()) {
                    case -1928239649:
                        if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                            u4_2.a();
                            // When the flag is off, the action is dropped without any log line.
                            if (measurementService.settings.isFlagEnabled(null, MeasurementFlags.TRIGGERS_AVAILABLE)) {
                                ServiceLogger logger = measurementService.logger;
                                AppMeasurementService.requireLogger(logger);
                                logger.verboseLog.log("App receiver notified triggers are available");
                                q1_2 scheduler = measurementService.scheduler;
                                AppMeasurementService.requireInitialized(scheduler);
                                scheduler.C(new b4.m_2(20, measurementService));
                                return;
                            } else {
                                return;
                            }
                        }
                        break;
                    case 1279883384:
                        if (action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                            ServiceLogger logger = measurementService.logger;
                            AppMeasurementService.requireLogger(logger);
                            logger.verboseLog.log("[sgtm] App Receiver notified batches are available");
                            q1_2 scheduler = measurementService.scheduler;
                            AppMeasurementService.requireInitialized(scheduler);
                            scheduler.C(new b4.m_2(19, this));
                            return;
                        }
                        break;
                }
                // Reached for any action other than the two recognised ones.
                ServiceLogger logger = measurementService.logger;
                AppMeasurementService.requireLogger(logger);
                logger.warnLog.log("App receiver called with unknown action");
                return;
        }
    }
}
