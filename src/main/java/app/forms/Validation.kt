/*
 * Models a validation result: valid, or an error with a code and a recoverable flag.
 */
package app.forms

sealed class Validation {
    object Valid : Validation()
    class Error(val code: Int, val isRecoverable: Boolean = false) : Validation()
}
