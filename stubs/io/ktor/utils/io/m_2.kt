// Stand-in for ktor-io's ByteChannel under its obfuscated name: channel is the real one;
// d(cause) = cancel(cause), h() = flushAndClose().
package io.ktor.utils.io

class m_2(@JvmField val channel: ByteChannel = ByteChannel()) {
    fun d(cause: Throwable?) = channel.cancel(cause)

    suspend fun h() = channel.flushAndClose()
}
