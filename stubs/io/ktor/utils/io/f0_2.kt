// io.ktor.utils.io.ByteWriteChannel under its obfuscated name.
package io.ktor.utils.io

typealias f0_2 = ByteWriteChannel
