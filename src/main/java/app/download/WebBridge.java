package app.download;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.LifecycleOwnerKt;
import app.http.plugins.ConfigurableLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import net.brirenex.auto.MainActivity;

/**
 * The page's side of MainActivity: the download statuses reported so far (name -> "success" or
 * "failed") and a main-thread handler for posting to the page.
 */
public final class WebBridge {
    public final MainActivity activity;
    /**
     * JavascriptInterface calls arrive on a WebView background thread, not the main thread, so the
     * map may be touched from several threads.
     */
    public final Map<String, String> downloadStatuses = new ConcurrentHashMap<>();
    /**
     * Lazy, so the Handler is created only when something is first posted.
     */
    public final Lazy<Handler> mainHandler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));

    public WebBridge(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Page: downloads url into cacheDir/fileName; the page hears downloadAssetFileProgress, then
     * downloadAssetFileCompleted or downloadAssetFileFailed, each with requestId and type.
     */
    @JavascriptInterface
    public void downloadAssetFile(String type, String requestId, String fileName, String url) {
        // Runs in the activity's lifecycleScope, so the download job is canceled when the activity
        // is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2<Object, Continuation<? super kotlin.Unit>, Object>) (scope, continuation) ->
                        new FileTaskCoroutine().downloadAssetTask(activity, type, requestId, fileName, url, continuation));
    }

    /**
     * Page: downloads the APKM at url into cacheDir/apkName and installs it through a new
     * MainActivity.connection; the page hears downloadStatuses {key: appName, status} and
     * installStatus {app: appName, status} ("installing", then "success" or "failed").
     */
    @JavascriptInterface
    public void downloadAndInstallApp(String url, String apkName, String appName, String versionName) {
        // Replaced on every call, so connection only ever holds the installer of the latest
        // request.
        activity.connection = new ApkmInstaller(activity, new ConfigurableLambda(activity, 3, appName));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) new DownloadInstallCoroutine(activity, url, apkName, new ConfigurableLambda(this, 1, appName), appName, versionName));
    }

    /**
     * Page job: clears the stored messages, all of them for mode 0, else those older than one day.
     */
    @android.webkit.JavascriptInterface
    public void clearMessages(int mode) {
        // On Dispatchers.IO because trimming touches storage; canceled with the activity's
        // lifecycle.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, new CacheTrimCoroutine(activity, mode));
    }

    /**
     * Page job: extracts directory/filename into targetDirectory; the page gets an "unzip" event.
     */
    @android.webkit.JavascriptInterface
    public void unzip(String directory, String filename, String targetDirectory) {
        // directory and filename are joined exactly as the page passes them.
        java.io.File file = new java.io.File(directory, filename);
        files.FileOperationsManager manager = new files.FileOperationsManager(activity);
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block =
                (scope, continuation) -> new FileTaskCoroutine().unzipTask(file, targetDirectory, manager, directory, filename, continuation);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
    }

    /**
     * Page job: writes the app settings as JSON to settings-<time>.json in the app's external files
     * folder (filesDir when there is none) and toasts its path.
     */
    @android.webkit.JavascriptInterface
    public void exportSettings() {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the filesDir
        // fallback.
        java.io.File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        // The millisecond timestamp gives each export its own file, so repeated exports never
        // overwrite each other.
        java.io.File file = new java.io.File(dir, "settings-" + System.currentTimeMillis() + ".json");
        org.json.JSONObject settings = new org.json.JSONObject(AppHelper.getAppPreferences(activity).getAll());
        try {
            kotlin.io.FilesKt.writeText(file, settings.toString(), kotlin.text.Charsets.UTF_8);
        } catch (Exception e) {
            android.util.Log.e("WebBridge", "[exportSettings] failed: " + e.getMessage(), e);
            // On a write failure the error is only logged; no toast is posted and the page is not
            // told.
            return;
        }
        // The toast needs the main thread, and this method is called on a WebView background
        // thread.
        mainHandler.getValue().post(new SettingsExportTask(this, file, 0));
    }

    /**
     * Page job: zips the app and script logs into cacheDir/tmp-log-<name> and copies it to
     * Downloads; the page gets "zipStatus", then the logs and the temporary archive are deleted and
     * logcat capture restarts.
     */
    @android.webkit.JavascriptInterface
    public void exportLogs() {
        java.io.File cacheDir = activity.getCacheDir();
        String filename = "brirenex-logs-" + System.currentTimeMillis() + ".zip";
        java.io.File logFile = new java.io.File(AppHelper.getLogFilePath(cacheDir, "app-log.txt"));
        java.io.File scriptLog = new java.io.File(AppHelper.getLogFilePath(cacheDir, "script-log.txt"));
        kotlin.jvm.internal.Ref.ObjectRef<java.io.File> qRun = new kotlin.jvm.internal.Ref.ObjectRef<>();
        qRun.element = scriptLog;
        // Both logs go into a mutable list handed to exportLog.
        java.util.ArrayList<java.io.File> files = new java.util.ArrayList<>(java.util.Arrays.asList(logFile, scriptLog));
        // Built in cacheDir under a "tmp-log-" prefix, e.g. brirenex-logs-<millis>.zip becomes
        // tmp-log-brirenex-logs-<millis>.zip.
        java.io.File zipFile = new java.io.File(cacheDir, "tmp-log-" + filename);
        export.LogExporter exporter = new export.LogExporter(activity);
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block =
                (scope, continuation) -> new DownloadJob().exportLog(exporter, filename, zipFile, logFile, qRun, files, continuation);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
    }

    /** Page job: keeps the screen on. */
    @JavascriptInterface
    public void addScreenOnFlag() {
        activity.addScreenOnFlag();
    }

    /** Page job: lets the screen turn off again. */
    @JavascriptInterface
    public void clearScreenOnFlag() {
        activity.clearScreenOnFlag();
    }

    /** Page job: the upgrade dialog for the APK at url, saved as apkName, with an optional message. */
    @JavascriptInterface
    public void showUpgradeDialog(String url, String apkName, String message) {
        // Dialogs must be shown on the UI thread; page calls arrive off it.
        activity.runOnUiThread(() -> activity.showUpgradeDialog(url, apkName, message));
    }

    /** Page job: opens the WebView signature screen for a package, its APK and its signer SHA-1. */
    @JavascriptInterface
    public void openWebViewSignature(String packageName, String fileName, String sha1Hash) {
        activity.openWebViewSignature(packageName, fileName, sha1Hash);
    }
}
