package app.gmtdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewConfiguration;

import app.download.Translation;

import kotlin.jvm.functions.Function0;
import net.brirenex.auto.Const;

/**
 * Initializers of lazy values that need no owner, chosen by kind: 3, 19, 21 and 22 give a Handler
 * on the main looper, 18 the tap delay in ms, 11 the app preferences (the file holding
 * CURRENT_LANGUAGE).
 */
public final class LazyValueFactory implements Function0 {
    public final int kind;

    public LazyValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Every kind other than 11 and 18 falls to default, so unknown kinds also get a
        // main-looper Handler.
        switch (this.kind) {
            case 11:
                // Translation.appContext must already be set when kind 11 is first read.
                return Translation.appContext.getSharedPreferences(Const.APP_PREFS_NAME, Context.MODE_PRIVATE);
            case 18:
                // A tap is held for the platform's tap timeout.
                return Long.valueOf(ViewConfiguration.getTapTimeout());
            default:
                return new Handler(Looper.getMainLooper());
        }
    }
}
