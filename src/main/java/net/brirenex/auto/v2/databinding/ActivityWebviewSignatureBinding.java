/*
 * Inflates activity_webview_signature and caches its views for WebViewSignatureActivity. These are
 * the start button, the progress panel with its text and bar (filled from download progress), and
 * the scrolling log whose text the activity appends to.
 */
package net.brirenex.auto.v2.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import net.brirenex.auto.v2.R;

/**
 * View binding of WebViewSignatureActivity's layout (activity_webview_signature): one field per
 * view with an id.
 */
public final class ActivityWebviewSignatureBinding {
    public final LinearLayout root;
    public final Button btnStart;
    public final TextView progressText;
    public final ProgressBar progressBar;
    public final LinearLayout progressPanel;
    public final ScrollView logScroll;
    public final TextView logText;

    /**
     * Each lookup runs once. An id missing from the layout leaves its field null, and that shows
     * only when the activity first uses it.
     */
    private ActivityWebviewSignatureBinding(LinearLayout root) {
        this.root = root;
        this.btnStart = root.findViewById(R.id.btnStart);
        this.progressText = root.findViewById(R.id.progressText);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.progressPanel = root.findViewById(R.id.progressPanel);
        this.logScroll = root.findViewById(R.id.logScroll);
        this.logText = root.findViewById(R.id.logText);
    }

    public static ActivityWebviewSignatureBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches root itself through setContentView.
        return new ActivityWebviewSignatureBinding((LinearLayout) inflater.inflate(R.layout.activity_webview_signature, null, false));
    }
}
