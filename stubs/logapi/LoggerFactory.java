package logapi;

/**
 * Stub: org.slf4j.ILoggerFactory under the name the app uses, handing out Logger2.
 */
public interface LoggerFactory {

    Logger2 getLogger(String name);
}
