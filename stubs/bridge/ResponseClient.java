// Stand-in for a merged name: a listener that is sent (id, extras) messages, like Firebase's
// AnalyticsConnector.AnalyticsConnectorListener.onMessageTriggered, and that carries a receiver
// object (the MainActivity, for install status events).
package bridge;

import android.os.Bundle;

public abstract class ResponseClient {
    public Object receiver;

    public ResponseClient(Object receiver) {
        this.receiver = receiver;
    }

    public abstract void send(int id, Bundle extras);
}
