package logevent;

import java.util.Queue;

import org.slf4j.event.Level;
import org.slf4j.event.SubstituteLoggingEvent;

import logapi.Logger2;

/**
 * Stub: SLF4J's EventRecordingLogger under the name the app uses. Every level is enabled; each
 * call is recorded as a real SLF4J SubstituteLoggingEvent (level, message, throwable, thread,
 * time) in queue, for replay once a real logger takes over. logger is the logger it stands in for.
 */
public final class RecordingLogger implements Logger2 {

    public Logger2 logger;
    public Queue queue;

    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public void error(String message, Throwable throwable) {
        record(Level.ERROR, message, throwable);
    }

    @Override
    public void debug(String message) {
        record(Level.DEBUG, message, null);
    }

    @Override
    public void info(String message) {
        record(Level.INFO, message, null);
    }

    private void record(Level level, String message, Throwable throwable) {
        // SLF4J's EventRecordingLogger also sets the event's logger and logger name; this stub
        // leaves both unset.
        SubstituteLoggingEvent event = new SubstituteLoggingEvent();
        event.setTimeStamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setThreadName(Thread.currentThread().getName());
        event.setMessage(message);
        event.setThrowable(throwable);
        queue.add(event);
    }
}
