package z1;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

import sqlite.ConnectionAdapter;

/**
 * Stub: Room's generated-code helpers under an obfuscated name: d = SQLiteStatementUtil
 * .getColumnIndexOrThrow, h = DBUtil.performBlocking (a read when not in a transaction, a write
 * inside one, as Room's generated DAOs call it). The block gets the connection through
 * sqlite.ConnectionAdapter, so it may use the app's names for it.
 */
public final class h_2 {
    private h_2() {
    }

    public static int d(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    public static Object h(RoomDatabase database, Function1<? super SQLiteConnection, ?> block, boolean inTransaction) {
        return DBUtil.performBlocking(database, !inTransaction, inTransaction, connection -> block.invoke(ConnectionAdapter.of(connection)));
    }
}
