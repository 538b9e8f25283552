package h9;

/**
 * Stub: kotlinx.coroutines.Dispatchers under its obfuscated name: a = Default.
 */
public final class k0_2 {
    public static final o9.e_2 a = o9.e_2.INSTANCE;

    private k0_2() {
    }
}
