package dk.ixvovo.api.dto.transaction

import com.google.gson.annotations.SerializedName as c_2

/**
 * TransactionData.status is nullable, so a missing state is null rather than one of these
 * constants.
 */
enum class TransactionState {
    @c_2("Charging")
    CHARGING,
    @c_2("SuspendedEVSE")
    SUSPENDED_EVSE,
    @c_2("SuspendedEV")
    SUSPENDED_EV
}
