package com.just.agentweb;

import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's JsAccessEntrace (not served): callJs runs a script in the page through
 * WebView.evaluateJavascript, on the WebView's thread.
 */
public class JsAccessEntrace {
    private final WebView webView;

    public JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    public void callJs(String js) {
        callJs(js, null);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void callJs(String js, ValueCallback callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(js, callback);
        } else {
            webView.post(() -> webView.evaluateJavascript(js, callback));
        }
    }
}
