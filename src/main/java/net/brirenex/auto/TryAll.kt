package net.brirenex.auto

/**
 * Runs block and swallows any exception it throws.
 */
inline fun tryAll(block: () -> Unit) {
    // Catches Throwable, so errors and coroutine cancellation are swallowed as well.
    try {
        block()
    } catch (e: Throwable) {
        // Ignored on purpose.
    }
}
