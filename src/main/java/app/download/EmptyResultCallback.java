/*
 * ValueCallback that casts a WebView JavaScript result to String and discards it.
 */
package app.download;

import android.webkit.ValueCallback;

public final class EmptyResultCallback implements ValueCallback {
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
    }
}
