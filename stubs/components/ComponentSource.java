package components;

/**
 * Stand-in for a Firebase components marker interface that the merged ComponentFactory carries; it
 * declares no members.
 */
public interface ComponentSource {
}
