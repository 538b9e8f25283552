// Stand-in for ktor-io's WriterScope under its obfuscated name: the channel a writer block
// writes to (the real ByteChannel of an m_2) and the block's coroutine context.
package io.ktor.utils.io

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class s0_2(channel: m_2, override val coroutineContext: CoroutineContext) : CoroutineScope {
    @JvmField
    val channel: ByteWriteChannel = channel.channel
}
