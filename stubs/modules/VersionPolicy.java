package modules;

import android.content.Context;

import com.google.android.gms.internal.measurement.vg;

/**
 * Stand-in for Play services' DynamiteModule.VersionPolicy: chooses between the local and the remote
 * version of a module (the result's selection).
 */
public interface VersionPolicy {
    vg resolveAvailability(Context context, String moduleId, VersionSource versions);
}
