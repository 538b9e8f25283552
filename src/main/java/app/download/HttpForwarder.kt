package app.download

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * Sends HTTP requests on behalf of the scripts (the socket server's ForwardRequest) and returns the
 * response text. The sponsor token, when set, goes along as a bearer token.
 */
class HttpForwarder private constructor() {

    companion object {
        /** SPONSOR_TOKEN, set by AutoService when it starts. */
        @JvmField
        var authToken: String? = null

        /**
         * by lazy is synchronized by default, so concurrent first calls still share one instance.
         */
        private val shared by lazy { HttpForwarder() }

        @JvmStatic
        fun getInstance(): HttpForwarder = shared
    }

    /**
     * Sends body (for methods other than GET and HEAD) with contentType and returns the response
     * body as text; an error status returns the error body. Network failures throw to the caller.
     */
    suspend fun forwardRequest(url: String, method: String, body: String?, contentType: String?): String =
        withContext(Dispatchers.IO) {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                // Upper-cased so "post" works. HttpURLConnection throws ProtocolException for a
                // method it does not know.
                connection.requestMethod = method.uppercase()
                // 20 s to connect and 20 s per read. A timeout throws to the caller.
                connection.connectTimeout = 20000
                connection.readTimeout = 20000
                val token = authToken
                if (!token.isNullOrBlank()) {
                    connection.setRequestProperty("Authorization", "Bearer $token")
                }
                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType)
                }
                // Compared against the upper-cased method, so "get" or "head" also sends no body.
                val sendsBody = body != null && connection.requestMethod != "GET" && connection.requestMethod != "HEAD"
                if (sendsBody) {
                    connection.doOutput = true
                    // The body is always written as UTF-8, whatever charset contentType names.
                    connection.outputStream.use { it.write(body!!.toByteArray(Charsets.UTF_8)) }
                }
                val status = connection.responseCode
                Logger2.log("[forwardRequest] $method $url -> $status", "HttpForwarder")
                // errorStream can be null, in which case the result is "".
                val stream: InputStream? = if (status >= 400) connection.errorStream else connection.inputStream
                stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
            } finally {
                // Runs on success and on exceptions alike.
                connection.disconnect()
            }
        }
}
