/*
 * List facade that stores nothing: every read reports an empty list, and every element added is
 * handed to an executor. add(index, element) wraps the element in DeliverValueRunnable, runs it on
 * the executor from b7.o_2.b and ignores the index. AbstractList.add(element) calls add(size(),
 * element), so a plain add takes the same path. Both kind values behave the same.
 */
package app.download;

import java.util.AbstractList;
import java.util.concurrent.Executor;

import net.brirenex.auto.WebViewSignatureActivity;
import runnables.DeliverValueRunnable;

public final class SignatureActivityList extends AbstractList {
    public final int kind;
    public final WebViewSignatureActivity activity;
    public final Executor executor;

    public SignatureActivityList(WebViewSignatureActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
        b7.n_2 executor = b7.o_2.b;
        this.executor = executor;
    }

    @Override
    public final void add(int index, Object element) {
        DeliverValueRunnable task = new DeliverValueRunnable(this, 0, element);
        this.executor.execute(task);
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // Values that are neither null nor a String return false at once. Null and Strings
                // go to AbstractList, which walks an iterator over size 0 and so finds nothing
                // either.
                return (obj == null ? false : !(obj instanceof String)) ? false : super.contains((String) obj);
            default:
                return (obj == null ? false : !(obj instanceof String)) ? false : super.contains((String) obj);
        }
    }

    @Override
    public final Object get(int index) {
        return null;
    }

    @Override
    public final int indexOf(Object obj) {
        switch (this.kind) {
            case 0:
                // Same rule as contains. With size 0 the inherited search returns -1 for every
                // argument.
                return (obj == null ? false : !(obj instanceof String)) ? -1 : super.indexOf((String) obj);
            default:
                return (obj == null ? false : !(obj instanceof String)) ? -1 : super.indexOf((String) obj);
        }
    }

    @Override
    public final int lastIndexOf(Object obj) {
        switch (this.kind) {
            case 0:
                return (obj == null ? false : !(obj instanceof String)) ? -1 : super.lastIndexOf((String) obj);
            default:
                return (obj == null ? false : !(obj instanceof String)) ? -1 : super.lastIndexOf((String) obj);
        }
    }

    /**
     * Edits by index do nothing and return null, since no element is ever stored to replace or
     * remove.
     */
    @Override
    public final Object remove(int index) {
        switch (this.kind) {
            case 0:
                return null;
            default:
                return null;
        }
    }

    @Override
    public final Object set(int index, Object obj) {
        switch (this.kind) {
            case 0:
                return null;
            default:
                return null;
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                // The inherited remove iterates the empty list, so it returns false for any
                // argument.
                return (obj == null ? false : !(obj instanceof String)) ? false : super.remove((String) obj);
            default:
                return (obj == null ? false : !(obj instanceof String)) ? false : super.remove((String) obj);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }
}
