package comparison

/**
 * A comparator that imposes the order reversed to the natural ordering on sequences of objects
 * implementing the [Comparable] interface.
 */
object ReverseOrderComparator : Comparator<Comparable<Any>> {
    /**
     * Operands are swapped, so compare(1, 2) is positive and larger values come first.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
