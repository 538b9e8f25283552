package sqlite;

/**
 * Stub: androidx.sqlite's framework open helper's DBRefHolder under the name the app uses: ref holds
 * the current database wrapper (an app.oid.DatabaseRef), or null.
 */
public final class DatabaseRefHolder {
    public Object ref;

    public DatabaseRefHolder(Object ref) {
        this.ref = ref;
    }
}
