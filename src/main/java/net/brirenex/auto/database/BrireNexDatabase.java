package net.brirenex.auto.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.pokedex.MessageDao;

import persistence.DatabaseBuilder;

import stats.StatsDao;

/**
 * The app's Room database (file "brirenex.db", version 5): the messages and stats FTS tables. Room
 * builds BrireNexDatabase_Impl; one instance is shared (instance).
 */
public abstract class BrireNexDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion();
    public static volatile BrireNexDatabase instance;

    public abstract MessageDao messageDao();

    public abstract StatsDao statsDao();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The shared database, built on first use from the application context.
         */
        public final BrireNexDatabase getInstance(final Context context) {
            // Double-checked locking: the volatile field publishes a fully built instance, and the
            // second read inside the lock stops two threads from building two databases.
            BrireNexDatabase database = instance;
            if (database == null) {
                synchronized (this) {
                    database = instance;
                    if (database == null) {
                        // Uses the application context, so the shared database never holds on to
                        // an activity.
                        database = new DatabaseBuilder(context.getApplicationContext()).build();
                        instance = database;
                    }
                }
            }
            return database;
        }
    }
}
