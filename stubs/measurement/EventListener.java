package measurement;

import android.os.Bundle;

/**
 * Stub: Play services' AppMeasurementSdk.OnEventListener under the name the app uses.
 */
public interface EventListener {

    void onEvent(String origin, String name, Bundle params, long timestampInMillis);
}
