/*
 * Orders two search cards for sorting: it returns -1 when only the first is available and 1 when
 * only the second is, and otherwise defers to comparePoiTypes.
 */
package app.search

import app.cards.CardDataModel

// available entries first, then ordered by POI type
class LocationComparator(private val viewModel: SearchViewModel) : (CardDataModel, CardDataModel) -> Int {

    override fun invoke(p1: CardDataModel, p2: CardDataModel): Int {
        return when {
            p1.available && !p2.available -> -1
            !p1.available && p2.available -> 1
            else -> viewModel.comparePoiTypes(p1.poiType, p2.poiType)
        }
    }
}
