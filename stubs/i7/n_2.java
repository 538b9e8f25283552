package i7;

/**
 * Stub: the logger of Ktor's save-body plugin under its obfuscated name; a() gives it.
 */
public final class n_2 {
    private static final bc.b_2 LOGGER = new bc.b_2("io.ktor.client.plugins.SaveBody");

    private n_2() {
    }

    public static bc.b_2 a() {
        return LOGGER;
    }
}
