/*
 * Declares a single predicate telling whether an Int index matches.
 */
package app.consumption

interface IndexMatcher {
    fun matchesIndex(i: Int): Boolean
}
