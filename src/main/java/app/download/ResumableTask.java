/*
 * Runs as a one-shot suspend lambda: invoke builds a copy through create and runs invokeSuspend,
 * which does all its work in that call without suspending. The steps go in a fixed order: clear
 * and recreate extracted_apk, unzip, collect the top-level .apk files, size and open a session,
 * stream each APK in, register the status receiver once, then commit. Success is reported later by
 * the receiver, not here; this job itself only reports failure. receiverRegistered is shared with
 * the installer and with other jobs, which is why it is read and set under a lock.
 */
package app.download;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import files.FileDeleter;
import files.FileOperationsManager;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import logging.Logger2;

/**
 * ApkmInstaller's install job: unpacks the APKM (a zip) into cacheDir/extracted_apk, writes its APKs
 * into one PackageInstaller session and commits it with a broadcast to the installer's
 * status receiver (registered here). Any error posts "failed" and cleans up.
 */
public final class ResumableTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final File apkmFile;
    public final ApkmInstaller installer;

    public ResumableTask(File apkmFile, ApkmInstaller installer, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.apkmFile = apkmFile;
        this.installer = installer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResumableTask(this.apkmFile, this.installer, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResumableTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ApkmInstaller apkmInstaller = this.installer;
        Context context = apkmInstaller.context;
        try {
            File extractDir = FileDeleter.resolve(context.getCacheDir(), "extracted_apk");
            // Clearing first keeps APKs from an earlier unpack out of this session.
            FileDeleter.deleteRecursively(extractDir);
            extractDir.mkdirs();
            if (!FileOperationsManager.unzip(this.apkmFile, extractDir.getAbsolutePath())) {
                throw new IllegalStateException("Cannot unpack " + this.apkmFile.getName());
            }
            List<File> apks = new ArrayList<>();
            // Only the directory's own entries are scanned, so APKs inside subfolders of the
            // archive are skipped; a null result (unreadable directory) leaves the list empty.
            File[] extracted = extractDir.listFiles();
            if (extracted != null) {
                for (File file : extracted) {
                    if (file.isFile() && file.getName().endsWith(".apk")) {
                        apks.add(file);
                    }
                }
            }
            // Like any exception in this block, this lands in the catch and reports failed.
            if (apks.isEmpty()) {
                throw new IllegalStateException("No APK in " + this.apkmFile.getName());
            }
            Logger2.log("[installAPKM] Extracted " + apks.size() + " APKs", "APKMInstaller");
            PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            // The sum is the session's size hint; for example, a 90 MB base plus a 10 MB split
            // gives 100 MB.
            long totalSize = 0;
            for (File apk : apks) {
                totalSize += apk.length();
            }
            params.setSize(totalSize);
            int sessionId = packageInstaller.createSession(params);
            try (PackageInstaller.Session session = packageInstaller.openSession(sessionId)) {
                for (File apk : apks) {
                    try (InputStream input = new FileInputStream(apk);
                         OutputStream output = session.openWrite(apk.getName(), 0, apk.length())) {
                        ByteStreamsKt.copyTo(input, output, 65536);
                        session.fsync(output);
                    }
                }
                String action = context.getPackageName() + ".APKM_INSTALL_STATUS";
                // Locking on the installer means two jobs running at once register the receiver
                // only once; the flag stays set, so later installs reuse the same receiver.
                synchronized (apkmInstaller) {
                    if (!apkmInstaller.receiverRegistered) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            // From API 33 the receiver is registered as not exported, so only this
                            // app's broadcasts reach it.
                            context.registerReceiver(apkmInstaller.installReceiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
                        } else {
                            context.registerReceiver(apkmInstaller.installReceiver, new IntentFilter(action));
                        }
                        apkmInstaller.receiverRegistered = true;
                    }
                }
                Intent statusIntent = new Intent(action).setPackage(context.getPackageName());
                // Using sessionId as the request code gives each session its own PendingIntent;
                // FLAG_MUTABLE lets the installer add its status extras to the broadcast.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sessionId, statusIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                session.commit(pendingIntent.getIntentSender());
            }
            Logger2.log("[installAPKM] Session " + sessionId + " committed", "APKMInstaller");
        } catch (Exception e) {
            Log.e("APKMInstaller", "Error installing APKM: " + e.getMessage(), e);
            // Reports failed first, then starts the installer's cleanup.
            ApkmInstaller.postStatus(apkmInstaller, "failed");
            ApkmInstaller.launchCleanup(apkmInstaller);
        }
        return Unit.INSTANCE;
    }
}
