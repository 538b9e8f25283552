// Stand-in for the Kotlin stdlib helpers that the merged AppUtils reaches under this name:
// CharsKt.checkRadix, String.toByteArray(Charset) and Intrinsics.areEqual. (Its logDebug is the app
// logger: callers use logging.Logger2.log.)
package app.support2

import java.nio.charset.Charset

object Logger2 {
    @JvmStatic
    fun checkRadix(radix: Int): Int {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw IllegalArgumentException(
                "radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}"
            )
        }
        return radix
    }

    @JvmStatic
    fun encode(text: String, charset: Charset): ByteArray = text.toByteArray(charset)

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
