// Stand-in for Ktor's ContentConverter (the deserialize side) under this name, with the tree's
// typeinfo.TypeInfo: decode turns the body read from content into a value of the given type, or
// null when this converter cannot.
package decoder

import io.ktor.utils.io.ByteReadChannel
import typeinfo.TypeInfo
import java.nio.charset.Charset

interface BodyDecoder {
    suspend fun decode(charset: Charset, typeInfo: TypeInfo, content: ByteReadChannel): Any?
}
