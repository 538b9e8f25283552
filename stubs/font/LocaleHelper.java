package font;

import android.graphics.Typeface;

/**
 * Stub: Material's TextAppearanceFontCallback under the name the app uses (not the app's
 * LocaleHelper): onTypefaceUpdate = onFontRetrieved(typeface, fontResolvedSynchronously),
 * onStateChanged = onFontRetrievalFailed(reason). kind is the merged-class number R8 added.
 */
public abstract class LocaleHelper {

    public final int kind;

    public LocaleHelper(int kind) {
        this.kind = kind;
    }

    public abstract void onStateChanged(int reason);

    public abstract void onTypefaceUpdate(Typeface typeface, boolean fontResolvedSynchronously);
}
