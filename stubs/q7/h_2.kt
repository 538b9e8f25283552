// Stand-in for Ktor's ContentTypes helpers under an obfuscated name: b = withCharsetIfNeeded.
package q7

import io.ktor.http.withCharsetIfNeeded
import java.nio.charset.Charset

object h_2 {
    @JvmStatic
    fun b(contentType: f_2, charset: Charset): f_2 = f_2(contentType.type.withCharsetIfNeeded(charset))
}
