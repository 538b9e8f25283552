/*
 * Schedules heartbeat work on the given executor through HeartBeatTask. getHeartBeatsTask builds
 * the encoded payload (task kind 0), and flush records a heartbeat entry (kind 1). Both skip the
 * work while the device user is locked. Storage is wrapped in a LazyProvider, so it is only
 * created when a task first asks for it.
 */
package app.heartbeat;

import android.content.Context;
import android.os.UserManager;

import async.Task;

import storage.DatabaseFactory;

import inject.Provider;

import providers.LazyProvider;

import java.util.Set;
import java.util.concurrent.Executor;

import taskutil.ServiceChecker;

public final class HeartBeatController implements HeartBeatHook, HeartBeatSource {
	public final Set pending;
	public final Executor executor;
	public final Context context;
	public final Provider clock;
	public final LazyProvider storage;

	public HeartBeatController(final Context context, final String name, final Set pending, final Provider clock, final Executor executor) {
		this.storage = new LazyProvider(new DatabaseFactory(context, name));
		this.pending = pending;
		this.executor = executor;
		this.clock = clock;
		this.context = context;
	}

	public final Task getHeartBeatsTask() {
		if (!this.context.getSystemService(UserManager.class).isUserUnlocked()) {
			// A locked user gets an already completed task holding an empty string instead of a
			// payload.
			return ServiceChecker.completed("");
		}
		return ServiceChecker.submit(this.executor, new HeartBeatTask(this, 0));
	}

	public final void flush() {
		// With no pending entries, or while the user is locked, flush returns without submitting
		// anything.
		if (this.pending.size() <= 0) {
			ServiceChecker.completed(null);
			return;
		}
		if (!this.context.getSystemService(UserManager.class).isUserUnlocked()) {
			ServiceChecker.completed(null);
			return;
		}
		ServiceChecker.submit(this.executor, new HeartBeatTask(this, 1));
	}
}
