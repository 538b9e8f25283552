package measurement;

/**
 * Stub: Play services' Clock (DefaultClock) under the name the app uses: the wall-clock time in
 * milliseconds.
 */
public interface ManagedHook {

    long now();
}
