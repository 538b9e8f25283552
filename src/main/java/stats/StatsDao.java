package stats;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.heartbeat.ComponentFactory;
import app.http.plugins.ConfigurableLambda;
import app.pokedex.MessageInsertAdapter;

import kotlin.Unit;

/**
 * DAO of the stats table (as Room generates it): the stats row of a player and script type, and
 * writing rows.
 */
public final class StatsDao {
    public final RoomDatabase database;
    public final MessageInsertAdapter insertAdapter;
    public final ComponentFactory updateAdapter;

    /**
     * Both adapters are made once and reused by every insert and update.
     */
    public StatsDao(final RoomDatabase database) {
        this.database = database;
        // Any kind but 0 makes this adapter bind StatsEntry rows.
        this.insertAdapter = new MessageInsertAdapter(1, this);
        // Binds the update statement's parameters (bindEntity).
        this.updateAdapter = new ComponentFactory(this);
    }

    /**
     * The stats row whose key is the player id and whose script_type matches, or null.
     */
    public final StatsEntry getStats(final String key, final String scriptType) {
        // Read-only, with no transaction (the second and third arguments).
        return (StatsEntry) DBUtil.performBlocking(this.database, true, false, new ConfigurableLambda(key, scriptType, this));
    }

    /**
     * Inserts entry; an id of 0 lets SQLite choose the rowid.
     */
    public final void insert(final StatsEntry entry) {
        // Writable and inside a transaction, so a failed step leaves nothing half written.
        DBUtil.performBlocking(this.database, false, true, (SQLiteConnection _connection) -> {
            // nullif turns an id of 0 into NULL, so SQLite picks the rowid; any other id is stored
            // as given. OR ABORT makes a constraint clash throw.
            SQLiteStatement statement = _connection.prepare("INSERT OR ABORT INTO `stats` (`rowid`,`script_type`,`key`,`message`,`data`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)");
            try {
                this.insertAdapter.bind(statement, entry);
                statement.step();
                return Unit.INSTANCE;
            } finally {
                // Closed even when bind or step throws.
                statement.close();
            }
        });
    }

    /**
     * Rewrites the row whose rowid is entry.id.
     */
    public final void update(final StatsEntry entry) {
        DBUtil.performBlocking(this.database, false, true, (SQLiteConnection _connection) -> {
            // Eight placeholders: seven new column values, then the rowid to match. When no row
            // matches, nothing changes and nothing is thrown.
            SQLiteStatement statement = _connection.prepare("UPDATE OR ABORT `stats` SET `rowid` = ?,`script_type` = ?,`key` = ?,`message` = ?,`data` = ?,`created_at` = ?,`updated_at` = ? WHERE `rowid` = ?");
            try {
                this.updateAdapter.bindEntity(statement, entry);
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        });
    }
}
