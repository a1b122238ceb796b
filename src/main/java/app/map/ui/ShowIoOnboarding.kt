package app.map.ui

import androidx.navigation.fragment.findNavController
import app.di.NavigationDirections
import dk.ixvovo.bright.map.MapFragment
import kotlinx.coroutines.delay

suspend fun showIoOnboarding(fragment: MapFragment, showPreAuth: Boolean) {
    // If cancelled during this wait, nothing navigates and loaded stays unchanged.
    delay(2000)

    fragment.findNavController()
        .navigate(NavigationDirections.ToIoOnboarding(showPreAuth = showPreAuth,))

    // Set only after navigate returns.
    fragment.viewModel.getIoManager().loaded = true
}
