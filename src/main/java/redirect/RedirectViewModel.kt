package redirect

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.model.payments.response.RedirectAction

/**
 * Handles a redirect action: opens the redirect URL, and when the shopper comes back on the
 * return URL, turns its query into the details for the back end (posted to [details]).
 */
internal class RedirectViewModel(
    private val savedStateHandle: SavedStateHandle,
    application: Application,
    private val redirectDependency: RedirectDependency?,
    private val redirectUtils: RedirectUtils
) : AndroidViewModel(application) {

    private val detailsLiveData = MutableLiveData<ActionComponentData>()
    val details: LiveData<ActionComponentData> = detailsLiveData

    fun handleAction(activity: Activity, action: RedirectAction) {
        savedStateHandle[PAYMENT_DATA_KEY] = action.paymentData
        redirectUtils.makeRedirect(activity, action)
    }

    fun handleRedirectResponse(uri: Uri?) {
        val details = redirectUtils.parseRedirectResult(uri)
        detailsLiveData.postValue(ActionComponentData().apply {
            this.details = details
            paymentData = savedStateHandle[PAYMENT_DATA_KEY]
        })
    }

    private companion object {
        const val PAYMENT_DATA_KEY = "payment_data"
    }
}

/**
 * What a redirect needs to know: the URL the provider sends the shopper back to.
 */
internal class RedirectDependency(val returnUrl: String)
