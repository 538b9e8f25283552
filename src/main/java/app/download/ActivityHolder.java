package app.download;

import android.app.Activity;

/**
 * Holds the activity a StartupSetup step runs for.
 */
public final class ActivityHolder {
    public final Activity activity;

    /**
     * The field is final, so a holder keeps the activity it was built with.
     */
    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
