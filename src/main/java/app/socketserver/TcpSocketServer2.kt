/*
 * Runs a loopback-only TCP server that answers one newline-delimited JSON request per connection
 * with one JSON reply. start binds the socket and launches an accept loop on the IO dispatcher,
 * and each accepted socket is passed to a client coroutine. That coroutine reads a single line,
 * parses it into a SocketMessage, and dispatch routes it by actionKey to the configs, stats or
 * HTTP-forwarding handler. Each handler's SocketResponse is written back by writeResponse, and the
 * socket is then closed. The running flag links start, the accept loop and stop; stop clears it
 * before closing the socket so the loop ends instead of retrying.
 */
package app.socketserver

import android.content.SharedPreferences
import android.util.Log
import app.download.AppHelper
import app.download.HttpForwarder
import net.brirenex.auto.AutoService
import net.brirenex.auto.BrireNexApplication
import org.json.JSONObject
import logging.Logger2
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.ServerSocket
import java.net.Socket
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class TcpSocketServer2(private val context: AutoService, private val preferences: SharedPreferences) {
    @JvmField var serverSocket: ServerSocket? = null
    /**
     * Set only after the server socket binds successfully, and cleared by stop or by a failed
     * start; the accept loop checks it on every iteration and in its error path.
     */
    @JvmField val running = AtomicBoolean(false)

    // Scope for the accept loop
    private val serverJob = Job()
    private val serverScope = CoroutineScope(Dispatchers.IO + serverJob)
    private val clientJob = Job()
    /**
     * limitedParallelism(5) caps how many client handlers execute at once; further accepted
     * sockets wait in the queue while the accept loop keeps running.
     */
    @JvmField val clientScope = CoroutineScope(Dispatchers.IO.limitedParallelism(5) + clientJob)  // Parallelism for client handling

    fun start() {
        if (running.get()) {
            Logger2.log("Server is already running", "TcpSocketServer")
            return
        }
        try {
            // The port comes from preferences and defaults to 25599 when "socketPort" was never
            // stored.
            val port = preferences.getInt("socketPort", 25599)
            
            serverSocket = ServerSocket(port, 10, java.net.InetAddress.getByName("127.0.0.1")).apply {
                // With this timeout, accept throws after 30 s without a connection; the catch
                // below logs it, waits 1 s and loops, so idle periods produce periodic log
                // entries.
                soTimeout = 30000
            }
            running.set(true)
            Logger2.log("TCP server started on 127.0.0.1:$port", "TcpSocketServer")

            serverScope.launch {
                while (running.get()) {
                    try {
                        // Accept connection (blocking, but on IO dispatcher)
                        val socket = serverSocket!!.accept()
                        
                        // Launch coroutine for each client - they can run in parallel
                        clientScope.launch(CoroutineExceptionHandler { _, throwable ->
                            Log.e("TcpSocketServer", "Coroutine crashed", throwable)
                        }) {
                            handleClientWithTimeout(socket)
                        }
                    } catch (e: Exception) {
                        // stop sets running to false before it closes the socket, so the exception
                        // from a closed socket lands in the break branch rather than the retry
                        // branch.
                        if (running.get()) {
                            Log.e("TcpSocketServer", "Accept failed", e)
                            delay(1000) // Backoff before retry
                        } else {
                            break  // Server is stopped, exit loop
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A bind failure (for example, a port already in use) is logged, and the flag is reset
            // so a later start can try again.
            Log.e("TcpSocketServer", "Failed to start LocalSocket server", e)
            running.set(false)
        }
    }

    suspend fun handleClientWithTimeout(socket: Socket) {
        try {

            // The blocking read does not see the coroutine timeout, so it gets the same 15 seconds.
            socket.soTimeout = 15000

            
            // withTimeout can cancel only at suspension points, such as the forwarding call; a
            // stalled blocking read instead fails with a SocketTimeoutException, which falls into
            // the generic catch rather than the timeout branch.
            withTimeout(15000) {
                handleConnection(socket)
            }
        } catch (e: TimeoutCancellationException) {
            Logger2.log("Client ${socket.inetAddress}:${socket.port} timed out", "TcpSocketServer")
        } catch (e: Exception) {
            Log.e("TcpSocketServer", "Error handling client", e)
        } finally {
            try {
                // The finally block closes the socket on every path, so each connection carries
                // exactly one request and one reply.
                socket.close()
            } catch (e: Exception) {
                // Ignore close errors
            }
        }
    }

    /**
     * Stops accepting: closes the server socket, which ends the accept loop, and cancels the
     * accept loop's and the clients' jobs. A stopped server is not started again.
     */
    fun stop() {
        // Cleared first so the accept loop treats the exception from the closing socket as
        // shutdown.
        running.set(false)
        try {
            serverSocket?.close()
        } catch (e: Exception) {
            Log.e("TcpSocketServer", "Error closing server socket", e)
        }
        serverSocket = null
        serverJob.cancel()
        clientJob.cancel()
        Logger2.log("TCP server stopped", "TcpSocketServer")
    }

    private suspend fun handleConnection(socket: Socket) {

        val outputStream = socket.getOutputStream()


        val clientInput = socket.getInputStream()

        val reader = BufferedReader(InputStreamReader(clientInput, Charsets.UTF_8))
        // Read newline-delimited message

        val line = reader.readLine()
        // A blank first line is also dropped silently, with no reply written.
        if (line.isNullOrEmpty()) return   // EOF, client closed

        
        // Any parse failure makes the whole message null: invalid JSON, a missing actionKey, or a
        // customData entry that getString cannot read.
        val message = try {
            val json = JSONObject(line)
            val customData = mutableMapOf<String, String>()
            if (json.has("customData")) {
                val customDataObj = json.optJSONObject("customData")
                customDataObj?.keys()?.forEach { key ->
                    customData[key] = customDataObj.getString(key)
                }
            }
            // data is null when "data" is absent or not an object, and requestId falls back to an
            // empty string.
            SocketMessage(
                actionKey = json.getString("actionKey"),
                data = json.optJSONObject("data"),
                customData = customData,
                requestId = json.optString("requestId", "")
            )
        } catch (e: Exception) {
            null
        }

        if (message == null) {
            // The request id is unknown here, so the error reply carries an empty requestId.
            val errorResponse = SocketResponse(requestId = "", status = "ERROR", errorMessage = "Invalid message format")
            writeResponse(outputStream, errorResponse)
            return
        }

        
        Logger2.log("Received message: ${message.actionKey} with request id ${message.requestId}", "TcpSocketServer")

        val response = dispatch(message)

        
        writeResponse(outputStream, response)

    }

    /**
     * Exceptions thrown by a handler become ERROR responses, so the client always receives a
     * reply; the text is the exception message, or "Unknown error" when it has none.
     */
    private suspend fun dispatch(message: SocketMessage): SocketResponse {
        return try {
            when (message.actionKey) {
                "ActionGetConfigs" -> getConfigs(message)
                "ActionGetStats" -> getStats(message)
                "ForwardRequest" -> forwardRequest(message)
                else -> SocketResponse(
                    requestId = message.requestId,
                    status = "ERROR",
                    errorMessage = "Unknown action: ${message.actionKey}"
                )
            }
        } catch (e: Exception) {
            Log.e("TcpSocketServer", "Error handling message: ${message.actionKey}", e)
            SocketResponse(
                requestId = message.requestId,
                status = "ERROR",
                errorMessage = e.message ?: "Unknown error"
            )
        }
    }

    private suspend fun forwardRequest(message: SocketMessage): SocketResponse {
        // A missing url or method throws here, and dispatch turns that into an ERROR response.
        val url = message.customData["url"]!!
        val method = message.customData["method"]!!
        // opt keeps whatever JSON value "body" holds, so a string passes through unchanged and an
        // object or number is sent as its JSON text.
        val body = message.data?.opt("body")?.toString()
        val contentType = message.customData["contentType"]
        val response = HttpForwarder.getInstance().forwardRequest(url, method, body, contentType)

        Logger2.log("Forward request response: $response", "TcpSocketServer")
        val responseData = JSONObject().apply {
            put("body", response)
        }
        return SocketResponse(
            requestId = message.requestId,
            status = "SUCCESS",
            data = responseData
        )
    }

    private fun getConfigs(message: SocketMessage): SocketResponse {
        val sp = preferences
        val packageName = context.packageName
        val scriptKey = AppHelper.getScriptConfigKey(sp)
        // If the stored text is not valid JSON, the JSONObject constructor throws and the client
        // receives an ERROR response.
        val jsonString = sp.getString(scriptKey, "{}")!!
        val configs = JSONObject(jsonString)
        
        val token = sp.getString("SPONSOR_TOKEN", "")
        // A blank or missing token makes isSponsor false; the same raw token is also returned as
        // authToken.
        val isSponsor = !token.isNullOrBlank()
        
        configs.put("isSponsor", isSponsor)
        configs.put("giveAwayData", sp.getString("GIVE_AWAY_DATA", ""))
        configs.put("pushNotification", sp.getBoolean("PUSH_NOTIFICATION", false))
        configs.put("authToken", sp.getString("SPONSOR_TOKEN", ""))
        if (sp.contains("pogoVersionName")) {
            configs.put("pogoVersionName", sp.getString("pogoVersionName", ""))
        }

        val scriptType = sp.getString("SCRIPT_TYPE", "PAC")

        // Only the AUTO_GRUNT script type receives homeCoordinates and coordinateIndex, and for
        // that type baseCoordinates is removed; the default type "PAC" keeps the stored configs
        // unchanged.
        if (scriptType == "AUTO_GRUNT") {
            val homeCoordinates = AppHelper.getCoordinatesForNow(sp)
            configs.put("homeCoordinates", homeCoordinates)
            configs.put("coordinateIndex", sp.getInt("CURRENT_COORDINATE_INDEX", 0))
            if (configs.has("baseCoordinates")) configs.remove("baseCoordinates")
        }
        // Add the package name to the configuration
        configs.put("packageName", packageName)

        return SocketResponse(
            requestId = message.requestId,
            status = "DATA",
            data = configs
        )
    }

    private suspend fun getStats(message: SocketMessage): SocketResponse {
        val playerId = message.customData["playerId"]
        val scriptType = message.customData["scriptType"]

        // Both keys are required, and a missing one returns an ERROR reply without querying the
        // database.
        if (playerId == null || scriptType == null) {
            return SocketResponse(
                requestId = message.requestId,
                status = "ERROR",
                errorMessage = "Missing playerId or scriptType"
            )
        }

        val enableOldStatsAfter24h = preferences.getBoolean("clearStatsAfter24H", false)

        return try {
            val app = context.applicationContext as BrireNexApplication
            val statsEntry = app.container.statsDao().getStats(playerId, scriptType)
            
            // A missing row or an empty data string gives a DATA reply with no payload.
            if (statsEntry != null && statsEntry.data?.isNotEmpty() == true) {
                val lastUpdate = statsEntry.updatedAt
                val currentTime = Date()
                val timeDiff = currentTime.time - (lastUpdate?.time ?: 0)
                // An entry written 25 hours ago gives timeDiff 90,000,000, which exceeds
                // 86,400,000, so it counts as old; a null updatedAt is never old.
                val is24HoursOld = lastUpdate != null && timeDiff > 24 * 60 * 60 * 1000 // 24 hours in milliseconds

                // Stale stats are hidden only when clearStatsAfter24H is enabled, in which case
                // the client gets a DATA reply with no payload, the same as when no stats exist.
                if (enableOldStatsAfter24h && is24HoursOld) {
                    return SocketResponse(
                        requestId = message.requestId,
                        status = "DATA"
                    )
                }

                // Stored data that is not valid JSON throws here and is reported as an ERROR by
                // the catch below.
                val statsJson = JSONObject(statsEntry.data!!)
                return SocketResponse(
                    requestId = message.requestId,
                    status = "DATA",
                    data = statsJson,
                )
            } else {
                return SocketResponse(
                    requestId = message.requestId,
                    status = "DATA",
                )
            }
        } catch (e: Exception) {
            SocketResponse(
                requestId = message.requestId,
                status = "ERROR",
                errorMessage = e.message ?: "Database error"
            )
        }
    }

    private fun writeResponse(stream: OutputStream?, response: SocketResponse) {
        try {
            val responseText = response.toJson()
            // A null stream writes nothing, and a write error is only logged, so in both cases the
            // client sees the connection close without a reply.
            val writer = stream ?: return
            writer.write(responseText.toByteArray(Charsets.UTF_8))
            writer.flush()
        } catch (e: Exception) {
            Log.e("TcpSocketServer", "Error sending response", e)
        }
    }
}
