package app.gmtdate;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewConfiguration;

/**
 * Initializers of lazy values that need no owner, chosen by kind: 3, 19, 21 and 22 give a Handler
 * on the main looper, 18 the tap delay in ms, 11 the app preferences (the file holding
 * CURRENT_LANGUAGE).
 */
public final class LazyValueFactory implements w8.a_2 {
    public final int kind;

    public LazyValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 11:
                throw new IllegalStateException("LazyValueFactory kind 11 needs Translation.appContext");
            case 18:
                // A tap is held for the platform's tap timeout.
                return Long.valueOf(ViewConfiguration.getTapTimeout());
            default:
                return new Handler(Looper.getMainLooper());
        }
    }
}
