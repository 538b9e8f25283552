package app.socketserver

import org.json.JSONObject

/**
 * One request line from a socket client: the action, its JSON data, string parameters and the id
 * the reply echoes.
 */
data class SocketMessage(
    val actionKey: String,
    val data: JSONObject?,
    val customData: Map<String, String>,
    val requestId: String
)
