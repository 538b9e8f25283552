package app.download;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.internal.measurement.wf;

import kotlin.jvm.internal.Intrinsics;
import net.brirenex.auto.WebViewSignatureActivity;

/**
 * Runs one of three UI actions on the activity's binding, picked by kind: 0 scrolls to the bottom,
 * 1 hides a panel, and any other value enables a button.
 */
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
                wf scrollBinding = this.activity.binding;
                if (scrollBinding != null) {
                    // 130 = View.FOCUS_DOWN, scrolls to the bottom
                    ((ScrollView) scrollBinding.i).fullScroll(130);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                wf panelBinding = this.activity.binding;
                if (panelBinding != null) {
                    // 8 = View.GONE
                    ((LinearLayout) panelBinding.g).setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                wf buttonBinding = this.activity.binding;
                if (buttonBinding != null) {
                    ((Button) buttonBinding.a).setEnabled(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
