package defaults;

import app.logging.NoOpLogger;

import logapi.Logger2;
import logapi.LoggerFactory;

/**
 * Stub: SLF4J's NOPLoggerFactory under the name the app uses: every name gets the shared
 * NoOpLogger. kind is the merged-class number R8 added and is only kept.
 */
public final class DefaultLoggerFactory implements LoggerFactory {

    public final int kind;

    public DefaultLoggerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Logger2 getLogger(String name) {
        return NoOpLogger.INSTANCE;
    }
}
