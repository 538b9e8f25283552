// Stand-in for Firebase's JavaDataStorage: a DataStore of preferences in
// files/datastore/<name>.preferences_pb, used synchronously. post(block) runs block on the stored
// preferences (as a prefs.StoreEditor) and saves them (editSync); getAll() gives the stored entries
// (getAllSync).
package datastorage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import prefs.StoreEditor
import prefs.StoreKey

class JavaDataStorage(context: Context, name: String) {
    private val appContext = context.applicationContext
    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        produceFile = { File(appContext.filesDir, "datastore/$name.preferences_pb") }
    )

    fun post(block: Function1<StoreEditor, Any?>) {
        runBlocking {
            dataStore.edit { preferences -> block.invoke(StoreEditor(preferences)) }
        }
    }

    fun getAll(): Map<StoreKey, Any> = runBlocking {
        dataStore.data.first().asMap().mapKeys { StoreKey(it.key) }
    }
}
