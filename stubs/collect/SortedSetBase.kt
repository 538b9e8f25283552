// Stand-in for Guava's ImmutableSortedSet base: a sorted collection that keeps its comparator in
// the comparator field.
package collect

abstract class SortedSetBase<E>(@JvmField val comparator: Comparator<in E>) :
    AbstractCollection<E>(), ComparatorSource<E>
