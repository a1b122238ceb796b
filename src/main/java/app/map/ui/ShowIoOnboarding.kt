package app.map.ui

import androidx.navigation.fragment.findNavController
import app.di.NavigationDirections
import dk.ixvovo.bright.map.MapFragment
import kotlinx.coroutines.delay

suspend fun showIoOnboarding(fragment: MapFragment, showPreAuth: Boolean) {
    // If cancelled during this wait, nothing navigates and loaded stays unchanged.
    delay(2000)

    fragment.findNavController()
        .navigate(
            // Opened by the map for a migratable installation; a user who already has flex
            // enabled sees it as a recall.
            NavigationDirections.ToIoOnboarding(isMigrationFlow = true, isOpenedManually = false, isRecall = showPreAuth)
        )

    // Set only after navigate returns.
    fragment.viewModel.getIoManager().loaded = true
}

/**
 * The launch-block form of showIoOnboarding, as callers pass it to launch:
 * ShowIoOnboarding(args.., null). The trailing continuation argument is unused.
 */
class ShowIoOnboarding(
    private val fragment: MapFragment,
    private val showPreAuth: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        showIoOnboarding(fragment, showPreAuth)
    }
}
