package measurement;

/**
 * Stub: Play services' event-name translation: resolve finds name in the first table and gives
 * the entry at the same place in the second, or null. MAPPING lists internal event names and
 * DEFAULTS their public names (only the pairs known here).
 */
public final class EventNameHelper {

    public static final String[] MAPPING = {
            "_e", "_f", "_s", "_au", "_cd", "_iap", "_ab", "_vs", "_ae", "_ou",
            "_nr", "_no", "_nd", "_nf", "_err", "_in"};
    public static final String[] DEFAULTS = {
            "user_engagement", "first_open", "session_start", "app_update", "app_clear_data",
            "in_app_purchase", "app_background", "screen_view", "app_exception", "os_update",
            "notification_receive", "notification_open", "notification_dismiss",
            "notification_foreground", "error", "app_install"};

    private EventNameHelper() {
    }

    public static String resolve(String name, String[] from, String[] to) {
        int count = Math.min(from.length, to.length);
        for (int i = 0; i < count; i++) {
            String candidate = from[i];
            if (candidate == null ? name == null : candidate.equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
