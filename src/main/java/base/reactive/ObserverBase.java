/*
 * Abstract base that is itself a CoroutineScope and adds no members.
 */
package base.reactive;

import kotlinx.coroutines.CoroutineScope;

public abstract class ObserverBase implements CoroutineScope {
}
