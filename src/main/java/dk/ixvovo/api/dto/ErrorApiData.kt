/*
 * Error body returned by the server as JSON. Gson reads it into a fixed reason code and an
 * optional free-text message.
 */
package dk.ixvovo.api.dto

import com.google.gson.annotations.SerializedName

data class ErrorApiData(
    @SerializedName("reason")
    val reason: ReasonCode,

    @SerializedName("message")
    val message: String?
) {
    /**
     * Gson matches each constant by its SerializedName, so the JSON string WrongPassword becomes
     * WRONG_PASSWORD. The value field holds that same wire string for use in code.
     */
    enum class ReasonCode(val value: String) {
        @SerializedName("WrongPassword") WRONG_PASSWORD("WrongPassword"),
        @SerializedName("EmailExists") EMAIL_EXISTS("EmailExists"),
        @SerializedName("EmailDoesNotExist") EMAIL_DOES_NOT_EXIST("EmailDoesNotExist"),
        @SerializedName("CannotFindRoute") CANNOT_FIND_ROUTE("CannotFindRoute"),
        @SerializedName("IncorrectParameters") INCORRECT_PARAMETERS("IncorrectParameters"),
        @SerializedName("InternalError") INTERNAL_ERROR("InternalError")
    }
}
