package app.lorvolor.model

import android.content.Context

/**
 * A card stored with the payment provider, as listed on the saved-cards screen.
 *
 * [type] is the card brand (payment-method variant such as "visa" or "mc"); it is also what the
 * card logo is looked up by and what the delete call reports. [cardNumber] holds only the last
 * four digits.
 */
data class StoredCard(
    val cardId: String,
    val desc: String = "",
    val type: String = "",
    val cardNumber: String = "",
    val month: String = "",
    val year: String = "",
) {
    val id: String get() = cardId
    val name: String get() = desc
    val brand: String get() = type
    val lastFour: String get() = cardNumber
    val expiryMonth: String get() = month
    /** The year's last two digits, as a card shows it ("03/30"). */
    val expiryYear: String get() = year.takeLast(2)

    /** Brand sent along with a delete request. */
    val reference: String get() = type

    /** Key the card logo is loaded by (the brand). */
    val logoUrl: String get() = type

    /** Masked card number, e.g. "•••• 4312". */
    @Suppress("UNUSED_PARAMETER")
    fun getDisplayNumber(context: Context): String = "\u2022\u2022\u2022\u2022 $cardNumber"
}
