/*
 * Copies one file into the shared Downloads folder and returns where it went. From API 29 it
 * inserts a MediaStore Downloads row with the display name and relative path and writes through
 * the returned URI. Older versions write straight into the public Downloads directory. Any
 * exception is logged and gives null.
 */
package export;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

/**
 * Copies exported files (log archives) to the public Downloads folder.
 */
public final class LogExporter {
    public final Activity activity;

    public LogExporter(Activity activity) {
        this.activity = activity;
    }

    /** Returns where the copy went (Download/fileName), or null when it failed. */
    public String copyToDownloads(File source, String fileName) {
        try {
            // MediaStore.Downloads and RELATIVE_PATH exist only from API 29.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentResolver resolver = activity.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                // A null URI means no row was made, so nothing is copied.
                if (uri == null) {
                    return null;
                }
                // Both streams close before returning, so the copy is complete when the caller
                // gets the path.
                try (InputStream input = new FileInputStream(source); OutputStream output = resolver.openOutputStream(uri)) {
                    ByteStreamsKt.copyTo(input, output, 8192);
                }
                // A relative location, unlike the absolute path of the older branch.
                return Environment.DIRECTORY_DOWNLOADS + "/" + fileName;
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            dir.mkdirs();
            File target = new File(dir, fileName);
            try (InputStream input = new FileInputStream(source); OutputStream output = new FileOutputStream(target)) {
                ByteStreamsKt.copyTo(input, output, 8192);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            Log.e("LogExporter", "[copyToDownloads] failed: " + e.getMessage(), e);
            return null;
        }
    }
}
