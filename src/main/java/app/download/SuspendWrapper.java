package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapper extends ContinuationImpl {
    public int label;
    public final HttpForwarder this$0;
    public String L$0;
    public Object result;

    public SuspendWrapper(HttpForwarder httpForwarder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = httpForwarder;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.forwardRequest(null, null, null, null, this);
    }
}
