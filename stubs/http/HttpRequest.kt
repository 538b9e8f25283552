// Stand-in for Ktor's KotlinxSerializationExtension (its deserialize) under this name, with the
// tree's typeinfo.TypeInfo: send turns the body read from content into a value of the given type,
// or null when this extension cannot.
package http

import io.ktor.utils.io.ByteReadChannel
import typeinfo.TypeInfo
import java.nio.charset.Charset

interface HttpRequest {
    suspend fun send(charset: Charset, typeInfo: TypeInfo, content: ByteReadChannel): Any?
}
