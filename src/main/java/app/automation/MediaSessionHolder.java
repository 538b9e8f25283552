package app.automation;

import android.content.SharedPreferences;
import android.support.v4.media.session.o_2;

import net.brirenex.auto.AutoService;

/**
 * Holds the service and preferences; mediaToken is null until something assigns it.
 */
public final class MediaSessionHolder {

    public final AutoService service;
    public final SharedPreferences preferences;
    public o_2 mediaToken;

    public MediaSessionHolder(AutoService service, SharedPreferences sharedPreferences) {
        this.service = service;
        this.preferences = sharedPreferences;
    }
}
