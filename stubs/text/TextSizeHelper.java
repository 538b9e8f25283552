package text;

import java.lang.ref.WeakReference;

/**
 * Stub: Material's TextDrawableHelper under the name the app uses: whether the cached text width
 * must be measured again (sizeDirty) and the drawable it measures for (delegateRef).
 */
public final class TextSizeHelper {

    public boolean sizeDirty = true;
    public WeakReference delegateRef;

    public TextSizeHelper(TextSizeDelegate delegate) {
        this.delegateRef = new WeakReference(delegate);
    }
}
