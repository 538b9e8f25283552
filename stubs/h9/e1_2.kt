// Stub: kotlinx.coroutines.JobImpl (what Job(parent) creates) under its obfuscated name. Every
// member hands on to a real Job(parent), so it cancels, completes and parents like the real one.
package h9

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(InternalCoroutinesApi::class)
class e1_2(parent: Job?) : q1_2, CompletableJob by Job(parent) {
    override fun toString(): String = "e1_2"
}
