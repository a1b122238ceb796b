/*
 * Shows the flag-override screen as a Compose bottom sheet. Each time its view is created, it
 * reads every flag again from the manager and marks the flags whose current value differs from the
 * value captured when the store was built. It hands that list and the resolver to a view model
 * whose state drives FlagScreens. The close, reset and toggle actions go back to that view model.
 */
package ui.featureflags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import featureflags.FeatureFlagManager
import org.koin.java.KoinJavaComponent
import app.overrides.ui.FlagScreens
import app.overrides.ui.OverrideTheme

internal class FeatureFlagFragment(
    private val featureFlags: List<FeatureFlagItem>,
    private val featureFlagManager: FeatureFlagManager,
    private val featureFlagResolver: FeatureFlagResolver
) : BottomSheetDialogFragment() {

    /** The framework re-creates the sheet (rotation, process restore) with this: the store's flags again. */
    constructor() : this(KoinJavaComponent.get<FeatureFlagStore>(FeatureFlagStore::class.java).fragment)
    /**
     * Copies the dependencies of a sheet that already exists, so a sheet the framework re-creates
     * reuses the store's flag list, manager and resolver.
     */
    private constructor(shown: FeatureFlagFragment) : this(shown.featureFlags, shown.featureFlagManager, shown.featureFlagResolver)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Example: a flag captured as false that the manager now reports as true gets wasTampered
        // true and overrideValue true.
        val featureFlaggedState = featureFlags.map {
            val flagState = featureFlagManager.isEnabled(it.flag)
            it.copy(
                wasTampered = it.originalValue != flagState,
                overrideValue = flagState
            )
        }
        val context = inflater.context

        val viewModelFactory = FeatureFlagViewModelFactory(
            featureFlagResolver = featureFlagResolver,
            flags = featureFlaggedState
        )

        // The view model is scoped to this fragment, so the factory, and with it the fresh flag
        // list, is used only when no view model exists yet for this owner.
        val viewModel = ViewModelProvider(
            owner = this,
            factory = viewModelFactory
        )[FeatureFlagViewModel::class.java]

        return ComposeView(context).apply {
            setContent {
                val stateFlow = viewModel.state.collectAsState()
                OverrideTheme {
                    FlagScreens(
                        modifier = Modifier.fillMaxSize(),
                        state = stateFlow.value,
                        onCloseClick = this@FeatureFlagFragment::dismiss,
                        onResetFlag = viewModel::resetFeatureFlag,
                        onResetAllFlags = viewModel::resetAllFeatureFlags,
                        onToggleFlag = viewModel::toggleFeatureFlag
                    )
                }
            }
        }
    }
}
