/*
 * Unlike androidx ExploreByTouchHelper, focus changes send no accessibility events and hover input
 * is not handled.
 */
package touch;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;

import accessibility.AccessibilityNodeWrapper;

/**
 * Stub: a small stand-in for androidx ExploreByTouchHelper under the name the app uses. As the
 * host's accessibility delegate it exposes the virtual views the subclass lists, has the subclass
 * fill each one's node, and reports accessibility focus moving onto and off a virtual view
 * through setVirtualFocused.
 */
public abstract class TouchHelper extends View.AccessibilityDelegate {

    public static final int INVALID_ID = Integer.MIN_VALUE;

    public final View host;
    public int focusedVirtualViewId = INVALID_ID;

    private final AccessibilityNodeProvider provider = new AccessibilityNodeProvider() {
        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            if (virtualViewId == View.NO_ID) {
                AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host);
                host.onInitializeAccessibilityNodeInfo(info);
                ArrayList ids = new ArrayList();
                getVisibleVirtualViews(ids);
                for (Object id : ids) {
                    info.addChild(host, (Integer) id);
                }
                return info;
            }
            AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host, virtualViewId);
            info.setEnabled(true);
            info.setFocusable(true);
            info.setPackageName(host.getContext().getPackageName());
            info.setParent(host);
            // Nothing checks that the subclass set bounds and text on the node, which
            // ExploreByTouchHelper enforces by throwing.
            onPopulateNodeForVirtualView(virtualViewId, new AccessibilityNodeWrapper(info));
            info.setAccessibilityFocused(focusedVirtualViewId == virtualViewId);
            return info;
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            if (virtualViewId == View.NO_ID) {
                return host.performAccessibilityAction(action, arguments);
            }
            // Every action except accessibility focus and clear returns false here, whereas
            // ExploreByTouchHelper passes it to onPerformActionForVirtualView.
            switch (action) {
                case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
                    if (focusedVirtualViewId == virtualViewId) {
                        return false;
                    }
                    if (focusedVirtualViewId != INVALID_ID) {
                        setVirtualFocused(focusedVirtualViewId, false);
                    }
                    focusedVirtualViewId = virtualViewId;
                    setVirtualFocused(virtualViewId, true);
                    host.invalidate();
                    return true;
                case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                    if (focusedVirtualViewId != virtualViewId) {
                        return false;
                    }
                    focusedVirtualViewId = INVALID_ID;
                    setVirtualFocused(virtualViewId, false);
                    host.invalidate();
                    return true;
                default:
                    return false;
            }
        }
    };

    public TouchHelper(View host) {
        this.host = host;
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        return provider;
    }

    public abstract void getVisibleVirtualViews(ArrayList virtualViewIds);

    public abstract void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeWrapper node);

    public abstract void setVirtualFocused(int virtualViewId, boolean focused);
}
