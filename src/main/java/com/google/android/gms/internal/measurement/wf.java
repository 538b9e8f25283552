package com.google.android.gms.internal.measurement;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.brirenex.auto.v2.R;

/**
 * View binding of WebViewSignatureActivity's layout (activity_webview_signature), under the name
 * the code uses: a = start Button, b = progress text, c = ProgressBar, g = progress panel
 * (LinearLayout), i = log ScrollView, j = log text.
 */
public final class wf {
    public final LinearLayout root;
    public final View a;
    public final View b;
    public final View c;
    public final View g;
    public final View i;
    public final View j;

    private wf(LinearLayout root) {
        this.root = root;
        this.a = root.findViewById(R.id.btnStart);
        this.b = root.findViewById(R.id.progressText);
        this.c = root.findViewById(R.id.progressBar);
        this.g = root.findViewById(R.id.progressPanel);
        this.i = root.findViewById(R.id.logScroll);
        this.j = root.findViewById(R.id.logText);
    }

    public static wf inflate(LayoutInflater inflater) {
        return new wf((LinearLayout) inflater.inflate(R.layout.activity_webview_signature, null, false));
    }
}
