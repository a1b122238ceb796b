package comparison

/** Creates a comparator that uses the specified selector functions to extract the values to compare. */
public fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    // Throws IllegalArgumentException when no selectors are given.
    require(selectors.isNotEmpty())
    return CompositeComparator(selectors)
}

public fun <T: Comparable<*>> compareNullable(a: T?, b: T?): Int {
    // Null sorts before any non-null value; two nulls or the same instance are equal.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}
