/*
 * Holds three connector flags as strings; each defaults to "no", so Kotlin also generates a
 * no-argument constructor.
 */
package dk.ixvovo.bright.onboarding.model

data class DbConnectors(
    val ccs: String = "no",
    val chademo: String = "no",
    val iec_type_2: String = "no"
)
