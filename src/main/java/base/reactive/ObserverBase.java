package base.reactive;

import scope.CoroutineScope;

/**
 * Abstract base with no members; subclasses implement CoroutineScope.
 */
public abstract class ObserverBase implements CoroutineScope {
}
