package i7;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stub: the logger of Ktor's save-body plugin under its obfuscated name; a() gives it.
 */
public final class n_2 {
    private static final Logger LOGGER = LoggerFactory.getLogger("io.ktor.client.plugins.SaveBody");

    private n_2() {
    }

    public static Logger a() {
        return LOGGER;
    }
}
