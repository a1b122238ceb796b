package validation

import android.util.Patterns

/**
 * Form input checks used by the sign-up and login screens. The username is the user's email
 * address; the other inputs (names) only have to contain something besides whitespace.
 */
object StringUtils {

    @JvmStatic
    fun isValidEmail(text: CharSequence?): Boolean =
        !text.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()

    @JvmStatic
    fun isValidInput(text: CharSequence?): Boolean = !text.isNullOrBlank()
}

fun CharSequence.isValidInput(): Boolean = StringUtils.isValidInput(this)

fun CharSequence.isValidUsername(): Boolean = StringUtils.isValidEmail(this)
