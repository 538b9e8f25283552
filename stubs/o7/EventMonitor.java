package o7;

import io.ktor.events.EventDefinition;
import io.ktor.events.Events;

/**
 * Stub: Ktor's Events (a client's monitor) as the app's copy of HttpClient uses it: raise(definition)
 * raises the event on the real monitor, without a value.
 */
public final class EventMonitor {
    public final Events events;

    public EventMonitor(Events events) {
        this.events = events;
    }

    @SuppressWarnings("unchecked")
    public void raise(EventDefinition definition) {
        events.raise(definition, null);
    }
}
