/*
 * Forwards each logging call to a target chosen lazily by resolveDelegate: the delegate once one
 * is assigned, a no-op logger if created disabled, and otherwise a RecordingLogger that pushes
 * events onto the queue passed in by the factory. Equality and hash depend only on the name.
 * hasLogMethod caches, through reflection, whether the current delegate has a public
 * log(LoggingEvent) method.
 */
package app.logging;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import logapi.Logger2;

import org.slf4j.event.LoggingEvent;

import logevent.RecordingLogger;

public final class DelegatingLogger implements Logger2 {
	/**
	 * Volatile, so a delegate assigned on one thread is seen by logging calls on others; it is
	 * checked first on every call.
	 */
	public volatile Logger2 delegate;
	/**
	 * Created on first need by resolveDelegate and reused afterwards.
	 */
	public RecordingLogger eventLogger;
	public final String name;
	/**
	 * Null means not yet looked up; TRUE or FALSE caches the reflection result.
	 */
	public Boolean logMethodFound;
	public Method logMethod;
	public final Queue queue;
	public final boolean disabled;

	public DelegatingLogger(String str, LinkedBlockingQueue linkedBlockingQueue, boolean z) {
		this.name = str;
		this.queue = linkedBlockingQueue;
		this.disabled = z;
	}

	@Override
	public final boolean isTraceEnabled() {
		return resolveDelegate().isTraceEnabled();
	}

	@Override
	public final boolean isDebugEnabled() {
		return resolveDelegate().isDebugEnabled();
	}

	@Override
	public final void error(String str, Throwable th) {
		resolveDelegate().error(str, th);
	}

	@Override
	public final void debug(String str) {
		resolveDelegate().debug(str);
	}

	@Override
	public final void info(String str) {
		resolveDelegate().info(str);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Only an object of exactly this class with an equal name counts as equal.
		return obj != null && DelegatingLogger.class == obj.getClass() && this.name.equals(((DelegatingLogger) obj).name);
	}

	@Override
	public final boolean isInfoEnabled() {
		return resolveDelegate().isInfoEnabled();
	}

	@Override
	public final boolean isEnabledForLevel(int i) {
		return resolveDelegate().isEnabledForLevel(i);
	}

	@Override
	public final boolean isWarnEnabled() {
		return resolveDelegate().isWarnEnabled();
	}

	@Override
	public final int hashCode() {
		return this.name.hashCode();
	}

	@Override
	public final boolean isErrorEnabled() {
		return resolveDelegate().isErrorEnabled();
	}

	// Until a delegate is set, calls go to a logger that records events into the shared queue.
	public final Logger2 resolveDelegate() {
		if (this.delegate != null) {
			return this.delegate;
		}
		// disabled is fixed at construction, so a logger made while its factory was disabled stays
		// silent until a delegate is set.
		if (this.disabled) {
			return NoOpLogger.INSTANCE;
		}
		if (this.eventLogger == null) {
			Queue queue = this.queue;
			RecordingLogger recordingLogger = new RecordingLogger();
			recordingLogger.logger = this;
			recordingLogger.queue = queue;
			this.eventLogger = recordingLogger;
		}
		return this.eventLogger;
	}

	// Looks up once whether the delegate offers a log(LogEvent) method.
	public final boolean hasLogMethod() {
		if (this.logMethodFound != null) {
			return this.logMethodFound;
		}
		try {
			// Needs delegate to be set, since getClass() on null throws NullPointerException; the
			// cached answer is not refreshed if the delegate changes later.
			this.logMethod = this.delegate.getClass().getMethod("log", LoggingEvent.class);
			this.logMethodFound = Boolean.TRUE;
		} catch (NoSuchMethodException e) {
			this.logMethodFound = Boolean.FALSE;
		}
		return this.logMethodFound;
	}
}
