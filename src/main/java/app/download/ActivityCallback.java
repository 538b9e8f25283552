package app.download;

import net.brirenex.auto.WebViewSignatureActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import runnables.DownloadProgressRunnable;

public final class ActivityCallback implements Function1 {
    public final int kind;
    public final WebViewSignatureActivity activity;

    public ActivityCallback(WebViewSignatureActivity webViewSignatureActivity, int i) {
        this.kind = i;
        this.activity = webViewSignatureActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                long longValue = (Long) obj;
                int state = WebViewSignatureActivity.INITIAL_STATE;
                WebViewSignatureActivity webViewSignatureActivity = this.activity;
                webViewSignatureActivity.runOnUiThread(new DownloadProgressRunnable(webViewSignatureActivity, longValue, "gpsjoystick-4.3.5-unlocked-arm64-v8a-signed.apk", 2));
                return Unit.INSTANCE;
            }
            case 1: {
                String message = (String) obj;
                int state = WebViewSignatureActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(message, "it");
                this.activity.appendLog(message);
                return Unit.INSTANCE;
            }
            case 2: {
                long longValue = (Long) obj;
                int state = WebViewSignatureActivity.INITIAL_STATE;
                WebViewSignatureActivity webViewSignatureActivity = this.activity;
                String fileName = ((WebViewConfiguration) webViewSignatureActivity.assetInfoLazy.getValue()).fileName;
                webViewSignatureActivity.runOnUiThread(new DownloadProgressRunnable(webViewSignatureActivity, longValue, fileName, 2));
                return Unit.INSTANCE;
            }
            default: {
                String message = (String) obj;
                int state = WebViewSignatureActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(message, "it");
                this.activity.appendLog(message);
                return Unit.INSTANCE;
            }
        }
    }
}
