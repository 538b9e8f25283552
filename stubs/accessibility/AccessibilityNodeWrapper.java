package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Stub: androidx AccessibilityNodeInfoCompat with its wrapped node exposed as info (R8's name for
 * mInfo); the calls hand on to the real AccessibilityNodeInfoCompat.
 */
public final class AccessibilityNodeWrapper {

    public final AccessibilityNodeInfo info;
    private final AccessibilityNodeInfoCompat compat;

    public AccessibilityNodeWrapper(AccessibilityNodeInfo info) {
        this.info = info;
        this.compat = AccessibilityNodeInfoCompat.wrap(info);
    }

    public void addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat action) {
        compat.addAction(action);
    }

    public void setClassName(CharSequence className) {
        compat.setClassName(className);
    }
}
