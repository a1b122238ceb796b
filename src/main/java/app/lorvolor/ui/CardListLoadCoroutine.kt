/*
 * Loads a card's logo from its URL into a Compose state holder.
 */
package app.lorvolor.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.lorvolor.model.StoredCard

suspend fun loadCardLogo(
    loader: suspend (String) -> ImageBitmap?,
    card: StoredCard,
    modifierState: MutableState<ImageBitmap?>
) {
    val painter = loader(card.logoUrl)
    // A null result from the loader is stored as well.
    modifierState.value = painter
}
