/*
 * Creates the redirect screen's view model from a saved-state handle tied to the registry owner,
 * plus the application, redirect dependency and RedirectUtils given at construction.
 */
package redirect

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

internal class RedirectViewModelFactory(
    private val savedStateOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val application: Application,
    private val redirectDependency: RedirectDependency?,
    private val redirectUtils: RedirectUtils
) : AbstractSavedStateViewModelFactory(savedStateOwner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // key and modelClass are ignored, so every request yields a RedirectViewModel; the cast to
        // T is unchecked.
        @Suppress("UNCHECKED_CAST")
        return RedirectViewModel(
            handle,
            application,
            redirectDependency,
            redirectUtils
        ) as T
    }
}
