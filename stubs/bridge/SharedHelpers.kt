// Stand-in for the small shared helpers merged under this name: addLength is the capacity sum
// that Guava's lenientFormat uses (a count plus a string's length).
package bridge

object SharedHelpers {
    @JvmStatic
    fun addLength(count: Int, text: String): Int = count + text.length
}
