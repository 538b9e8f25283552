/*
 * The lazy factory behind two TeleportManager values. Kind 0 finds the service that answers the
 * teleport intent action and returns its package and class name as a two-item list, or an empty
 * list if none answers. Any other kind returns whether the built-in location setting is on in the
 * owner's preferences. TeleportManager wraps each kind in a lazy, so the query and its toasts run
 * once per manager.
 */
package app.automation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;

import app.anim.PackageManagerFlags;
import app.download.AppHelper;

import kotlin.Lazy;


import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class JoystickServiceLookup implements Function0 {

    public final int kind;
    public final TeleportManager owner;

    public JoystickServiceLookup(TeleportManager teleportManager, int kind) {
        this.kind = kind;
        this.owner = teleportManager;
    }

    @Override
    public final Object invoke() {
        Lazy handlerLazy;
        Object services;
        switch (this.kind) {
            case 0:
                TeleportManager teleportManager = this.owner;
                handlerLazy = teleportManager.handlerLazy;
                Context context = teleportManager.service;
                Intent intent = new Intent("theappninjas.gpsjoystick.TELEPORT");
                int sdkInt = Build.VERSION.SDK_INT;
                List<ResolveInfo> resolveInfos;
                // From API 33 the query flags come from PackageManagerFlags. Older versions pass
                // the plain int to the int overload.
                if (sdkInt >= 33) {
                    resolveInfos = context.getPackageManager().queryIntentServices(intent, PackageManagerFlags.serviceQueryFlags());
                } else {
                    resolveInfos = context.getPackageManager().queryIntentServices(intent, 64);
                }

                // With no match, a not-found toast is posted on the owner's handler and an empty
                // list comes back. teleportTo reads that empty list as no service and returns
                // early.
                if (resolveInfos.isEmpty()) {
                    ((Handler) handlerLazy.getValue()).post(new JoystickToastRunnable(teleportManager, 0));
                    services = CollectionsKt.emptyList();
                } else {
                    // With several matches, a warning toast is posted but the first match is still
                    // used.
                    if (resolveInfos.size() > 1) {
                        ((Handler) handlerLazy.getValue()).post(new JoystickToastRunnable(teleportManager, 1));
                    }
                    // The package comes first and the class name second, the order teleportTo
                    // passes to ComponentName.
                    String[] component = new String[2];
                    component[0] = resolveInfos.get(0).serviceInfo.packageName;
                    component[1] = resolveInfos.get(0).serviceInfo.name;
                    services = ArraysKt.asList(component);
                }
                return services;
            default:
                return Boolean.valueOf(AppHelper.isBuiltInLocation(this.owner.preferences));
        }
    }
}
