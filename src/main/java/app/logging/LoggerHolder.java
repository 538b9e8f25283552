/*
 * Holds a logger factory chosen by the level given at construction: 1 selects a
 * NamedLoggerFactory, and any other value a DefaultLoggerFactory created with 10.
 */
package app.logging;

import defaults.DefaultLoggerFactory;

import java.util.concurrent.ConcurrentHashMap;

import logapi.LoggerFactory;

public final class LoggerHolder {
	public final int level;
	public final LoggerFactory factory;

	public LoggerHolder(int i) {
		this.level = i;
		switch (i) {
			case 1:
				this.factory = new NamedLoggerFactory();
				new ConcurrentHashMap();
				new ThreadLocal();
				new MdcThreadLocal();
				return;
			default:
				this.factory = new DefaultLoggerFactory(10);
				new ConcurrentHashMap();
				return;
		}
	}
}
