package crash;

import android.util.Log;

/**
 * Stub: front of a crash-reporting service (recordException). The service is not part of this
 * build, so recorded exceptions are written to the log instead.
 */
public final class Twine {
    private static final Twine INSTANCE = new Twine();

    private Twine() {
    }

    public static Twine getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("Twine", "Recorded exception", throwable);
    }
}
