// Stand-in for a resource-table string pool (the APK resource editor's ResStringPool): the strings
// in j, read by index, encoded in UTF-8 or UTF-16LE.
package resources

import java.nio.charset.Charset

class StringPool(@JvmField val j: MutableList<String>, @JvmField val utf8: Boolean) {
    fun getString(index: Int): String = j[index]

    fun charset(): Charset = if (utf8) Charsets.UTF_8 else Charsets.UTF_16LE
}
