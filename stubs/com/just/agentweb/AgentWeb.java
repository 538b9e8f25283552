package com.just.agentweb;

import android.webkit.WebView;

/**
 * Stand-in for AgentWeb (com.just.agentweb, not served): holds the page's WebView and gives the
 * JavaScript entry (getJsAccessEntrace) that runs scripts in it.
 */
public class AgentWeb {
    private final WebView webView;
    private final JsAccessEntrace jsAccessEntrace;

    public AgentWeb(WebView webView) {
        this.webView = webView;
        this.jsAccessEntrace = new JsAccessEntrace(webView);
    }

    public WebView getWebView() {
        return webView;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    /** Loads url in the WebView. */
    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }
}
