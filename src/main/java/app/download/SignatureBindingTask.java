/*
 * Runnable that makes one change to WebViewSignatureActivity's views, chosen by kind. Kind 0
 * scrolls the log to the bottom, kind 1 hides the progress panel, and any other value enables the
 * start button. It reads the activity's binding each time it runs, and because it touches views it
 * must run on the thread that owns them.
 */
package app.download;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import net.brirenex.auto.WebViewSignatureActivity;
import net.brirenex.auto.v2.databinding.ActivityWebviewSignatureBinding;

public final class SignatureBindingTask implements Runnable {
    public final int kind;
    public final WebViewSignatureActivity activity;

    public SignatureBindingTask(WebViewSignatureActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // In every branch, a null binding leads to throwUninitializedPropertyAccessException("binding")
        // and then a throw, so run never returns normally before the binding is set.
        switch (this.kind) {
            case 0:
                // The binding is read when the task runs, not when it is built. A task made before
                // binding is assigned still works if it runs after the assignment.
                ActivityWebviewSignatureBinding scrollBinding = this.activity.binding;
                if (scrollBinding != null) {
                    // 130 = View.FOCUS_DOWN, scrolls to the bottom
                    scrollBinding.logScroll.fullScroll(View.FOCUS_DOWN);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                ActivityWebviewSignatureBinding panelBinding = this.activity.binding;
                if (panelBinding != null) {
                    // 8 = View.GONE
                    panelBinding.progressPanel.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                ActivityWebviewSignatureBinding buttonBinding = this.activity.binding;
                if (buttonBinding != null) {
                    // Any kind other than 0 or 1 lands here.
                    buttonBinding.btnStart.setEnabled(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
