/*
 * Streams a file through MessageDigest in 8192-byte chunks to get its MD5 as uppercase hex.
 * closeFinally hands Java callers kotlin.io's close-with-cause helper, so a close failure does not
 * hide the first exception.
 */
package io;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File helpers: md5 (hex digest of a file) and closeFinally (kotlin.io's close of a resource,
 * keeping the first exception).
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static String md5(File file) throws IOException {
        MessageDigest digest;
        try {
            // Every Java platform must provide MD5, so this checked exception is rethrown
            // unchecked instead of being declared.
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        try (InputStream input = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Each byte becomes two uppercase hex digits, so the 16-byte digest yields 32
            // characters. Zero padding turns 0x0A into "0A", and negative bytes print unsigned.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
