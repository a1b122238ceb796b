package checkout

import card.DetectedCardType

import wk.x_2

import java.util.Comparator

class CardVariantComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Elements must be DetectedCardType, or the cast throws ClassCastException.
        val t1 = x_2.p((o1 as DetectedCardType).cardType.txVariant, "plcc") || x_2.p((o1 as DetectedCardType).cardType.txVariant, "cbcc")
        val t2 = x_2.p((o2 as DetectedCardType).cardType.txVariant, "plcc") || x_2.p((o2 as DetectedCardType).cardType.txVariant, "cbcc")
        // Entries where either txVariant check holds sort before all the rest.
        return compareValues(t2, t1)
    }
}
