/*
 * Holds one text in up to four language variants, each optional and null by default.
 */
package dk.ixvovo.bright.core.firebase.model

data class LocalizedText(
    val da: String? = null,
    val en: String? = null,
    val se: String? = null,
    val no: String? = null
)
