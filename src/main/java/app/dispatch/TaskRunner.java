package app.dispatch;

import android.content.Context;

import com.topjohnwu.superuser.Shell;

import app.download.ScreenLightCommand;
import logging.Logger2;

/**
 * A task posted on the main handler. Kind 6 (AppHelper.scheduleScreenOff): runs the custom
 * screen command, the off-screen binary stored at offScreenPath, with mode ("on" or "off") as
 * root, and hands its result to ScreenLightCommand.
 */
public final class TaskRunner implements Runnable {
    public final Context context;
    public final int kind;
    public final String mode;

    public TaskRunner(Context context, int kind, String mode) {
        this.context = context;
        this.kind = kind;
        this.mode = mode;
    }

    @Override
    public final void run() {
        String path = this.context.getSharedPreferences("net.brirenex.auto.v2", Context.MODE_PRIVATE).getString("offScreenPath", "");
        Logger2.log("[scheduleScreenOff] Turn " + this.mode + " the screen with " + path, "ScreenUtils");
        // The path is quoted so spaces survive. With &&, the binary runs only if chmod succeeded.
        // The mode is appended unquoted.
        Shell.cmd("chmod 755 \"" + path + "\" && \"" + path + "\" " + this.mode).submit(new ScreenLightCommand(this.mode, 0));
    }
}
