package o7;

import io.ktor.client.utils.ClientEventsKt;
import io.ktor.events.EventDefinition;

/**
 * Stub: Ktor's client event definitions under their obfuscated name: e = HttpResponseCancelled.
 */
public final class a_2 {
    public static final EventDefinition e = ClientEventsKt.getHttpResponseCancelled();

    private a_2() {
    }
}
