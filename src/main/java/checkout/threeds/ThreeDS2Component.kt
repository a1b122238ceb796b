package checkout.threeds

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.adyen.checkout.adyen3ds2.repository.SubmitFingerprintRepository
import com.adyen.checkout.components.ActionComponentData
import org.json.JSONObject
import redirect.RedirectUtils

/**
 * Handles the payment provider's 3-D Secure 2 actions. The device fingerprint is sent with
 * [submitter]; once the provider is done, the details it returned go to observers of [details]
 * (see [submitFingerprintAutomatically]), to be sent on to the back end.
 */
class ThreeDS2Component(
    private val savedStateHandle: SavedStateHandle,
    application: Application,
    val configuration: ThreeDS2Configuration,
    private val submitter: SubmitFingerprintRepository,
    private val repository: ThreeDS2Repository,
    private val redirectUtils: RedirectUtils,
) : AndroidViewModel(application) {

    private val detailsLiveData = MutableLiveData<ActionComponentData>()
    val details: LiveData<ActionComponentData> = detailsLiveData

    fun notifyDetails(details: JSONObject) {
        detailsLiveData.postValue(ActionComponentData().apply { this.details = details })
    }
}

/**
 * Keeps the 3-D Secure 2 transaction between the fingerprint and the challenge step.
 */
class ThreeDS2Repository {
    var paymentData: String? = null
}
