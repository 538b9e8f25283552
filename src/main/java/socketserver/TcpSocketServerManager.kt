package socketserver

import android.content.SharedPreferences
import app.socketserver.TcpSocketServer2
import logging.Logger2
import net.brirenex.auto.AutoService

/**
 * Owns AutoService's TCP server: the service creates and starts it under lock, and stop() ends it.
 */
class TcpSocketServerManager(val context: AutoService, val prefs: SharedPreferences) {
    val lock = Any()

    /**
     * Volatile so that a read outside lock sees the latest server or null.
     */
    @Volatile
    var server: TcpSocketServer2? = null

    /** Stops the server, if one was created, and forgets it so a later start creates a new one. */
    fun stop() {
        // Uses the same lock as creation, so a start cannot slip in between stopping and clearing.
        synchronized(lock) {
            server?.stop()
            server = null
        }
        Logger2.log("TCP socket server stopped", "TcpSocketManager")
    }
}
