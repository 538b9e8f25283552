package bc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stub: a Ktor logger (an SLF4J Logger) under its obfuscated name; d logs a warning.
 */
public final class b_2 {
    public final Logger logger;

    public b_2(String name) {
        this.logger = LoggerFactory.getLogger(name);
    }

    public void d(String message) {
        logger.warn(message);
    }
}
