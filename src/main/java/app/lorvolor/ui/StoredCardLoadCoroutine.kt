package app.lorvolor.ui

import androidx.compose.material.ModalBottomSheetState as n2_2

/**
 * Runs cardStore.show() once; anything it throws reaches the caller.
 */
private suspend fun StoredCardLoadCoroutine(cardStore: n2_2): Unit {
    cardStore.show()
}
