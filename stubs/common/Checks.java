package common;

/**
 * Stub: Play services' Preconditions.checkNotNull under the name the app uses.
 */
public final class Checks {

    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
