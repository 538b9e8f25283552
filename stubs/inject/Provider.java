package inject;

/**
 * Stand-in for Firebase's inject.Provider: get() gives the provided value.
 */
public interface Provider {
    Object get();
}
