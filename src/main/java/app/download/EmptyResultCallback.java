package app.download;

import android.webkit.ValueCallback;

import net.brirenex.auto.MainActivity;

/**
 * Accepts a JavaScript result and discards it. The cast fails only on a non-String value.
 */
public final class EmptyResultCallback implements ValueCallback {
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
        int flagNone = MainActivity.FLAG_NONE;
    }
}
