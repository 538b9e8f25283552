package m8;

import kotlin.coroutines.CoroutineContext;

/**
 * Stub: Kotlin's CoroutineContext.Element under its obfuscated name.
 */
public interface f_2 extends CoroutineContext.Element {
}
