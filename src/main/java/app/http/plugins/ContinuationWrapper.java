/*
 * Resumption frame for the suspending execute call: invokeSuspend stores the result, sets the sign
 * bit of label so execute treats this frame as resumed, and re-enters execute.
 */
package app.http.plugins;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object data;
    public int label;
    public final HttpClient client;

    public ContinuationWrapper(HttpClient client, ContinuationImpl continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.data = result;
        this.label |= Integer.MIN_VALUE;
        return this.client.execute(null, this);
    }
}
