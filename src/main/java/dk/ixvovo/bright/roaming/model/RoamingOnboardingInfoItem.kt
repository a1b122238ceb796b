/*
 * Holds one onboarding entry: an icon resource id, a title and a body text.
 */
package dk.ixvovo.bright.roaming.model

data class RoamingOnboardingInfoItem(
    val iconRes: Int,
    val title: String,
    val text: String,
)
