package stats;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.pokedex.MessageInsertAdapter;

import converters.TypeConverters;

import java.util.Date;

import kotlin.Unit;

import z1.h_2;

/**
 * DAO of the stats table (as Room generates it): the stats row of a player and script type, and
 * writing rows.
 */
public final class StatsDao {
    public final RoomDatabase database;
    public final MessageInsertAdapter insertAdapter;

    public StatsDao(final RoomDatabase database) {
        this.database = database;
        // Any kind but 0 makes this adapter bind StatsEntry rows.
        this.insertAdapter = new MessageInsertAdapter(1, this);
    }

    /**
     * The stats row whose key is the player id and whose script_type matches, or null.
     */
    public final StatsEntry getStats(final String key, final String scriptType) {
        return (StatsEntry) h_2.h(this.database, (SQLiteConnection _connection) -> {
            SQLiteStatement statement = _connection.prepare("SELECT *, rowid FROM stats WHERE `key` = ? AND script_type = ? LIMIT 1");
            try {
                statement.bindText(1, key);
                statement.bindText(2, scriptType);
                int colIndex = h_2.d(statement, "script_type");
                int colIndex2 = h_2.d(statement, "key");
                int colIndex3 = h_2.d(statement, "message");
                int colIndex4 = h_2.d(statement, "data");
                int colIndex5 = h_2.d(statement, "created_at");
                int colIndex6 = h_2.d(statement, "updated_at");
                int rowidColumnIndex = h_2.d(statement, "rowid");
                if (statement.step()) {
                    String type = statement.isNull(colIndex) ? null : statement.getText(colIndex);
                    String keyVal = statement.isNull(colIndex2) ? null : statement.getText(colIndex2);
                    String message = statement.isNull(colIndex3) ? null : statement.getText(colIndex3);
                    String data = statement.isNull(colIndex4) ? null : statement.getText(colIndex4);
                    Date createdAt = TypeConverters.toDate(statement.isNull(colIndex5) ? null : Long.valueOf(statement.getLong(colIndex5)));
                    Date updatedAt = TypeConverters.toDate(statement.isNull(colIndex6) ? null : Long.valueOf(statement.getLong(colIndex6)));
                    return new StatsEntry((int) statement.getLong(rowidColumnIndex), type, keyVal, message, data, createdAt, updatedAt);
                }
                return null;
            } finally {
                statement.close();
            }
        }, false);
    }

    /**
     * Inserts entry; an id of 0 lets SQLite choose the rowid.
     */
    public final void insert(final StatsEntry entry) {
        h_2.h(this.database, (SQLiteConnection _connection) -> {
            SQLiteStatement statement = _connection.prepare("INSERT OR ABORT INTO `stats` (`rowid`,`script_type`,`key`,`message`,`data`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)");
            try {
                this.insertAdapter.bind(statement, entry);
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, true);
    }

    /**
     * Rewrites the row whose rowid is entry.id.
     */
    public final void update(final StatsEntry entry) {
        h_2.h(this.database, (SQLiteConnection _connection) -> {
            SQLiteStatement statement = _connection.prepare("UPDATE OR ABORT `stats` SET `rowid` = ?,`script_type` = ?,`key` = ?,`message` = ?,`data` = ?,`created_at` = ?,`updated_at` = ? WHERE `rowid` = ?");
            try {
                statement.bindLong(1, entry.id);
                bindNullable(statement, 2, entry.scriptType);
                bindNullable(statement, 3, entry.key);
                bindNullable(statement, 4, entry.message);
                bindNullable(statement, 5, entry.data);
                if (entry.createdAt == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entry.createdAt.getTime());
                }
                if (entry.updatedAt == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entry.updatedAt.getTime());
                }
                statement.bindLong(8, entry.id);
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, true);
    }

    private static void bindNullable(final SQLiteStatement statement, final int index, final String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
