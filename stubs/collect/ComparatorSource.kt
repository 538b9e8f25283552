// Stand-in for Guava's SortedIterable: a collection that is ordered by a comparator.
package collect

interface ComparatorSource<E> : Iterable<E>
