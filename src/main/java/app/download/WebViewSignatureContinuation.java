package app.download;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.brirenex.auto.WebViewSignatureActivity;

/**
 * Holds state for WebViewSignatureActivity.updateWebView. On resume, invokeSuspend hands this same
 * object back to it.
 */
public final class WebViewSignatureContinuation extends ContinuationImpl {
    public Object lastResult;
    public int flags;
    public Map map;
    public List list;
    public Iterator iterator;
    public int index;
    public int count;
    public int total;
    public int step;
    public final WebViewSignatureActivity activity;

    public WebViewSignatureContinuation(WebViewSignatureActivity activity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so updateWebView can read the resumed value from this object.
        this.lastResult = obj;
        // the high bit marks this continuation as being resumed
        this.flags |= Integer.MIN_VALUE;
        return WebViewSignatureActivity.updateWebView(this.activity, this);
    }
}
