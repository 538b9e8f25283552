package com.topjohnwu.superuser;

import java.util.AbstractList;
import java.util.concurrent.Executor;

/**
 * Stand-in for libsu's CallbackList (not served): a list that stores nothing and hands every
 * added element to onAddElement, run on the main thread (or on the executor given).
 */
public abstract class CallbackList<E> extends AbstractList<E> {
    protected final Executor mExecutor;

    protected CallbackList() {
        this(b7.o_2.b);
    }

    protected CallbackList(Executor executor) {
        this.mExecutor = executor;
    }

    public abstract void onAddElement(E e);

    @Override
    public void add(int index, E element) {
        mExecutor.execute(() -> onAddElement(element));
    }

    @Override
    public E get(int index) {
        return null;
    }

    @Override
    public int size() {
        return 0;
    }
}
