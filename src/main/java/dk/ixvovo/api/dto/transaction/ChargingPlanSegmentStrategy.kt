/*
 * Strategies a plan segment can follow; Gson maps each JSON name to its constant, and an unknown
 * name reads as null.
 */
package dk.ixvovo.api.dto.transaction

import com.google.gson.annotations.SerializedName

enum class ChargingPlanSegmentStrategy {
    @SerializedName("Initialization")
    INITIALIZATION,
    @SerializedName("Balanced")
    BALANCED,
    @SerializedName("Preheat")
    PREHEAT,
    @SerializedName("Immediate")
    IMMEDIATE
}
