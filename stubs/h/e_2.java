package h;

import android.content.Context;

/**
 * Stand-in for androidx.appcompat.app.AlertDialog under its obfuscated name: the platform
 * AlertDialog.
 */
public class e_2 extends android.app.AlertDialog {
    public e_2(Context context) {
        super(context);
    }
}
