package util;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/**
 * Stub: Room's SQLiteStatementUtil under the name MessageQuery uses; getColumnIndex is
 * getColumnIndexOrThrow.
 */
public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    public static int getColumnIndex(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
