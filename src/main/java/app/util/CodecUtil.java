package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.Toast;

import java.nio.charset.Charset;

import kotlin.coroutines.CoroutineContext;

/**
 * Small shared helpers: the typed toasts (info, warning, error, success), coroutine-context
 * joining and the charset name the HTTP plugins write into headers.
 */
public final class CodecUtil {
    private CodecUtil() {
    }

    /** duration: 0 = Toast.LENGTH_SHORT, 1 = Toast.LENGTH_LONG. */
    public static void showInfoToast(int duration, Context context, String message) {
        // duration goes straight to Toast.makeText; 0 and 1 equal LENGTH_SHORT and LENGTH_LONG.
        showTypedToast(duration, context, message, "info", "Info", "#1E88E5", "\u2139");
    }

    public static void showWarningToast(int duration, Context context, String message) {
        showTypedToast(duration, context, message, "warning", "Warning", "#F9A825", "\u26a0");
    }

    public static void showErrorToast(int duration, Context context, String message) {
        showTypedToast(duration, context, message, "error", "Error", "#E53935", "\u2716");
    }

    public static void showSuccessToast(int duration, Context context, String message) {
        showTypedToast(duration, context, message, "success", "Success", "#43A047", "\u2714");
    }

    /**
     * Shows "<symbol> <label>: <message>" with the label in the type's colour. The label is the
     * string resource named labelKey when the app has one, else the English fallback. Toasts must
     * be shown from a looper thread, so calls from other threads are posted to the main thread.
     */
    private static void showTypedToast(final int duration, final Context context, final String message,
            String labelKey, String fallbackLabel, String color, String symbol) {
        String label = fallbackLabel;
        try {
            // getIdentifier returns 0 when there is no string with that name, so the fallback
            // label is kept.
            int id = context.getResources().getIdentifier(labelKey, "string", context.getPackageName());
            if (id != 0) {
                label = context.getString(id);
            }
        } catch (Exception ignored) {
            // The fallback label stays.
        }
        // Only message is escaped, so markup in it shows as plain text; flag 0 is
        // FROM_HTML_MODE_LEGACY.
        final CharSequence text = Html.fromHtml(
                "<font color='" + color + "'><b>" + symbol + " " + label + ": </b></font>" + Html.escapeHtml(String.valueOf(message)),
                0);
        // For example, a call from a coroutine on Dispatchers.IO is posted to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }

    /** context + element, as CoroutineContext.plus. */
    public static CoroutineContext plusContext(CoroutineContext context, CoroutineContext element) {
        return context.plus(element);
    }

    /** The charset's canonical name, as written into Accept-Charset / Content-Type headers. */
    public static String getCharsetName(Charset charset) {
        // name() is the canonical name, e.g. "UTF-8" for Charsets.UTF_8.
        return charset.name();
    }

    /**
     * ViewModelProvider.Factory's create(Class) default: a factory that only implements
     * create(Class, CreationExtras) does not support it.
     */
    public static <T> T createInstance(Class<?> modelClass) {
        // Always throws; callers have to use the CreationExtras overload.
        throw new UnsupportedOperationException(
                "`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
    }
}
