/*
 * Installs an APKM file in the background and reports its status back through a lazily built
 * Handler. installApkm records the file and launches the install on a scope made from the IO
 * dispatcher plus its own Job. The kind 0 AppBroadcastReceiver built here reads the installer
 * result, posts "success" or "failed" through postStatus and starts launchCleanup. apkmFile and
 * receiverRegistered are shared between the receiver, the coroutines and destroy, which is why
 * both are volatile.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.File;

import app.gmtdate.LazyValueFactory;
import app.savedstate.ActionTask;
import app.util.CodecUtil;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import logging.Logger2;
import runnables.DeliverValueRunnable;

public final class ApkmInstaller {
    public final Context context;
    public final Function1 callback;
    public final CoroutineScope scope;
    public final Lazy mainHandler;
    public final AppBroadcastReceiver installReceiver;
    /**
     * Read and cleared only under the lock in unregisterReceiver, and the receiver is unregistered
     * only while this is true.
     */
    public volatile boolean receiverRegistered;
    public volatile File apkmFile;
    public final Lazy lazyJob;

    public ApkmInstaller(Context activity, Function1 callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.context = activity;
        this.callback = callback;
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        CompletableJob job = JobKt.Job(null);
        // The scope owns its own Job, so destroy can cancel every coroutine launched here with one
        // call.
        this.scope = CoroutineScopeKt.CoroutineScope(CodecUtil.plusContext(ioDispatcher, job));
        this.lazyJob = LazyKt.lazy(new ActionTask(3, this));
        this.mainHandler = LazyKt.lazy(new LazyValueFactory(3));
        this.installReceiver = new AppBroadcastReceiver(0, this);
    }

    public static final void launchCleanup(ApkmInstaller apkmInstaller) {
        BuildersKt.launch(apkmInstaller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundTask(apkmInstaller, null, 0));
    }

    /**
     * The status goes to DeliverValueRunnable as a post on the handler rather than being delivered
     * directly, so destroy can still drop it with removeCallbacksAndMessages if it has not run
     * yet.
     */
    public static final void postStatus(ApkmInstaller apkmInstaller, String str) {
        ((Handler) apkmInstaller.mainHandler.getValue()).post(new DeliverValueRunnable(apkmInstaller, 5, str));
    }

    public final void deleteApkmFile() {
        File file = this.apkmFile;
        if (file != null) {
            try {
                // The boolean from delete is ignored, so the field is cleared even if the file
                // stays on disk. Only an exception leaves it set.
                file.delete();
                this.apkmFile = null;
            } catch (Exception e) {
                Log.e("APKMInstaller", "Error deleting APKM file: " + e.getMessage(), e);
            }
        }
    }

    public final void installApkm(File apkmFile) {
        Intrinsics.checkNotNullParameter(apkmFile, "apkmFile");
        // The file is stored before the launch so deleteApkmFile and destroy can find it while the
        // install is still running.
        this.apkmFile = apkmFile;
        Logger2.log("[installAPKM] Starting APKM installation: " + apkmFile.getPath(), "APKMInstaller");
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumableTask(apkmFile, this, null, 0));
    }

    public final void destroy() {
        // Pending status posts are dropped first, then the receiver is unregistered, the
        // coroutines are cancelled and the file is deleted. An exception at any step skips the
        // steps after it.
        try {
            ((Handler) this.mainHandler.getValue()).removeCallbacksAndMessages(null);
            unregisterReceiver();
            CoroutineScopeKt.cancel(this.scope, null);
            deleteApkmFile();
        } catch (Exception e) {
            Log.e("APKMInstaller", "Error in onDestroy: " + e.getMessage(), e);
        }
    }

    public final void unregisterReceiver() {
        // The lock makes the check and the reset one step, so a call from the receiver and a call
        // from destroy unregister only once. On IllegalArgumentException the flag stays true.
        synchronized (this) {
            if (this.receiverRegistered) {
                try {
                    this.context.unregisterReceiver(this.installReceiver);
                    this.receiverRegistered = false;
                    Logger2.log("Receiver unregistered successfully", "APKMInstaller");
                } catch (IllegalArgumentException e) {
                    Log.e("APKMInstaller", "Receiver was not registered or already unregistered", e);
                } catch (Exception e2) {
                    Log.e("APKMInstaller", "Error unregistering receiver: " + e2.getMessage(), e2);
                }
            }
        }
    }
}
