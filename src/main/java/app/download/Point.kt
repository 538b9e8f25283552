package app.download

/**
 * A screen position in pixels.
 */
data class Point(@JvmField val x: Float, @JvmField val y: Float)
