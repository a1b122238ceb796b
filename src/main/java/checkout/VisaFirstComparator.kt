/*
 * Sorts detected card types so Visa comes before every other type; two Visa entries, or two
 * non-Visa entries, compare as equal.
 */
package checkout

import com.adyen.checkout.card.data.CardType
import card.DetectedCardType

import java.util.Comparator

class VisaFirstComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val t1 = (o1 as DetectedCardType).cardType == CardType.VISA
        val t2 = (o2 as DetectedCardType).cardType == CardType.VISA
        return compareValues(t2, t1)
    }
}
