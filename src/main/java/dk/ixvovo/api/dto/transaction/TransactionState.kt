/*
 * Transaction states Gson reads from their JSON names; an unknown name reads as null.
 */
package dk.ixvovo.api.dto.transaction

import com.google.gson.annotations.SerializedName

enum class TransactionState {
    @SerializedName("Charging")
    CHARGING,
    @SerializedName("SuspendedEVSE")
    SUSPENDED_EVSE,
    @SerializedName("SuspendedEV")
    SUSPENDED_EV
}
