// Stand-in for Ktor's ROOT_PATH constant: the path segments of "/".
package http

object UrlPaths {
    @JvmField
    val ROOT_PATH: List<String> = listOf("")
}
