package core;

import java.util.Iterator;

/**
 * Stub: one of Kotlin's merged iterator classes (kind picks the merged variant); here it iterates
 * the given items in order, handing on to their own iterator. Callers do the matching themselves.
 */
public final class FilteringIterator implements Iterator<Object> {
    public final int kind;
    private final Iterator<?> iterator;

    public FilteringIterator(int kind, Iterable<?> items) {
        this.kind = kind;
        this.iterator = items.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
