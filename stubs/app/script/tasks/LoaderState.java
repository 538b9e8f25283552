package app.script.tasks;

import java.util.concurrent.Executor;

/**
 * Stub: the state of EmojiCompat's font-request metadata loader (R8-renamed): the executor the
 * load runs on, set under lock.
 */
public class LoaderState {
    public final Object lock = new Object();
    public Executor executor;
}
