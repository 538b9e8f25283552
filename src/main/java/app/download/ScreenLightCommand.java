/*
 * Handles the result of a shell command that switches the screen light, and if that command fails,
 * runs a direct brightness write as a second command. A kind-0 instance checks the first command's
 * output. The fallback is submitted asynchronously with a kind-1 instance of the same class, whose
 * only job is to log.
 */
package app.download;

import java.util.List;

import com.topjohnwu.superuser.Shell;

import kotlin.collections.CollectionsKt;
import logging.Logger2;

/**
 * Shell result callback for turning the screen light on or off.
 * Kind 0 checks the first command's output and falls back to writing the backlight
 * brightness directly; any other kind only logs the result of that fallback.
 */
public final class ScreenLightCommand implements Shell.ResultCallback {
    public final String mode;
    public final int kind;

    public ScreenLightCommand(String str, int i) {
        this.kind = i;
        this.mode = str;
    }

    @Override
    public final void onResult(Shell.Result shellResult) {
        switch (kind) {
            case 0: {
                if (shellResult.getCode() == 0) {
                    List<String> input = shellResult.getOut();
                    Iterable<String> list = input;

                    // Joins every output line with newlines; a limit of -1 means nothing is
                    // truncated.
                    String str = CollectionsKt.joinToString(list, "\n", "", "", -1, "...", null);

                    String action = mode;
                    // Success needs both exit code 0 and this confirmation text; if either is
                    // missing, control falls through to the fallback.
                    if (str.contains("Device screen turned ".concat(action))) {
                        Logger2.log("Turn ".concat(action) + " the screen light", "ScreenUtils");
                        return;
                    }
                }
                String action = mode;
                // Only the exact mode "off" writes 0; any other mode writes 1.
                int value = action.equals("off") ? 0 : 1;
                // Writes to the lcd-backlight file when it exists, and to panel0-backlight
                // otherwise.
                Shell.cmd(
                                "[[ -f /sys/class/leds/lcd-backlight/brightness ]] && " +
                                        "(echo " + value + " > /sys/class/leds/lcd-backlight/brightness)" +
                                        " || (" +
                                        "echo " + value + " > /sys/class/backlight/panel0-backlight/brightness" +
                                        ")"
                        )
                        .submit(new ScreenLightCommand(action, 1));
                return;
            }
            default:
                String action = mode;
                Logger2.log("Turn ".concat(action) + " the screen light (old method)", "ScreenUtils");
        }
    }
}
