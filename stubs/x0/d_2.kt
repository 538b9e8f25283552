// Stand-in for androidx.datastore's SharedPreferencesMigration (DataStore is not on the class
// path) under its obfuscated name: e = the preferences (lazy), f = the keys to migrate (null: all),
// b = the migration, a(data) = whether it should run; cleanUp() removes the migrated keys.
package x0

import android.content.SharedPreferences

class d_2<T>(
    @JvmField val e: Lazy<SharedPreferences>,
    @JvmField val f: Set<String>?,
    @JvmField val b: suspend (f_2, T) -> T,
    private val shouldRunMigration: suspend (T) -> Boolean
) {
    suspend fun a(currentData: T): Any = shouldRunMigration(currentData)

    fun cleanUp() {
        val editor = e.value.edit()
        val keys = f
        if (keys == null) {
            editor.clear()
        } else {
            keys.forEach { editor.remove(it) }
        }
        // Failed commit ignored; DataStore throws IOException.
        editor.commit()
    }
}
