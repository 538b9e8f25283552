package fields;

import android.widget.EditText;

/**
 * Stand-in for Material's clear-text end-icon delegate (text-field internals): editText is the
 * field the icon clears, refresh() redraws the icon state.
 */
public abstract class InputFragment {
    public EditText editText;

    public abstract void refresh();
}
