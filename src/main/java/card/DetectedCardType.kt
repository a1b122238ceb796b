package card

import com.adyen.checkout.card.api.model.Brand
import com.adyen.checkout.card.data.CardType

/**
 * Represents a Card object as detected from the input number.
 *
 * @property cardType Type of card
 * @property isReliable Whether this card type is reliably detected, based on the characteristics of the card numbers.
 * @property enableLuhnCheck Whether this card type should be checked with Luhn algorithm.
 * @property cvcPolicy Whether the CVC is required for this card type.
 * @property expiryDatePolicy Whether the ExpiryDate is required for this card type.
 * @property isSupported Whether the card type is supported.
 * @property isSelected Whether the card type is currently selected.
 */
data class DetectedCardType(
    val cardType: CardType,
    val isReliable: Boolean,
    val enableLuhnCheck: Boolean,
    internal val cvcPolicy: Brand.FieldPolicy,
    internal val expiryDatePolicy: Brand.FieldPolicy,
    val isSupported: Boolean,
    val isSelected: Boolean = false,
)
