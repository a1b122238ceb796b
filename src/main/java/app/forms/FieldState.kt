package app.forms

/**
 * The state of a form field.
 *
 * [value] is the current value of the field.
 *
 * [validation] is the state of the latest validation evaluation.
 */
data class FieldState<out T>(
    val value: T,
    val validation: Validation
)
