package dk.ixvovo.api.dto.auth

import com.google.gson.annotations.SerializedName as c_2

/**
 * result is typed Any, so callers must check its type before use.
 */
data class CustomerStatus(
    @c_2("firstName")
    val firstName: String,
    @c_2("lastName")
    val lastName: String,
    @c_2("result")
    val result: Any
)
