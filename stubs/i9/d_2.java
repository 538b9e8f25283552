package i9;

import android.os.Handler;

/**
 * Stub: kotlinx.coroutines' HandlerContext (the dispatcher over an Android Handler) under its
 * obfuscated name; s_3 is its handler.
 */
public final class d_2 {
    public final Handler s_3;

    public d_2(Handler handler) {
        this.s_3 = handler;
    }
}
