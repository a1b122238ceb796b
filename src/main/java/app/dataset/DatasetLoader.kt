package app.dataset

import com.adyen.checkout.core.log.Logger as v_2
import com.adyen.checkout.card.api.model.AddressItem
import com.adyen.checkout.core.api.Environment as d_2
import com.adyen.checkout.core.api.Connection as b_2
import org.json.JSONArray
import org.json.JSONException

class DatasetLoader(environment: d_2, dataType: DatasetType, localeString: String, stateCode: String?) :
    b_2<List<AddressItem>>(
        when (dataType) {
            /**
             * Locale en-US gives the prefix plus datasets/countries/en-US.json; STATE inserts
             * stateCode before the locale.
             */
            DatasetType.COUNTRY -> "${environment.baseUrl}datasets/${dataType.path}/$localeString.json"
            DatasetType.STATE -> "${environment.baseUrl}datasets/${dataType.path}/$stateCode/$localeString.json"
        }
    ) {

    override fun call(): List<AddressItem> {
        v_2.d(DatasetTags.tag, "call - $url")
        // Text that is not a JSON array throws JSONException.
        val response = JSONArray(get(CONTENT_TYPE_JSON_HEADER).toString(Charsets.UTF_8))
        v_2.d(DatasetTags.tag, "response: ${try {
            response.toString(4)
        } catch (e: JSONException) {
            "PARSING_ERROR"
        }}")
        // A null parse result becomes an empty list.
        return com.adyen.checkout.core.model.ModelUtils.deserializeOptList(response, AddressItem.SERIALIZER) ?: emptyList()
    }
}
