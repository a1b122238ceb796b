/*
 * Compares two values selector by selector, returning the first nonzero result; null selector
 * values sort first.
 */
package comparison

class CompositeComparator<T>(private val comparators: Array<out (T) -> Comparable<*>?>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        for (fn in comparators) {
            val diff = compareNullable(fn(a), fn(b))
            if (diff != 0) return diff
        }
        return 0
    }
}
