package app.download;

import java.io.File;

import logging.Logger2;

/**
 * Runs on the UI thread after StartupSetup (kind 1): reports that the log files are in place.
 */
public final class FileTaskRunnable implements Runnable {
    public final ActivityHolder holder;
    public final File file;
    public final int kind;

    public FileTaskRunnable(ActivityHolder holder, File file, int kind) {
        this.holder = holder;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only logs the absolute path of file; nothing is created or checked here.
        Logger2.log("[initLogCat] Logging to " + this.file.getAbsolutePath(), "MainActivity");
    }
}
