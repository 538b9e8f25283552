/*
 * Supplies the concrete Room database behind BrireNexDatabase. DatabaseCallback serves as the open
 * delegate, and DaoFactory builds each DAO lazily by kind (0 messages, 1 stats). The invalidation
 * tracker watches the messages and stats tables. getChangeTracker wraps that tracker once, on
 * first call, together with Room's temp-table setting.
 */
package net.brirenex.auto.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import app.database.factory.DaoFactory;
import app.database.factory.DatabaseCallback;
import app.pokedex.MessageDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import room.ChangeTracker;

import stats.StatsDao;

/**
 * BrireNexDatabase as Room's compiler generates it: DatabaseCallback is the open delegate (schema
 * version 5), DaoFactory makes the DAOs on first use.
 */
public final class BrireNexDatabase_Impl extends BrireNexDatabase {
    /**
     * kotlin.Lazy defaults to synchronized initialization, so concurrent first calls to
     * messageDao() or statsDao() share one DAO instance.
     */
    private final Lazy _messageDao = LazyKt.lazy(new DaoFactory(this, 0));
    private final Lazy _statsDao = LazyKt.lazy(new DaoFactory(this, 1));
    private volatile ChangeTracker _changeTracker;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new DatabaseCallback(this);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Each FTS table is tracked through its content table: Room installs its change triggers
        // on the mapped name instead of on the virtual table.
        final Map<String, String> _shadowTablesMap = new HashMap<String, String>(2);
        _shadowTablesMap.put("messages", "messages_content");
        _shadowTablesMap.put("stats", "stats_content");
        final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages", "stats");
    }

    /**
     * The invalidation tracker as the open delegate works with it (trigger part and lock).
     */
    public ChangeTracker getChangeTracker() {
        ChangeTracker changeTracker = _changeTracker;
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second read inside it stops two threads from each building a tracker.
        if (changeTracker == null) {
            synchronized (this) {
                changeTracker = _changeTracker;
                if (changeTracker == null) {
                    changeTracker = new ChangeTracker(getInvalidationTracker(), getUseTempTrackingTable$room_runtime_release());
                    _changeTracker = changeTracker;
                }
            }
        }
        return changeTracker;
    }

    @Override
    public void clearAllTables() {
        // false tells performClear there are no foreign keys to handle while deleting the rows of
        // both tables.
        super.performClear(false, "messages", "stats");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Both lists are empty because neither DAO needs a type converter.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MessageDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(StatsDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public MessageDao messageDao() {
        return (MessageDao) _messageDao.getValue();
    }

    @Override
    public StatsDao statsDao() {
        return (StatsDao) _statsDao.getValue();
    }
}
