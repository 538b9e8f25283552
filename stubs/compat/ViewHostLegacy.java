// Stand-in for androidx.core's SoftwareKeyboardControllerCompat.Impl20 (the keyboard controller
// below API 30) under this name: it holds the view whose window shows the keyboard.
package compat;

import android.view.View;

public class ViewHostLegacy {
    public final View view;

    public ViewHostLegacy(View view) {
        this.view = view;
    }
}
