package files;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.io.ByteStreamsKt;

/**
 * File jobs of the page: unzip(file, targetDir) extracts a zip archive into targetDir.
 */
public final class FileOperationsManager {
    public final Activity activity;

    public FileOperationsManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns false when the archive cannot be read or written out, or yields no entry (a file that
     * isn't a zip archive).
     */
    public static boolean unzip(File file, String targetDir) {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
            ZipEntry entry;
            // Stays false for an empty archive or a file that isn't a zip, since ZipInputStream
            // reads those as having no entries rather than failing.
            boolean extracted = false;
            while ((entry = zip.getNextEntry()) != null) {
                extracted = true;
                File out = new File(targetDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Entries may arrive without their directory entries, so the parent folders are
                // created here.
                File parent = out.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                // An existing file at that path is overwritten.
                try (OutputStream output = new FileOutputStream(out)) {
                    // Copies only up to the end of the current entry; the zip stream stays open
                    // for the next one.
                    ByteStreamsKt.copyTo(zip, output, 8192);
                }
            }
            return extracted;
        } catch (Exception e) {
            Log.e("FileOperationsManager", "unzip failed: " + e.getMessage(), e);
            return false;
        }
    }
}
