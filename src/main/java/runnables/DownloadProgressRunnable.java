package runnables;

import android.view.View;

import net.brirenex.auto.WebViewSignatureActivity;
import net.brirenex.auto.v2.databinding.ActivityWebviewSignatureBinding;

/**
 * A UI step of WebViewSignatureActivity. Kind 2: shows the download progress of name (value is
 * the percent) in the progress panel and logs it as "name: value".
 */
public final class DownloadProgressRunnable implements Runnable {
    public final WebViewSignatureActivity activity;
    public final long value;
    public final String name;
    public final int kind;

    public DownloadProgressRunnable(WebViewSignatureActivity activity, long value, String name, int kind) {
        this.activity = activity;
        this.value = value;
        this.name = name;
        this.kind = kind;
    }

    /**
     * This touches views, so it must be posted to the main thread.
     */
    @Override
    public final void run() {
        ActivityWebviewSignatureBinding binding = this.activity.binding;
        binding.progressPanel.setVisibility(View.VISIBLE);
        // For name "a.bin" and value 42 the panel shows "a.bin: 42%". The log line omits the
        // percent sign.
        binding.progressText.setText(this.name + ": " + this.value + "%");
        // A percent fits an int, so the cast loses nothing.
        binding.progressBar.setProgress((int) this.value);
        this.activity.appendLog(this.name + ": " + this.value);
    }
}
