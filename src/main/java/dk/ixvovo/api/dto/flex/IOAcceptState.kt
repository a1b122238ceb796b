package dk.ixvovo.api.dto.flex

import com.google.gson.annotations.SerializedName as c_2

/**
 * Exactly two states; each constant carries a capitalised label in its annotation.
 */
enum class IOAcceptState {
    @c_2("Accepted")
    ACCEPTED,

    @c_2("Rejected")
    REJECTED
}
