/*
 * ValueCallback that logs a WebView JavaScript result under the MainActivity tag, together with
 * the label it was built with.
 */
package app.download;

import android.webkit.ValueCallback;

import logging.Logger2;

import net.brirenex.auto.MainActivity;

public final class EventResultCallback implements ValueCallback {
    /**
     * In ActivityEventTask this holds the status string, not an event name.
     */
    public final String eventName;

    public EventResultCallback(String eventName) {
        this.eventName = eventName;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
        Logger2.log("Event sent to WebView: " + this.eventName + ", result: " + result, "MainActivity");
    }
}
