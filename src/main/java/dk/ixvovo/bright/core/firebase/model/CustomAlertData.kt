/*
 * Holds an on/off flag and an alert's title, description and button text, each given in Danish and
 * in English.
 */
package dk.ixvovo.bright.core.firebase.model

data class CustomAlertData(
    val isEnabled: Boolean,
    val danishTitle: String,
    val danishDescription: String,
    val danishButtonText: String,
    val englishTitle: String,
    val englishDescription: String,
    val englishButtonText: String,
)
