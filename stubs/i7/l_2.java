package i7;

/**
 * Stub: the logger of Ktor's default transformers under its obfuscated name (a).
 */
public final class l_2 {
    public static final bc.b_2 a = new bc.b_2("io.ktor.client.plugins.defaultTransformers");

    private l_2() {
    }
}
