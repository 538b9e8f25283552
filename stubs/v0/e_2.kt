// Stand-in for DataStore's migration cleanup step under its obfuscated name: a suspend block
// that runs the migration's cleanUp().
package v0

import kotlin.coroutines.Continuation

class e_2(
    private val migration: x0.d_2<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("unused") private val kind: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        migration.cleanUp()
    }
}
