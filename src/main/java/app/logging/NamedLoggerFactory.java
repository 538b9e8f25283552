/*
 * Hands out one DelegatingLogger per name, creating it on first request and returning the cached
 * one afterwards; all of them share one event queue.
 */
package app.logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import logapi.Logger2;
import logapi.LoggerFactory;

public final class NamedLoggerFactory implements LoggerFactory {
	public volatile boolean disabled = false;
	public final ConcurrentHashMap loggers = new ConcurrentHashMap();
	public final LinkedBlockingQueue queue = new LinkedBlockingQueue();

	@Override
	public final synchronized Logger2 getLogger(String str) {
		DelegatingLogger delegatingLogger = (DelegatingLogger) this.loggers.get(str);
		if (delegatingLogger == null) {
			delegatingLogger = new DelegatingLogger(str, this.queue, this.disabled);
			this.loggers.put(str, delegatingLogger);
		}
		return delegatingLogger;
	}
}
