package crash;

import android.os.Bundle;

/**
 * Stand-in for Crashlytics' analytics event logger: logs one event with its parameters.
 */
public interface EventLogger {
    void logEvent(Bundle params);
}
