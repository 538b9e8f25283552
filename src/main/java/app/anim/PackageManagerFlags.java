package app.anim;

import android.content.pm.PackageManager;

/**
 * Flag objects for the PackageManager queries that take them from API 33 on.
 */
public final class PackageManagerFlags {
    /**
     * Private, so the class only serves its static factories.
     */
    private PackageManagerFlags() {
    }

    /** The same flags the pre-33 service query passes as an int (64 = GET_RESOLVED_FILTER). */
    public static PackageManager.ResolveInfoFlags serviceQueryFlags() {
        // From API 33 the flags are passed as this object rather than an int. Keep the value equal
        // to the pre-33 int query so both paths resolve the same data.
        return PackageManager.ResolveInfoFlags.of(64);
    }

    /** Package info without extra flags. */
    public static PackageManager.PackageInfoFlags get() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
