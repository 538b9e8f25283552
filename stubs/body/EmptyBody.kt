// Stand-in for Ktor's NullBody under this name: VALUE is the real io.ktor.http.content.NullBody.
package body

import io.ktor.http.content.NullBody

object EmptyBody {
    @JvmField
    val VALUE: NullBody = NullBody
}
