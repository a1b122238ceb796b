/*
 * Builds ThreeDS2Component view models through the saved-state factory.
 * AbstractSavedStateViewModelFactory supplies a SavedStateHandle tied to owner and the optional
 * default-args bundle, and create passes that handle on together with the dependencies held by
 * this factory.
 */
package checkout.threeds

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.adyen.checkout.adyen3ds2.repository.SubmitFingerprintRepository as FingerprintSubmitter
import redirect.RedirectUtils
import androidx.savedstate.SavedStateRegistryOwner as StateRegistryOwner

/**
 * Factory class for [ThreeDS2Component].
 */
public class ComponentViewModelFactory(
    private val owner: StateRegistryOwner,
    bundle: Bundle?,
    private val application: Application,
    private val configuration: ThreeDS2Configuration,
    private val submitter: FingerprintSubmitter,
    private val repository: ThreeDS2Repository,
    private val logger: RedirectUtils
) : AbstractSavedStateViewModelFactory(owner, bundle) {

    /**
     * Ignores key and modelClass and always builds a ThreeDS2Component. The cast to T is
     * unchecked, so callers must request ThreeDS2Component or one of its supertypes.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return ThreeDS2Component(
            handle,
            application,
            configuration,
            submitter,
            repository,
            logger
        ) as T
    }
}
