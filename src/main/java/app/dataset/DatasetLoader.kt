/*
 * Loads an address dataset as a JSON array and parses it into AddressItem records. The URL is
 * fixed at construction from the environment's base URL, the dataset type's path and the locale.
 * call() then performs a blocking GET, logs the body and deserializes it.
 */
package app.dataset

import com.adyen.checkout.core.log.Logger
import com.adyen.checkout.card.api.model.AddressItem
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.core.api.Connection
import org.json.JSONArray
import org.json.JSONException

/**
 * baseUrl is joined directly to "datasets/", so it must end with a slash. A STATE request puts
 * stateCode into the path; a null stateCode is inserted as the text "null".
 */
class DatasetLoader(environment: Environment, dataType: DatasetType, localeString: String, stateCode: String?) :
    Connection<List<AddressItem>>(
        when (dataType) {
            DatasetType.COUNTRY -> "${environment.baseUrl}datasets/${dataType.path}/$localeString.json"
            DatasetType.STATE -> "${environment.baseUrl}datasets/${dataType.path}/$stateCode/$localeString.json"
        }
    ) {

    override fun call(): List<AddressItem> {
        Logger.d(DatasetTags.tag, "call - $url")
        // The body is decoded as UTF-8 and must be a top-level JSON array; otherwise JSONArray
        // throws JSONException out of call().
        val response = JSONArray(get(CONTENT_TYPE_JSON_HEADER).toString(Charsets.UTF_8))
        // Indents the logged JSON by 4 spaces; if formatting fails, it logs PARSING_ERROR instead
        // of throwing.
        Logger.d(DatasetTags.tag, "response: ${try {
            response.toString(4)
        } catch (e: JSONException) {
            "PARSING_ERROR"
        }}")
        // A null deserialization result becomes an empty list.
        return com.adyen.checkout.core.model.ModelUtils.deserializeOptList(response, AddressItem.SERIALIZER) ?: emptyList()
    }
}
