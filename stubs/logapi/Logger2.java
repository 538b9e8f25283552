package logapi;

/**
 * Stub: the members of org.slf4j.Logger the app's logging classes implement, under the name they
 * use. isEnabledForLevel takes SLF4J's level number (Level.toInt(): ERROR 40, WARN 30, INFO 20,
 * DEBUG 10, TRACE 0) and asks the matching isXEnabled, as SLF4J's default method does.
 */
public interface Logger2 {

    boolean isTraceEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    void error(String message, Throwable throwable);

    void debug(String message);

    void info(String message);

    default boolean isEnabledForLevel(int level) {
        switch (level) {
            case 0:
                return isTraceEnabled();
            case 10:
                return isDebugEnabled();
            case 20:
                return isInfoEnabled();
            case 30:
                return isWarnEnabled();
            case 40:
                return isErrorEnabled();
            default:
                throw new IllegalArgumentException("Level [" + level + "] not recognized.");
        }
    }
}
