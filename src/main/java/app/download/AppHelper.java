package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.anim.PackageManagerFlags;
import app.dispatch.PipelineBuilder;
import app.dispatch.TaskRunner;
import app.http.plugins.PluginConfigurer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import kotlin.ranges.CharRange;
import shell.ShellCallback;
import shell.ShellResult;
import text.StringUtils;

public abstract class AppHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static TaskRunner pendingTask;
    public static final String ENCRYPTED_SHARED_PREF_KEY = "net.brirenex.auto.v2";

    static {
        // Combines the letter ranges; the result is not kept.
        CollectionsKt.plus(new CharRange('a', 'z'), new CharRange('A', 'Z'));
    }

    public static final void cleanupTempDirectory(Function0 onComplete) {
        Logger2.info("[cleanupTempDirectory] Cleaning temp directory", "MainActivity");
        PipelineBuilder.of("rm -rf /data/local/tmp/frida-* /data/local/tmp/katana-*").execute(new ShellCallback(2, onComplete));
    }

    public static final String getLogFilePath(File file, String fileName) {
        File logsDirectory = getLogsDirectory(file);
        String absolutePath = new File(logsDirectory.getAbsolutePath() + "/" + fileName).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        return absolutePath;
    }

    public static final File getLogsDirectory(File file) {
        File logsDir = new File(StringUtils.join(file.getAbsolutePath(), "/logs"));
        if (!logsDir.exists()) {
            logsDir.mkdirs();
        }
        return logsDir;
    }

    public static final PackageInfo getPackageInfoByName(Context context, String packageName) {
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                return context.getPackageManager().getPackageInfo(packageName, PackageManagerFlags.get());
            }
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getPackageInfoByName", "Package not found: ".concat(packageName), e);
            return null;
        }
    }

    public static final String getPackageSignatureSha1(Context appContext, String packageName) {
        Signature[] signers;
        if (packageName == null || StringsKt.isBlank(packageName)) {
            return null;
        }
        try {
            SigningInfo signingInfo = appContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
            if (signingInfo != null) {
                if (signingInfo.hasMultipleSigners()) {
                    signers = signingInfo.getApkContentsSigners();
                } else {
                    signers = signingInfo.getSigningCertificateHistory();
                }
                Intrinsics.checkNotNull(signers);
                if (signers.length == 0) {
                    return null;
                }
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(signers[0].toByteArray());
                Intrinsics.checkNotNull(digest);
                return ArraysKt.joinToString(digest, "", "", "", -1, "...", new PluginConfigurer(4));
            }
            return null;
        } catch (Exception e) {
            Log.e("getPackageSignatureSHA1", "Error getting package signature", e);
            return null;
        }
    }

    public static final PackageInfo getPogoPackageInfo(Context context, SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        return getPackageInfoByName(context, getPogoPackageName(prefs));
    }

    public static final String getPogoPackageName(SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        String string = prefs.getString("pogoPackageName", "com.nianticlabs.pokemongo");
        Intrinsics.checkNotNull(string);
        return string;
    }

    public static final String getPrimaryCpuAbi(ApplicationInfo applicationInfo) {
        try {
            Field declaredField = applicationInfo.getClass().getDeclaredField("primaryCpuAbi");
            declaredField.setAccessible(true);
            Object value = declaredField.get(applicationInfo);
            if (value != null) {
                return value.toString();
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    public static final SharedPreferences getAppPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("net.brirenex.auto.v2", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }

    public static final ShellResult installApkm(File apkmFile) {
        Intrinsics.checkNotNullParameter(apkmFile, "apkmFile");
        return PipelineBuilder.of("pm install -g " + apkmFile).executeAndWait();
    }

    public static final boolean isBuiltInLocation(SharedPreferences prefs) {
        try {
            String string = prefs.getString(getScriptConfigKey(prefs), "{}");
            Intrinsics.checkNotNull(string);
            JSONObject config = new JSONObject(string);
            return config.has("builtInLocation") && config.getBoolean("builtInLocation");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final boolean isLogEnabled(SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        return prefs.getBoolean("enableLog", false);
    }

    public static final void killApp(String packageName, String context, Function0 onComplete) {
        Logger2.info("[killApp] killing app " + packageName + " from " + context, "MainActivity");
        PipelineBuilder.of("am force-stop ".concat(packageName)).execute(new ForceStopTask(packageName, context, onComplete, 0));
    }

    public static final String getScriptConfigKey(SharedPreferences prefs) {
        String scriptType = prefs.getString("SCRIPT_TYPE", "PAC");
        return Intrinsics.areEqual(scriptType, "AUTO_GRUNT") ? "APP_CONFIG_AUTO_GRUNT" : Intrinsics.areEqual(scriptType, "PAK") ? "APP_CONFIG_PAK" : Intrinsics.areEqual(scriptType, "PAH") ? "APP_CONFIG_PAH" : Intrinsics.areEqual(scriptType, "PAS") ? "APP_CONFIG_PAS" : Intrinsics.areEqual(scriptType, "EVENT") ? "APP_CONFIG_EVENT" : Intrinsics.areEqual(scriptType, "PAR") ? "APP_CONFIG_PAR" : "APP_CONFIG_PAC";
    }

    public static final JSONArray getCoordinatesForNow(SharedPreferences prefs) throws JSONException {
        JSONArray coordinates;
        String string = prefs.getString("baseCoordinates", "[]");
        Intrinsics.checkNotNull(string);
        JSONArray baseCoordinates = new JSONArray(string);
        Date date = new Date();
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        int hour = instance.get(11);
        // Minutes since midnight.
        int minuteOfDay = instance.get(12) + (hour * 60);
        int length = baseCoordinates.length();
        JSONObject activeEntry = null;
        int i = 0;
        JSONObject defaultEntry = null;
        while (i < length) {
            JSONObject entry = baseCoordinates.getJSONObject(i);
            if (entry.has("isDefault") && entry.getBoolean("isDefault")) {
                defaultEntry = entry;
            } else if (entry.has("start")) {
                if (entry.getInt("start") <= minuteOfDay && entry.has("end") && minuteOfDay < entry.getInt("end")) {
                    activeEntry = entry;
                    break;
                }
            }
            i++;
        }
        if (activeEntry != null && activeEntry.has("coordinates")) {
            coordinates = activeEntry.getJSONArray("coordinates");
        } else if (defaultEntry == null || !defaultEntry.has("coordinates")) {
            coordinates = new JSONArray();
        } else {
            coordinates = defaultEntry.getJSONArray("coordinates");
        }
        JSONArray result = coordinates;
        String homeCoordinates = prefs.getString("homeCoordinates", "[]");
        String json = result.toString();
        Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
        if (!json.equals(homeCoordinates)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("CURRENT_COORDINATE_INDEX", 0).putString("homeCoordinates", json);
            editor.apply();
        }
        return result;
    }

    public static final void scheduleScreenOff(Context context, String mode) {
        if (Intrinsics.areEqual(getAppPreferences(context).getString("turnOffScreen", "NO"), "CUSTOM_COMMAND")) {
            if (pendingTask != null) {
                mainHandler.removeCallbacks(pendingTask);
                pendingTask = null;
            }
            long delay = 0;
            if (mode.equals("off")) {
                delay = 5000;
            }
            TaskRunner taskRunner = new TaskRunner(context, 6, mode);
            if (mode.equals("off")) {
                pendingTask = taskRunner;
            }
            mainHandler.postDelayed(taskRunner, delay);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
