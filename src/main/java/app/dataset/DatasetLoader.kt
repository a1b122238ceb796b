package app.dataset

import androidx.compose.ui.platform.v_2
import com.adyen.checkout.card.api.model.AddressItem
import e8.d_2
import e8.b_2
import org.json.JSONArray
import org.json.JSONException

class DatasetLoader(environment: d_2, dataType: DatasetType, localeString: String, stateCode: String?) :
    b_2(
        when (dataType) {
            /**
             * Locale en-US gives the prefix plus datasets/countries/en-US.json; STATE inserts
             * stateCode before the locale.
             */
            DatasetType.COUNTRY -> "${environment.a()}datasets/${dataType.path}/$localeString.json"
            DatasetType.STATE -> "${environment.a()}datasets/${dataType.path}/$stateCode/$localeString.json"
        }
    ) {

    override fun call(): List<AddressItem> {
        v_2.C0(DatasetTags.tag, "call - $b")
        // Text that is not a JSON array throws JSONException.
        val response = JSONArray(a(c).toString(Charsets.UTF_8))
        v_2.C0(DatasetTags.tag, "response: ${try {
            response.toString(4)
        } catch (e: JSONException) {
            "PARSING_ERROR"
        }}")
        // A null parse result becomes an empty list.
        return h8.b_2.b(response, AddressItem.SERIALIZER) ?: emptyList()
    }
}
