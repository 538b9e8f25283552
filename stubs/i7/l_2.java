package i7;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stub: the logger of Ktor's default transformers under its obfuscated name (a).
 */
public final class l_2 {
    public static final Logger a = LoggerFactory.getLogger("io.ktor.client.plugins.defaultTransformers");

    private l_2() {
    }
}
