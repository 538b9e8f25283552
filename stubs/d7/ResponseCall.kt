// Front for Ktor's HttpClientCall as d7.g_2.v() gives it: b(typeInfo) = bodyNullable(typeInfo).
package d7

import io.ktor.client.call.HttpClientCall

class ResponseCall(@JvmField val call: HttpClientCall) {
    suspend fun b(typeInfo: c8.a_2): Any? = call.bodyNullable(typeInfo.toTypeInfo())
}
