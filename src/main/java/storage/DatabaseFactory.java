/*
 * Provides heartbeat storage on demand: each get call builds a new HeartBeatStorage from the
 * context and name given at construction, so nothing is cached between calls.
 */
package storage;

import android.content.Context;

import app.heartbeat.HeartBeatStorage;

import inject.Provider;

/**
 * Makes the heartbeat storage of one persistence key.
 */
public final class DatabaseFactory implements Provider {
    public final Context context;
    public final String name;

    public DatabaseFactory(final Context context, final String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public final Object get() {
        return new HeartBeatStorage(this.context, this.name);
    }
}
