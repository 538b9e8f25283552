/*
 * Static wrappers over kotlin.io's resolve and deleteRecursively file extensions.
 */
package files;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * kotlin.io file helpers: resolve(dir, name) = dir/name, deleteRecursively(file).
 */
public final class FileDeleter {
    private FileDeleter() {
    }

    public static File resolve(File dir, String name) {
        return FilesKt.resolve(dir, name);
    }

    /**
     * True only when everything under file was deleted.
     */
    public static boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
