package app.automation;

import android.content.SharedPreferences;
import android.support.v4.media.session.MediaSessionCompat;

import app.download.AppHelper;
import logging.Logger2;

import net.brirenex.auto.AutoService;

/**
 * Holds the service and preferences; mediaToken is null until something assigns it.
 */
public final class MediaSessionHolder {

    public final AutoService service;
    public final SharedPreferences preferences;
    public MediaSessionCompat mediaToken;

    public MediaSessionHolder(AutoService service, SharedPreferences sharedPreferences) {
        this.service = service;
        this.preferences = sharedPreferences;
    }

    /**
     * Run when the volume keys are pressed up, down, down, up: turns the screen light back on
     * (turnOffScreen = CUSTOM_COMMAND turned it off when the script started).
     */
    public final void runCustomCommand() {
        Logger2.log("[runCustomCommand] turning the screen light on", "MediaSessionHolder");
        AppHelper.scheduleScreenOff(this.service, "on");
    }
}
