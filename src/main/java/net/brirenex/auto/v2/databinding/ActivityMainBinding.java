/*
 * Inflates activity_main with no parent and looks up the WebView and the retry overlay once, so
 * MainActivity reads them as fields.
 */
package net.brirenex.auto.v2.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.brirenex.auto.v2.R;

/**
 * View binding of MainActivity's layout (activity_main): one field per view with an id.
 */
public final class ActivityMainBinding {
    public final FrameLayout root;
    public final WebView webView;
    public final LinearLayout retryOverlay;

    private ActivityMainBinding(FrameLayout root) {
        this.root = root;
        this.webView = root.findViewById(R.id.webView);
        this.retryOverlay = root.findViewById(R.id.retryOverlay);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The cast holds only while the layout's root element is a FrameLayout; any other root
        // fails here with ClassCastException.
        return new ActivityMainBinding((FrameLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
