package app.script.tasks;

import java.util.concurrent.ThreadPoolExecutor;

import app.support.AppUtils;

/**
 * Stub: the callback EmojiCompat's background loader hands to the metadata loader (R8-renamed). A
 * failed load is passed to the outer callback and the loading executor is shut down.
 */
public class LoadCallback {
    public final AppUtils callback;
    public final ThreadPoolExecutor executor;

    public LoadCallback(AppUtils callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onFailed(Throwable throwable) {
        try {
            callback.onError(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
