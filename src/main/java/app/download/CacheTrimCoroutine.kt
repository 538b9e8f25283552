/*
 * Runs one blocking database job on the MessageRepository held in the application container's
 * state. Mode 0 passes PluginConfigurer(17) to Room's performBlocking, and any other mode passes a
 * MessagePruner with a one-day cutoff.
 */
package app.download

import androidx.room.util.performBlocking
import app.http.plugins.PluginConfigurer
import app.pokedex.MessagePruner
import app.pokedex.MessageRepository
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import net.brirenex.auto.MainActivity
import net.brirenex.auto.BrireNexApplication

class CacheTrimCoroutine(
    private val activity: MainActivity,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val container = (activity.application as BrireNexApplication).container

        if (mode == 0) {
            // The cast throws ClassCastException if the container state holds anything other than
            // a MessageRepository.
            val repo = container.state.value as MessageRepository
            performBlocking(repo.messageDao.database, false, true, PluginConfigurer(17))
        } else {
            // Mode 1 only touches entries older than one day
            val cutoffTime = Date().time - 24 * 60 * 60 * 1000L
            val repo = container.state.value as MessageRepository
            performBlocking(repo.messageDao.database, false, true, MessagePruner(0, cutoffTime))
        }
    }
}
