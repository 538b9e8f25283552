package app.download

/**
 * One touch to simulate: a tap at from, or a swipe from from to to. type is "SINGLE" or "SWIPE".
 */
data class ClickInfo(@JvmField val type: String, @JvmField val from: Point, @JvmField val to: Point?)
