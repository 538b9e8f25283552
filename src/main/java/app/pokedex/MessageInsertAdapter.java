/*
 * Binds one entity's fields to the positional parameters of a prepared SQLite insert statement,
 * and the kind fixed at construction selects the column layout. Kind 0 writes six values from a
 * StoredMessage: the type fields as their value strings, params as JSON text, and the creation
 * time as epoch milliseconds. Other kinds write seven values from a stats entry and bind SQL NULL
 * for each absent string or date. The owner passed to the constructor is not stored.
 */
package app.pokedex;

import java.util.Date;

import org.json.JSONObject;

import androidx.sqlite.SQLiteStatement;

import stats.StatsEntry;

import storage.FileUtils;

public final class MessageInsertAdapter extends FileUtils {
    /**
     * Fixed at construction and checked on every bind call; MessageDao creates this adapter with
     * 0.
     */
    public final int kind;

    public MessageInsertAdapter(final int kind, final Object owner) {
        super();
        this.kind = kind;
    }

    // Kind 0 binds a StoredMessage, any other kind binds a StatsEntry
    @Override
    public final void bind(final SQLiteStatement statement, final Object entity) {
        switch (kind) {
            case 0: {
                StoredMessage message = (StoredMessage) entity;
                // Parameter indices are 1-based and must follow the placeholder order of the
                // insert SQL that the statement was prepared from.
                statement.bindLong(1, message.uid);
                statement.bindText(2, message.key);
                statement.bindText(3, message.messageType.value);
                JSONObject jSONObject = message.params;
                // A null params object is bound as SQL NULL rather than as text, while a non-null
                // one is stored as its JSON string, for example {"a":1}.
                String string = jSONObject == null ? null : jSONObject.toString();
                if (string == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, string);
                }
                statement.bindText(5, message.scriptType.value);
                // A null createdAt throws a NullPointerException here, because this branch does
                // not check it; the stats branch binds NULL for an absent date instead.
                statement.bindLong(6, message.createdAt.getTime());
                return;
            }
            default: {
                StatsEntry stat = (StatsEntry) entity;
                statement.bindLong(1, stat.id);
                String type = stat.scriptType;
                if (type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, type);
                }
                String name = stat.key;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, name);
                }
                String value = stat.message;
                if (value == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, value);
                }
                String details = stat.data;
                if (details == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, details);
                }
                Date createdAt = stat.createdAt;
                // updatedTime starts as null so that it stays null when updatedAt is absent; each
                // date becomes epoch milliseconds for column 6 or 7, or NULL when it is missing.
                Long updatedTime = null;
                Long createdTime;
                if (createdAt != null) {
                    createdTime = createdAt.getTime();
                } else {
                    createdTime = null;
                }
                if (createdTime == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, createdTime);
                }
                Date updatedAt = stat.updatedAt;
                if (updatedAt != null) {
                    updatedTime = updatedAt.getTime();
                }
                if (updatedTime == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, updatedTime);
                }
                return;
            }
        }
    }
}
