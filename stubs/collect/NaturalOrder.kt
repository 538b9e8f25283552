// Stand-in for Guava's NaturalOrdering: compares Comparable values by compareTo.
package collect

class NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun toString(): String = "Ordering.natural()"

    companion object {
        @JvmField
        val INSTANCE = NaturalOrder()
    }
}
