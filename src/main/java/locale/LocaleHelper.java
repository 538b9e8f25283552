package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the app language and keeps the push-message settings (PUSH_NOTIFICATION and
 * PUSH_NOTIFICATION_TITLE) that AppUtil.sendMessage reads.
 */
public final class LocaleHelper {
    /** Whether messages are also pushed to the user as notifications. */
    public static volatile boolean pushNotificationEnabled;
    /** Title of pushed messages; null means the app name. */
    public static volatile String pushNotificationTitle;

    private LocaleHelper() {
    }

    /**
     * Applies a language tag such as "en", "de" or "zh-rCN" (language, then the country two
     * characters after the dash).
     */
    public static void setLocale(Context context, String languageTag) {
        Locale locale;
        int dashIndex = languageTag.indexOf("-");
        if (dashIndex > -1) {
            locale = new Locale(languageTag.substring(0, dashIndex), languageTag.substring(dashIndex + 2));
        } else {
            locale = new Locale(languageTag);
        }
        applyLocale(context, locale);
    }

    /**
     * Makes locale the default and the locale of the context's resources.
     */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Context context, Locale locale) {
        // This also changes the JVM-wide default locale, which formatting elsewhere in the process
        // uses.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Works on a copy, so the live configuration changes only through updateConfiguration.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
