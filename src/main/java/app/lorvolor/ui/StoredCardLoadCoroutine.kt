package app.lorvolor.ui

import androidx.compose.material.ModalBottomSheetState

/**
 * Runs cardStore.show() once; anything it throws reaches the caller.
 */
private suspend fun StoredCardLoadCoroutine(cardStore: ModalBottomSheetState): Unit {
    cardStore.show()
}
