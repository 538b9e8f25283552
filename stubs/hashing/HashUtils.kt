// Stand-in for Guava's Hashing.smearedHash: spreads a hash code's bits (Murmur3 constants).
package hashing

object HashUtils {
    private const val C1 = -0x3361d2af
    private const val C2 = 0x1b873593

    @JvmStatic
    fun smear(hashCode: Int): Int = C2 * Integer.rotateLeft(hashCode * C1, 15)

    @JvmStatic
    fun smearedHash(value: Any?): Int = smear(value?.hashCode() ?: 0)
}
