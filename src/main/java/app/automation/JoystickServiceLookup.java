package app.automation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;

import app.anim.PackageManagerFlags;
import app.download.AppHelper;

import i8.l_2;

import j8.h_2;
import j8.r_2;

import java.util.List;

/**
 * Kind 0 resolves the teleport service into a [package, class] list, or an empty list when none is
 * found. Any other kind reports whether built-in location is configured.
 */
public final class JoystickServiceLookup implements w8.a_2 {

    public final int kind;
    public final TeleportManager owner;

    public JoystickServiceLookup(TeleportManager teleportManager, int kind) {
        this.kind = kind;
        this.owner = teleportManager;
    }

    @Override
    public final Object a() {
        l_2 handlerLazy;
        Object services;
        switch (this.kind) {
            case 0:
                TeleportManager teleportManager = this.owner;
                handlerLazy = teleportManager.handlerLazy;
                Context context = teleportManager.service;
                Intent intent = new Intent("theappninjas.gpsjoystick.TELEPORT");
                int sdkInt = Build.VERSION.SDK_INT;
                List<ResolveInfo> resolveInfos;
                // From API 33 the query flags come from PackageManagerFlags; older levels take the
                // plain int.
                if (sdkInt >= 33) {
                    resolveInfos = context.getPackageManager().queryIntentServices(intent, PackageManagerFlags.serviceQueryFlags());
                } else {
                    resolveInfos = context.getPackageManager().queryIntentServices(intent, 64);
                }

                // No match posts a "not found" toast and yields an empty list, which teleportTo
                // treats as no service.
                if (resolveInfos.isEmpty()) {
                    ((Handler) handlerLazy.getValue()).post(new JoystickToastRunnable(teleportManager, 0));
                    services = r_2.q;
                } else {
                    // Several matches only warn; the first result in returned order is still used.
                    if (resolveInfos.size() > 1) {
                        ((Handler) handlerLazy.getValue()).post(new JoystickToastRunnable(teleportManager, 1));
                    }
                    String[] component = new String[2];
                    component[0] = resolveInfos.get(0).serviceInfo.packageName;
                    component[1] = resolveInfos.get(0).serviceInfo.name;
                    // teleportTo reads this back as package at index 0 and class at index 1.
                    services = h_2.w0(component);
                }
                return services;
            default:
                return Boolean.valueOf(AppHelper.isBuiltInLocation(this.owner.preferences));
        }
    }
}
