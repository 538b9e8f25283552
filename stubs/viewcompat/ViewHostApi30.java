package viewcompat;

import android.view.View;

/**
 * Stand-in for androidx.core's SoftwareKeyboardControllerCompat.Impl30 (the keyboard controller from
 * API 30) under this name: it holds the view whose window shows the keyboard.
 */
public class ViewHostApi30 {
    public final View view;

    public ViewHostApi30(View view) {
        this.view = view;
    }
}
