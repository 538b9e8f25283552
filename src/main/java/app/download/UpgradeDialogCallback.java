/*
 * Callback that receives a ProgressHolder and a downloaded File, installs the file and, on one
 * path, shows installer errors in the holder's extraMessage view. A null file does nothing, and
 * the callback always returns Unit.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;

import net.brirenex.auto.MainActivity;
import net.brirenex.auto.v2.R;

import progress.ProgressHolder;

import util.io.PackageInstallHelper;

public final class UpgradeDialogCallback implements Function2 {
    public final MainActivity activity;
    public final MainActivity resourceContext;

    public UpgradeDialogCallback(MainActivity activity, MainActivity resourceContext) {
        this.activity = activity;
        this.resourceContext = resourceContext;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object bindingValue, Object fileValue) {
        ProgressHolder binding = (ProgressHolder) bindingValue;
        File file = (File) fileValue;
        Intrinsics.checkNotNullParameter(binding, "binding");
        TextView textView = binding.extraMessage;
        if (file != null) {
            Logger2.log("[showUpgradeDialog] Downloaded " + file, "MainActivity");
            Handler handler = AppHelper.mainHandler;
            MainActivity mainActivity = this.activity;
            // Under the net.brirenex.auto.v2 package the file goes through AppHelper.installApkm,
            // and failures are shown in the dialog. Any other package uses PackageInstallHelper
            // with the current package name and the app label.
            if (Intrinsics.areEqual(mainActivity.getPackageName(), "net.brirenex.auto.v2")) {
                b7.g_2 result = AppHelper.installApkm(file);
                if (!result.a()) {
                    Context context = Translation.appContext;
                    // When result.a() is false, the error lines in result.b are shown. A null list
                    // becomes empty, which gives an empty error text.
                    List err = result.b;
                    if (err == null) {
                        err = Collections.EMPTY_LIST;
                    }
                    Intrinsics.checkNotNullExpressionValue(err, "getErr(...)");
                    // The lines are joined with newlines, with no prefix, suffix or limit, since
                    // -1 turns off the "..." truncation; for example ["a","b"] gives "a\nb".
                    String errorMessage = CollectionsKt.joinToString(err, "\n", "", "", -1, "...", null);
                    textView.setText(Translation.translateWithMap("error_installing_apk", MapsKt.mapOf(new Pair("error", errorMessage))));
                    // The view is made visible only here, so with no install error it keeps
                    // whatever visibility it already had.
                    textView.setVisibility(View.VISIBLE);
                }
            } else {
                String packageName = mainActivity.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                // The app label comes from resourceContext's resources, while the package name and
                // the install call use activity.
                String string = this.resourceContext.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                PackageInstallHelper.install(mainActivity, packageName, file, string);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
