package dk.ixvovo.api.dto.transaction

import com.google.gson.annotations.SerializedName as c_2

/**
 * Reordering these constants changes their ordinal values and their compareTo order.
 */
enum class ChargingPlanSegmentStrategy {
    @c_2("Initialization")
    INITIALIZATION,
    @c_2("Balanced")
    BALANCED,
    @c_2("Preheat")
    PREHEAT,
    @c_2("Immediate")
    IMMEDIATE
}
