package app.socketserver

import org.json.JSONObject

/**
 * The reply to a SocketMessage. status is "DATA", "SUCCESS" or "ERROR".
 */
data class SocketResponse(
    val requestId: String,
    val status: String,
    val errorMessage: String? = null,
    val data: JSONObject? = null
) {
    /**
     * One JSON line: requestId and status always, errorMessage and data when set, then a newline
     * so the client can read the reply with readLine.
     */
    fun toJson(): String {
        val json = JSONObject()
        json.put("requestId", requestId)
        json.put("status", status)
        if (errorMessage != null) json.put("errorMessage", errorMessage)
        if (data != null) json.put("data", data)
        // toString() escapes newlines inside values, so this trailing newline is the only one and
        // the reply stays a single line.
        return json.toString() + "\n"
    }
}
