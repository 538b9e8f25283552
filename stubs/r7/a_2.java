package r7;

/**
 * Stub: kotlinx.coroutines.CoroutineScope under its obfuscated name (the type h9.b0_2.b(context)
 * returns). It is a real CoroutineScope.
 */
public interface a_2 extends kotlinx.coroutines.CoroutineScope {
}
