/*
 * Runnable that tells the user where an exported file was written, as a success toast on the
 * WebBridge's activity. Kind 0 uses the exported_settings text and any other kind uses the
 * export_log_exported text. Both pass the file's absolute path under the key path.
 */
package app.download;

import android.content.Context;

import java.io.File;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import net.brirenex.auto.MainActivity;

import app.util.CodecUtil;

public final class SettingsExportTask implements Runnable {
    public final int kind;
    public final WebBridge owner;
    public final File file;

    public SettingsExportTask(WebBridge owner, File file, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.file = file;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        File file = this.file;
        WebBridge webBridge = this.owner;
        switch (kind) {
            case 0: {
                MainActivity mainActivity = webBridge.activity;
                Context context = Translation.appContext;
                String absolutePath = file.getAbsolutePath();
                // The map {path=<absolute path>} goes to translateWithMap along with the key, and
                // showSuccessToast shows the resulting text on the activity.
                CodecUtil.showSuccessToast(1, mainActivity, Translation.translateWithMap("exported_settings", MapsKt.mapOf(new Pair("path", absolutePath))));
                break;
            }
            default: {
                MainActivity mainActivity = webBridge.activity;
                Context context = Translation.appContext;
                String absolutePath = file.getAbsolutePath();
                CodecUtil.showSuccessToast(1, mainActivity, Translation.translateWithMap("export_log_exported", MapsKt.mapOf(new Pair("path", absolutePath))));
                break;
            }
        }
    }
}
