package schema;

import androidx.room.util.FtsTableInfo;
import androidx.sqlite.SQLiteConnection;

import java.util.Collections;
import java.util.Set;

/**
 * Stub: Room's FtsTableInfo readers under the name DatabaseCallback uses: read is
 * FtsTableInfo.read, parseOptions the option parsing of FtsTableInfo's (name, columns, createSql)
 * constructor.
 */
public final class FtsInfoReader {
    private FtsInfoReader() {
    }

    public static FtsInfo read(SQLiteConnection connection, String tableName) {
        return new FtsInfo(FtsTableInfo.read(connection, tableName));
    }

    public static Set<String> parseOptions(String createSql) {
        return new FtsTableInfo("", Collections.<String>emptySet(), createSql).options;
    }
}
