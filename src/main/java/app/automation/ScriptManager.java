package app.automation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.topjohnwu.superuser.Shell;

import app.dispatch.PipelineBuilder;
import app.download.AppHelper;
import app.script.tasks.ScriptTask;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import logging.Logger2;

import net.brirenex.auto.AutoService;

/**
 * Schedules what AutoService does over time: the restart check that ScriptStillAlive keeps
 * pushing back, the optional automatic stop, the game-process watchdog, and stopping or
 * restarting the game. Everything runs on the main thread through one Handler.
 */
public final class ScriptManager {
    /** Watchdog period: how often the game process is looked for. */
    private static final long WATCHDOG_PERIOD_MS = 2 * 60 * 1000L;

    public final AutoService service;
    public final Context context;
    public final SharedPreferences preferences;
    public final Handler handler;
    /** The one pending restart check; each scheduleRestartService replaces it. */
    public ScriptTask pendingCheck;
    public Runnable autoStopTask;
    public Runnable watchdogTask;

    public ScriptManager(AutoService service, SharedPreferences preferences) {
        this.service = service;
        this.context = service;
        this.preferences = preferences;
        // Bound to the main looper, so scheduled checks, the auto stop, the watchdog and its
        // restarts all run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Replaces the pending restart check by one that runs in delay minutes: it runs onRun (if
     * any) and then restarts the game while AutoService is running (ScriptTask's default kind).
     * A script that keeps sending ScriptStillAlive keeps pushing the check back.
     */
    public final synchronized void scheduleRestartService(String action, long delay, Function0<Unit> onRun) {
        // Only one restart check is ever pending. Removing the old one is what lets each
        // ScriptStillAlive push the deadline back.
        if (this.pendingCheck != null) {
            this.handler.removeCallbacks(this.pendingCheck);
        }
        ScriptTask check = new ScriptTask(onRun, action, this, 4);
        this.pendingCheck = check;
        // Delay is in minutes. For example, delay 5 posts the check 300000 ms from now.
        this.handler.postDelayed(check, delay * 60 * 1000L);
        Logger2.log("[scheduleRestartService] " + action + " in " + delay + " min", "ScriptManager");
    }

    /**
     * With autoStopAfter (minutes) above 0, stops the game and the service that long after the
     * start; 0 keeps running until stopped.
     */
    public final synchronized void scheduleAutoStop() {
        // Clears any earlier auto stop, so calling this again restarts the countdown from now.
        if (this.autoStopTask != null) {
            this.handler.removeCallbacks(this.autoStopTask);
            this.autoStopTask = null;
        }
        final long minutes = this.preferences.getLong("autoStopAfter", 0L);
        // A zero or negative autoStopAfter means no automatic stop.
        if (minutes <= 0) {
            return;
        }
        this.autoStopTask = new Runnable() {
            @Override
            public void run() {
                Logger2.log("[scheduleAutoStop] stopping after " + minutes + " min", "ScriptManager");
                AppHelper.killApp(AppHelper.getPogoPackageName(preferences), "autoStop", new ServiceStopTask(1, ScriptManager.this));
            }
        };
        // For example, autoStopAfter 90 fires after 5400000 ms.
        this.handler.postDelayed(this.autoStopTask, minutes * 60 * 1000L);
        Logger2.log("[scheduleAutoStop] in " + minutes + " min", "ScriptManager");
    }

    /**
     * Every two minutes looks for the game's process and opens the game again when it is gone
     * (crashed or closed).
     */
    public final synchronized void startWatchdog() {
        // A second start replaces the running watchdog, so only one chain of checks exists.
        if (this.watchdogTask != null) {
            this.handler.removeCallbacks(this.watchdogTask);
        }
        this.watchdogTask = new Runnable() {
            @Override
            public void run() {
                final String packageName = AppHelper.getPogoPackageName(preferences);
                PipelineBuilder.of("pidof " + packageName).execute(new Shell.ResultCallback() {
                    @Override
                    public void onResult(Shell.Result result) {
                        // pidof exits non-zero when no process matches. A shell error also lands
                        // here and triggers a restart.
                        if (result.getCode() != 0) {
                            // Posted to the handler so restartPoGo runs on the main looper,
                            // whatever thread delivers the shell result.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    restartPoGo("watchdog: " + packageName + " is not running");
                                }
                            });
                        }
                    }
                });
                // Re-posted at once, without waiting for the pidof result, so checks stay two
                // minutes apart even if a restart is under way.
                handler.postDelayed(this, WATCHDOG_PERIOD_MS);
            }
        };
        this.handler.postDelayed(this.watchdogTask, WATCHDOG_PERIOD_MS);
        Logger2.log("[startWatchdog] started", "ScriptManager");
    }

    /** Drops the pending restart check, the automatic stop and the watchdog. */
    public final synchronized void cleanup() {
        // The null token removes everything posted on this handler, including the watchdog's self
        // re-post.
        this.handler.removeCallbacksAndMessages(null);
        this.pendingCheck = null;
        this.autoStopTask = null;
        this.watchdogTask = null;
        Logger2.log("[cleanup] scheduled tasks removed", "ScriptManager");
    }

    /**
     * Stops the game, cleans the temp directory and stops the service.
     */
    public final void forceStop(String reason) {
        Logger2.log("[forceStop] " + reason, "ScriptManager");
        // Scheduled tasks are dropped first, so the watchdog cannot reopen the game while it is
        // being stopped.
        cleanup();
        AppHelper.killApp(AppHelper.getPogoPackageName(this.preferences), reason, new ServiceStopTask(2, this));
    }

    /**
     * Force-stops the game (pogoPackageName) and, once it is stopped, opens it again.
     */
    public final void restartPoGo(String reason) {
        final String packageName = AppHelper.getPogoPackageName(this.preferences);
        Logger2.log("[restartPoGo] " + reason, "ScriptManager");
        // openApp runs only from killApp's completion callback, so the launch follows the
        // force-stop.
        AppHelper.killApp(packageName, reason, new Function0() {
            @Override
            public Object invoke() {
                openApp(packageName);
                return Unit.INSTANCE;
            }
        });
    }

    /** Starts the package's launcher activity through the shell (no background-start limits). */
    public final void openApp(String packageName) {
        Intent launchIntent = this.service.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        if (launchIntent == null || launchIntent.getComponent() == null) {
            Logger2.log("[openApp] no launcher activity for " + packageName, "ScriptManager");
            return;
        }
        // flattenToShortString gives the package/class form that am start -n expects.
        PipelineBuilder.command("am start -n " + launchIntent.getComponent().flattenToShortString()).execute();
    }
}
