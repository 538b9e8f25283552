package logging;

import android.util.Log;

/** The app logger: writes through android.util.Log while enabled; muted turns the optional toasts off. */
public final class Logger2 {
    /**
     * Volatile so that a change made on one thread is seen by logging on other threads.
     */
    public static volatile boolean enabled = true;
    public static volatile boolean muted;

    private Logger2() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /** Given the DISABLE_TOAST preference: true mutes the toasts that honour it. */
    public static void setToastEnabled(boolean disableToast) {
        muted = disableToast;
    }

    public static void log(String message, String tag) {
        if (enabled) {
            // valueOf writes a null message as the text "null".
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void info(String message, String tag) {
        log(message, tag);
    }

    public static void i(String message, String tag) {
        log(message, tag);
    }

    public static void Z(String message, String tag) {
        log(message, tag);
    }
}
