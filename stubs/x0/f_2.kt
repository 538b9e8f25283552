// Stand-in for androidx.datastore's SharedPreferencesView under its obfuscated name: read access
// to the keys being migrated out of prefs (null keys: all of them).
package x0

import android.content.SharedPreferences

class f_2(private val prefs: SharedPreferences, private val keys: Set<String>?) {
    fun getAll(): Map<String, Any?> = prefs.all.filter { keys == null || it.key in keys }
}
