package h9;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Stub: kotlinx.coroutines.CoroutineDispatcher under its obfuscated name.
 */
public abstract class u_2 extends CoroutineDispatcher {
}
