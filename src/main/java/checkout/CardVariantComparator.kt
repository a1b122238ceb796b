/*
 * Sorts detected card types so those whose variant contains "plcc" or "cbcc" come before all
 * others; two entries that both match or both don't compare as equal.
 */
package checkout

import card.DetectedCardType


import java.util.Comparator

class CardVariantComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val t1 = (o1 as DetectedCardType).cardType.txVariant.contains("plcc") || (o1 as DetectedCardType).cardType.txVariant.contains("cbcc")
        val t2 = (o2 as DetectedCardType).cardType.txVariant.contains("plcc") || (o2 as DetectedCardType).cardType.txVariant.contains("cbcc")
        return compareValues(t2, t1)
    }
}
