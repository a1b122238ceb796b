/*
 * Carries an owner's optional name, which is null by default.
 */
package dk.ixvovo.bright.core.firebase.model

data class Owner(
    val name: String? = null
)
