/*
 * Reads the messages for one script type that were created after a given time, newest rowid first,
 * and maps each row to a StoredMessage. Column positions are looked up by name once, before any
 * row is read. Each row's text fields are then converted to a message type, a JSON params object,
 * a script type and a Date. Any failure, including checked JSON parse errors, is rethrown
 * unchanged through sneakyThrow, and once prepared the statement is closed on every path.
 */
package app.pokedex;

import cache.StatementCache;

import converters.TypeConverters;

import download.ScriptType;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.heartbeat.ComponentFactory;

import kotlin.text.StringsKt;

import androidx.room.util.SQLiteStatementUtil;

public final class MessageQuery implements Function1 {
    public final long _createdAt;
    public final String _scriptType;
    public final MessageDao _dao;

    public MessageQuery(final String str, final long j, final MessageDao dao) {
        this._scriptType = str;
        this._createdAt = j;
        this._dao = dao;
    }

    @Override
    public final Object invoke(final Object o) {
        try {
            final SQLiteConnection _connection = (SQLiteConnection) o;
            // The comparison on created_at is strict, so a cutoff of 1000 returns a row stamped
            // 1001 but not one stamped 1000. rowid is selected explicitly so that it can fill uid.
            SQLiteStatement _stmt = _connection.prepare("SELECT *, rowid FROM messages WHERE script_type = ? AND created_at > (?) ORDER BY rowid DESC");
            try {
                _stmt.bindText(1, this._scriptType);
                _stmt.bindLong(2, this._createdAt);
                // Each lookup throws if that column is missing from the result, so a schema
                // mismatch fails before any row is read.
                int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
                int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                int _columnIndexOfParams = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "params");
                int _columnIndexOfScriptType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "script_type");
                int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
                int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rowid");
                final List<StoredMessage> _result = new ArrayList<>();
                while (_stmt.step()) {
                    final String _tmpKey = _stmt.getText(_columnIndexOfKey);
                    final String _tmpType = _stmt.getText(_columnIndexOfType);
                    final StatementCache _converters = this._dao.statementCache;
                    final MessageType _tmpMessageType = TypeConverters.toMessageType(_tmpType);
                    String _tmpParams = null;
                    if (!_stmt.isNull(_columnIndexOfParams)) {
                        _tmpParams = _stmt.getText(_columnIndexOfParams);
                    }
                    // Missing or blank params are read back as no JSON object
                    final JSONObject _tmpParamsObject = _tmpParams != null && !StringsKt.isBlank(_tmpParams) ? new JSONObject(_tmpParams) : null;
                    final ScriptType _tmpScriptType = ComponentFactory.findByName(_stmt.getText(_columnIndexOfScriptType));
                    // A NULL created_at becomes a null Date and is rejected below, so every
                    // returned message has a creation date.
                    final Date _tmpCreatedAt = TypeConverters.toDate(_stmt.isNull(_columnIndexOfCreatedAt) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfCreatedAt)));
                    if (_tmpCreatedAt == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    // The 64-bit rowid is cast to int, which keeps only its low 32 bits.
                    final int _tmpUid = (int) _stmt.getLong(_columnIndexOfUid);
                    _result.add(new StoredMessage(_tmpUid, _tmpKey, _tmpMessageType, _tmpParamsObject, _tmpScriptType, _tmpCreatedAt));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        } catch (Throwable thrown) {
            // sneakyThrow is given a return type only so that the call can sit in a throw
            // statement; it never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable propagates as-is, without
        // being wrapped or declared.
        throw (T) thrown;
    }
}
