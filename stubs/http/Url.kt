// Stand-in for the Ktor URL builder shape the merged AppUtils calls (path, scheme, user, password,
// host, port, query, trailingQuery, fragment); hands on to io.ktor.http.URLBuilder.
package http

import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol

class Url(@JvmField val builder: URLBuilder = URLBuilder()) {
    var path: List<String>
        get() = builder.encodedPathSegments
        set(value) {
            builder.encodedPathSegments = value
        }

    val scheme: URLProtocol
        get() = builder.protocol

    val user: String?
        get() = builder.encodedUser

    val password: String?
        get() = builder.encodedPassword

    val host: String
        get() = builder.host

    val port: Int
        get() = builder.port

    val query: Query
        get() = Query(builder.encodedParameters)

    val trailingQuery: Boolean
        get() = builder.trailingQuery

    val fragment: String
        get() = builder.encodedFragment

    /** The encoded query parameters: values lists each name's values, entries() pairs them. */
    class Query(@JvmField val parameters: ParametersBuilder) {
        val values: List<List<String>>
            get() = parameters.entries().map { it.value }

        fun entries(): Set<Map.Entry<String, List<String>>> = parameters.entries()
    }

    override fun toString(): String = builder.buildString()
}
