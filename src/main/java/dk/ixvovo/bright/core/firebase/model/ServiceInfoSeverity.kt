package dk.ixvovo.bright.core.firebase.model

import androidx.annotation.Keep

/**
 * Severity of a service information message on a location. Names match the Firebase values
 * exactly; ServiceInfoText shows Information as info text and Warning as warning text.
 */
@Keep
enum class ServiceInfoSeverity {
    Information,
    Warning
}
