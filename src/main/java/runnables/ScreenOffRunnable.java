package runnables;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.wf;

import net.brirenex.auto.WebViewSignatureActivity;

/**
 * A UI step of WebViewSignatureActivity. Kind 2: shows the download progress of name (value is
 * the percent) in the progress panel and logs it as "name: value".
 */
public final class ScreenOffRunnable implements Runnable {
    public final WebViewSignatureActivity activity;
    public final long value;
    public final String name;
    public final int kind;

    public ScreenOffRunnable(WebViewSignatureActivity activity, long value, String name, int kind) {
        this.activity = activity;
        this.value = value;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final void run() {
        wf binding = this.activity.binding;
        binding.g.setVisibility(View.VISIBLE);
        ((TextView) binding.b).setText(this.name + ": " + this.value + "%");
        ((ProgressBar) binding.c).setProgress((int) this.value);
        this.activity.appendLog(this.name + ": " + this.value);
    }
}
