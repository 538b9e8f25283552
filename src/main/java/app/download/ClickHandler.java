package app.download;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import net.brirenex.auto.v2.databinding.ActivityWebviewSignatureBinding;

import net.brirenex.auto.WebViewSignatureActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import fields.InputFragment;
import fields.PasswordFieldView;
import fields.ViewController;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object obj;

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.obj = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WebViewSignatureActivity webViewSignatureActivity = (WebViewSignatureActivity) this.obj;
                ActivityWebviewSignatureBinding binding = webViewSignatureActivity.binding;
                if (binding != null) {
                    binding.btnStart.setEnabled(false);
                    webViewSignatureActivity.appendLog("Starting process...");
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(webViewSignatureActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SignatureFlowTask(webViewSignatureActivity, null, 0));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                ((com.google.android.material.datepicker.o_2) this.obj).h();
                throw null;
            case 2:
                InputFragment inputFragment = (InputFragment) this.obj;
                EditText editText = inputFragment.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    inputFragment.refresh();
                    return;
                }
                return;
            case 3:
                ((ViewController) this.obj).reset();
                return;
            default:
                PasswordFieldView passwordFieldView = (PasswordFieldView) this.obj;
                TextView textView = passwordFieldView.textView;
                if (textView != null) {
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentTextView = passwordFieldView.textView;
                    if (currentTextView != null && (currentTextView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordFieldView.textView.setTransformationMethod(null);
                    } else {
                        passwordFieldView.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordFieldView.textView.setSelection(selectionEnd);
                    }
                    passwordFieldView.refresh();
                    return;
                }
                return;
        }
    }
}
