package intents;

import android.content.Intent;

/**
 * Reads the "ACTION" extra that starts of AutoService carry.
 */
public final class ServiceChecker {
    private ServiceChecker() {
    }

    /**
     * True when the intent's "ACTION" extra equals action.
     */
    public static boolean hasAction(Intent intent, String action) {
        // Calling equals on action makes an intent without the extra false instead of an
        // exception.
        return action.equals(intent.getStringExtra("ACTION"));
    }
}
