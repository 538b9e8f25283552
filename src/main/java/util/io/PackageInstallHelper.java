/*
 * Streams an APK file into a PackageInstaller session, commits it, then follows the outcome
 * through a one-off broadcast receiver. The session is created with the package name, label and
 * file size. The file is copied in as base.apk and synced, and only after the write stream closes
 * is the session committed with a PendingIntent aimed at that receiver. The receiver opens the
 * system's confirmation screen when asked, and otherwise logs the final status and unregisters
 * itself. Any exception along the way is logged, and install returns normally.
 */
package util.io;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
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

import kotlin.io.ByteStreamsKt;

/**
 * Installs one APK through PackageInstaller (no root): a session for packageName labelled label,
 * committed with a status broadcast; when the system asks for confirmation, its screen is opened.
 */
public final class PackageInstallHelper {
    private PackageInstallHelper() {
    }

    public static void install(Context context, String packageName, File file, String label) {
        try {
            PackageInstaller installer = context.getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            params.setAppPackageName(packageName);
            params.setAppLabel(label);
            params.setSize(file.length());
            int sessionId = installer.createSession(params);
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                try (InputStream input = new FileInputStream(file);
                     OutputStream output = session.openWrite("base.apk", 0, file.length())) {
                    ByteStreamsKt.copyTo(input, output, 65536);
                    // fsync flushes the written bytes to storage before the stream closes; the
                    // inner try closes the stream before commit is called, and commit rejects a
                    // session with a write stream still open.
                    session.fsync(output);
                }
                // The action carries the session id, so each install's receiver hears only its own
                // session's status.
                String action = context.getPackageName() + ".INSTALL_STATUS." + sessionId;
                Context appContext = context.getApplicationContext();
                BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context receiverContext, Intent intent) {
                        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                            Intent confirmation = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                            if (confirmation != null) {
                                confirmation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                receiverContext.startActivity(confirmation);
                            }
                            // The receiver stays registered here: after the user answers the
                            // confirmation, the final status comes back on the same action.
                            return;
                        }
                        Log.i("PackageInstallHelper", "Install of " + packageName + " finished: " + status + " "
                                + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
                        appContext.unregisterReceiver(this);
                    }
                };
                if (Build.VERSION.SDK_INT >= 33) {
                    appContext.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    appContext.registerReceiver(receiver, new IntentFilter(action));
                }
                Intent statusIntent = new Intent(action).setPackage(context.getPackageName());
                // Using the session id as the request code keeps PendingIntents of different
                // sessions apart, and FLAG_MUTABLE lets the installer add EXTRA_STATUS and the
                // other extras the receiver reads.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sessionId, statusIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                session.commit(pendingIntent.getIntentSender());
            }
        } catch (Exception e) {
            Log.e("PackageInstallHelper", "Install of " + file + " failed: " + e.getMessage(), e);
        }
    }
}
