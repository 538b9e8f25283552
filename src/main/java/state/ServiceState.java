package state;

/**
 * The value a BackgroundTask of kind 2 hands back unchanged; it has no members of its own.
 */
public final class ServiceState {
}
