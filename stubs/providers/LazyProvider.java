package providers;

import inject.Provider;

/**
 * Stand-in for Firebase's components.Lazy: a Provider that asks the given one once, on first get(),
 * and keeps the value.
 */
public final class LazyProvider implements Provider {
    private static final Object UNINITIALIZED = new Object();

    private volatile Object value = UNINITIALIZED;
    private volatile Provider provider;

    public LazyProvider(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    value = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
