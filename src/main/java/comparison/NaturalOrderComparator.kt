package comparison

/**
 * A comparator that imposes the natural ordering on sequences of objects
 * implementing the [Comparable] interface.
 */
object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    /**
     * Returns the singleton reverse, so reversing twice yields this object again.
     */
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
