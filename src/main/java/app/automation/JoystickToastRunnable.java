/*
 * Shows a warning toast about the teleport service lookup. Kind 0 reports that no service was
 * found, and any other kind reports that several were found.
 */
package app.automation;

import app.download.Translation;
import app.util.CodecUtil;

public final class JoystickToastRunnable implements Runnable {
    public final int kind;
    public final TeleportManager owner;

    public JoystickToastRunnable(TeleportManager teleportManager, int kind) {
        this.kind = kind;
        this.owner = teleportManager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CodecUtil.showWarningToast(1, this.owner.service, Translation.translate("gps_joystick_not_found"));
                return;
            // JoystickServiceLookup posts kind 1 here, after it has seen more than one match.
            default:
                CodecUtil.showWarningToast(1, this.owner.service, Translation.translate("gps_joystick_multi"));
        }
    }
}
