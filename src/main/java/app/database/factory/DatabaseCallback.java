package app.database.factory;

import androidx.recyclerview.widget.z_2;

import builder.GrowableList;

import collection.FileUtils;

import app.support2.AppUtil;

import java.util.LinkedHashSet;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

import net.brirenex.auto.database.BrireNexDatabase_Impl;

import room.ChangeTracker;
import room.ObserverState;
import room.SqlHelper;
import room.TriggerTracker;

import schema.FtsInfo;
import schema.FtsInfoReader;

import sqlite.DbConnection;
import sqlite.DbStatement;

import text.StringUtil;

import validation.ValidationResult;

public final class DatabaseCallback extends z_2 {
    public final BrireNexDatabase_Impl database;

    public DatabaseCallback(BrireNexDatabase_Impl brireNexDatabase_Impl) {
        // The first hash is the same string that a() writes into room_master_table, so change both
        // together.
        super(5, "eaefc2644e59a629a5b567deb17d349b", "7e3cb839757948391d6233b807144cdb");
        this.database = brireNexDatabase_Impl;
    }

    @Override // androidx.recyclerview.widget.z_2
    public final void a(DbConnection connection) {
        // These CREATE statements must stay identical to the ones parsed in v(), or validation
        // reports a mismatch.
        SqlHelper.execSQL(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `messages` USING FTS4(`key` TEXT NOT NULL, `type` TEXT NOT NULL, `params` TEXT, `script_type` TEXT NOT NULL, `created_at` INTEGER NOT NULL)");
        SqlHelper.execSQL(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `stats` USING FTS4(`script_type` TEXT DEFAULT 'AUTO_GRUNT', `key` TEXT, `message` TEXT, `data` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        SqlHelper.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single identity row, even when this runs
        // again.
        SqlHelper.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eaefc2644e59a629a5b567deb17d349b')");
    }

    @Override
    public final void c(DbConnection connection) {
        // Only the two FTS tables are dropped. room_master_table is left in place.
        SqlHelper.execSQL(connection, "DROP TABLE IF EXISTS `messages`");
        SqlHelper.execSQL(connection, "DROP TABLE IF EXISTS `stats`");
    }

    @Override
    public final void r(DbConnection connection) {
    }

    @Override
    public final void s(DbConnection connection) {
        ChangeTracker changeTracker = this.database.getChangeTracker();
        TriggerTracker triggerTracker = changeTracker.triggerTracker;
        // query_only tells whether this connection is read-only.
        DbStatement statement = connection.prepare("PRAGMA query_only");
        boolean queryOnly;
        try {
            statement.step();
            queryOnly = statement.readBoolean();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // The statement is closed on the failure path as well, and the original throwable
                // is then rethrown.
                AppUtil.closeResource(statement, th);
            }
        }
        AppUtil.closeResource(statement, null);
        // The modification log is only set up on writable connections.
        if (!queryOnly) {
            SqlHelper.execSQL(connection, "PRAGMA temp_store = MEMORY");
            SqlHelper.execSQL(connection, "PRAGMA recursive_triggers = 1");
            // Drops any leftover log table before it is created again, so no stale rows from an
            // earlier open survive.
            SqlHelper.execSQL(connection, "DROP TABLE IF EXISTS room_table_modification_log");
            if (triggerTracker.useTempTable) {
                SqlHelper.execSQL(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            } else {
                // With TEMP removed, the log table is created as an ordinary table instead of a
                // temporary one.
                SqlHelper.execSQL(connection, StringUtil.replace("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
            }
            ObserverState observerState = triggerTracker.observerState;
            ReentrantLock reentrantLock = observerState.lock;
            reentrantLock.lock();
            try {
                // Set under the observer lock, so that the tracker resyncs its triggers on this
                // fresh connection.
                observerState.needsSync = true;
            } finally {
                reentrantLock.unlock();
            }
        }
        // Briefly takes the tracker lock without doing any work under it.
        synchronized (changeTracker.lock) {
        }
    }

    @Override
    public final void t(DbConnection connection) {
    }

    @Override
    public final void u(DbConnection connection) {
        // Names are collected first, and the statement is closed before any DROP runs.
        GrowableList triggerNames = new GrowableList(10);
        DbStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (statement.step()) {
                triggerNames.add(statement.getText(0));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AppUtil.closeResource(statement, th);
            }
        }
        AppUtil.closeResource(statement, null);
        ListIterator iterator = FileUtils.build(triggerNames).listIterator(0);
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            // Only triggers with this prefix are dropped. Other triggers are kept.
            if (StringUtil.startsWith(str, "room_fts_content_sync_")) {
                SqlHelper.execSQL(connection, "DROP TRIGGER IF EXISTS ".concat(str));
            }
        }
    }

    @Override
    public final ValidationResult v(DbConnection connection) {
        // Column names must mirror the messages CREATE statement in a(), in the same order.
        LinkedHashSet messageColumns = new LinkedHashSet();
        messageColumns.add("key");
        messageColumns.add("type");
        messageColumns.add("params");
        messageColumns.add("script_type");
        messageColumns.add("created_at");
        FtsInfo expectedMessages = new FtsInfo("messages", messageColumns, FtsInfoReader.parseOptions("CREATE VIRTUAL TABLE IF NOT EXISTS `messages` USING FTS4(`key` TEXT NOT NULL, `type` TEXT NOT NULL, `params` TEXT, `script_type` TEXT NOT NULL, `created_at` INTEGER NOT NULL)"));
        FtsInfo foundMessages = FtsInfoReader.read(connection, "messages");
        // Returns on the first mismatch, so stats is not checked when messages already differs.
        if (!expectedMessages.equals(foundMessages)) {
            return new ValidationResult("messages(net.brirenex.auto.database.message.Message).\n Expected:\n" + expectedMessages + "\n Found:\n" + foundMessages, false);
        }

        LinkedHashSet statsColumns = new LinkedHashSet();
        statsColumns.add("script_type");
        statsColumns.add("key");
        statsColumns.add("message");
        statsColumns.add("data");
        statsColumns.add("created_at");
        statsColumns.add("updated_at");
        FtsInfo expectedStats = new FtsInfo("stats", statsColumns, FtsInfoReader.parseOptions("CREATE VIRTUAL TABLE IF NOT EXISTS `stats` USING FTS4(`script_type` TEXT DEFAULT 'AUTO_GRUNT', `key` TEXT, `message` TEXT, `data` TEXT, `created_at` INTEGER, `updated_at` INTEGER)"));
        FtsInfo foundStats = FtsInfoReader.read(connection, "stats");
        if (!expectedStats.equals(foundStats)) {
            return new ValidationResult("stats(net.brirenex.auto.database.stats.Stats).\n Expected:\n" + expectedStats + "\n Found:\n" + foundStats, false);
        }
        // A null message with true means both tables matched their expected definitions.
        return new ValidationResult(null, true);
    }
}
