package fields;

import android.widget.EditText;

/**
 * Stand-in for Material's password-toggle end-icon delegate (text-field internals): textView is
 * the password field, refresh() redraws the toggle.
 */
public abstract class PasswordFieldView {
    public EditText textView;

    public abstract void refresh();
}
