/*
 * Each test reaches the database only through the app's own objects, and closeDatabase clears the
 * singleton afterwards so every test opens a new one. Reads go through Room's performBlocking on
 * Dispatchers.IO, with either MessageQuery or a raw connection lambda; writes go through
 * sendEvent, ConfigurableLambda or FileTaskCoroutine.statsTask. Where a write lands after the call
 * returns, the read is polled for up to ten seconds.
 */
package net.brirenex.auto.database

import android.content.Context
import androidx.room.util.performBlocking
import app.download.FileTaskCoroutine
import app.http.plugins.ConfigurableLambda
import app.pokedex.MessageQuery
import app.pokedex.MessageRepository
import app.pokedex.MessageType
import app.pokedex.StoredMessage
import download.ScriptType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import net.brirenex.auto.AutoService
import net.brirenex.auto.BrireNexApplication
import net.brirenex.auto.Const
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/**
 * The app's Room database through its own classes: events reported by PushActionHandler.sendEvent
 * become messages rows listed by MessageQuery, and stats saved through FileTaskCoroutine.statsTask
 * are read back by AppContainer.statsDao().getStats, one row per player and script type.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseJobsTest {
    private val app get() = RuntimeEnvironment.getApplication() as BrireNexApplication

    @After
    fun closeDatabase() {
        BrireNexDatabase.instance?.close()
        BrireNexDatabase.instance = null
    }

    /**
     * The container's state holds the message repository here; the cast fails if it holds anything
     * else.
     */
    private fun messageDao() = (app.container.state.value as MessageRepository).messageDao

    // Lists the rows as the app's DAO would: a blocking read off the main thread.
    private fun list(scriptType: String, after: Long): List<StoredMessage> = runBlocking(Dispatchers.IO) {
        val dao = messageDao()
        @Suppress("UNCHECKED_CAST")
        performBlocking(dao.database, true, false, MessageQuery(scriptType, after, dao)) as List<StoredMessage>
    }

    @Test
    fun sentEventIsStoredAsAMessageOfTheCurrentScriptType() {
        app.getSharedPreferences(Const.APP_PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString("SCRIPT_TYPE", "AUTO_GRUNT").commit()
        // Attached as the system makes it; onCreate is not run (it starts the TCP socket server).
        val service = Robolectric.buildService(AutoService::class.java).get()
        // One millisecond back, so a row created in the same millisecond still counts as newer.
        val before = System.currentTimeMillis() - 1
        // The test expects the s argument stored as SUCCESS and the script type taken from
        // SCRIPT_TYPE.
        service.getPogoRestarter().sendEvent("caught_message", "s", JSONObject().put("name", "Pikachu"))

        var rows = list("AUTO_GRUNT", before)
        val deadline = System.currentTimeMillis() + 10_000
        // The row appears after sendEvent returns, so the list is re-read every 50 ms for up to
        // ten seconds.
        while (rows.isEmpty() && System.currentTimeMillis() < deadline) {
            runBlocking { delay(50) }
            rows = list("AUTO_GRUNT", before)
        }
        assertEquals(1, rows.size)
        val row = rows[0]
        assertEquals("caught_message", row.key)
        assertEquals(MessageType.SUCCESS, row.messageType)
        assertEquals("Pikachu", row.params.getString("name"))
        assertEquals(ScriptType.AUTO_GRUNT, row.scriptType)
        assertTrue(row.createdAt.time > before && row.createdAt.time <= System.currentTimeMillis())
    }

    @Test
    fun messageListHoldsOneScriptTypeNewerThanTheTimeNewestFirst() {
        val dao = messageDao()
        runBlocking(Dispatchers.IO) {
            // Covers each case the query must filter: a PAC row before the cutoff, two later PAC
            // rows inserted out of time order, and a newer row of another type.
            for (message in listOf(
                StoredMessage(0, "old", MessageType.INFO, null, ScriptType.PAC, Date(1_000)),
                StoredMessage(0, "first", MessageType.WARNING, JSONObject(), ScriptType.PAC, Date(2_001)),
                StoredMessage(0, "other", MessageType.ERROR, null, ScriptType.PAR, Date(3_000)),
                StoredMessage(0, "second", MessageType.NOTICE, null, ScriptType.PAC, Date(2_500)),
            )) {
                // Writes use the opposite flags to reads: not read-only and inside a transaction.
                performBlocking(dao.database, false, true, ConfigurableLambda(dao, 4, message))
            }
        }
        // Worked example with cutoff 2000: old at 1000 is too early and other is PAR, leaving
        // second at 2500 then first at 2001, newest first.
        val rows = list("PAC", 2_000)
        assertEquals(listOf("second", "first"), rows.map { it.key })
        assertEquals(listOf(MessageType.NOTICE, MessageType.WARNING), rows.map { it.messageType })
        assertEquals(listOf(Date(2_500), Date(2_001)), rows.map { it.createdAt })
        // second was inserted after first, so its generated uid is higher although time puts it
        // first.
        assertTrue(rows[0].uid > rows[1].uid)
    }

    @Test
    fun savedStatsAreReadBackAndSavingAgainUpdatesTheRow() {
        runBlocking(Dispatchers.IO) {
            // Two script types for the same player make two separate rows.
            FileTaskCoroutine().statsTask(app, "PAS", "player-1", "first", "{\"caught\":1}")
            FileTaskCoroutine().statsTask(app, "PAR", "player-1", "other", "{\"caught\":7}")
        }
        val first = runBlocking(Dispatchers.IO) { app.container.statsDao().getStats("player-1", "PAS") }
        assertNotNull(first)
        assertEquals("player-1", first!!.key)
        assertEquals("{\"caught\":1}", first.data)
        assertEquals("first", first.message)

        runBlocking(Dispatchers.IO) {
            // Saving the same player and type again updates that row in place.
            FileTaskCoroutine().statsTask(app, "PAS", "player-1", "again", "{\"caught\":2}")
        }
        val again = runBlocking(Dispatchers.IO) { app.container.statsDao().getStats("player-1", "PAS") }!!
        assertEquals(first.id, again.id)
        assertEquals("{\"caught\":2}", again.data)
        assertEquals("again", again.message)
        // The update keeps the original id and createdAt and replaces data and message.
        assertEquals(first.createdAt, again.createdAt)
        val rows = runBlocking(Dispatchers.IO) {
            val db = app.container.statsDao().database
            // Counts rows straight from SQL to show no second PAS row was added; key is quoted
            // because KEY is an SQL keyword.
            performBlocking(db, true, false, { connection: androidx.sqlite.SQLiteConnection ->
                val statement = connection.prepare("SELECT count(*) FROM stats WHERE `key` = ? AND script_type = ?")
                try {
                    statement.bindText(1, "player-1")
                    statement.bindText(2, "PAS")
                    statement.step()
                    statement.getLong(0)
                } finally {
                    // Closed in finally so a failing step does not leave the statement open.
                    statement.close()
                }
            })
        }
        assertEquals(1L, rows)
        // The PAR row saved before the update keeps its own data.
        assertEquals("{\"caught\":7}", runBlocking(Dispatchers.IO) { app.container.statsDao().getStats("player-1", "PAR") }!!.data)
    }
}
