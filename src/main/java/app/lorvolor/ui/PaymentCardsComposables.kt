/*
 * Holds ready-made composable lambdas: row icons, the delete confirm label, and preview content
 * for the stored cards list, the delete sheet, the header, single card rows and the add button.
 * Preview data is built inline from fixed StoredCard values with callbacks that do nothing or only
 * forward the card. This lets each lambda render on its own without any screen state.
 */
package app.lorvolor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.lorvolor.model.StoredCard
import app.ui.theme.AppFonts
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalDimens as LocalAppDimensions
import dk.ixvovo.app.R

/** Composable lambdas used by the stored cards screens and their previews. */
object PaymentCardsComposables {
    /**
     * Trashcan icon with no content description; its RowScope receiver lets it sit inside a row
     * such as a button.
     */
    val deleteIconLambda: @Composable RowScope.() -> Unit = {
        Icon(
            ImageVector.vectorResource(R.drawable.ic_delete_trashcan),
            null,
        )
    }

    /**
     * Label for the delete confirmation button. It uses the theme's primary text color and regular
     * font.
     */
    val deleteConfirmButtonLambda: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.stored_cards_delete_confirm_negative)
        val color = LocalAppColors.current.text.primary
        val fontSize = dimensionResource(R.dimen.regular_text).value.sp
        // Sizes are divided by the font scale so they ignore the system font size setting.
        // For example, 16sp at font scale 1.25 becomes 12.8sp. That is drawn the same size
        // as 16sp at scale 1.
        val nonScaledFontSize = (fontSize.value / LocalDensity.current.fontScale).sp
        val lineHeightValue = LocalAppDimensions.current.lineHeight * 1
        val lineHeight = lineHeightValue.value.sp
        val nonScaledLineHeight = (lineHeight.value / LocalDensity.current.fontScale).sp
        val style = TextStyle(
            color = color,
            fontSize = nonScaledFontSize,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.regular,
            lineHeight = nonScaledLineHeight,
        )
        Text(text, style = style)
    }

    /**
     * Back arrow icon with no content description; it has no receiver, so it fits any composable
     * slot.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            ImageVector.vectorResource(R.drawable.ic_arrow_left_40),
            null,
        )
    }

    /**
     * Builds twenty cards with ids 0 to 19 and otherwise equal data. isLoading is cards.isEmpty(),
     * so with 20 cards the list shows as loaded.
     */
    val stateHolderSavedCardsList: @Composable () -> Unit = {
        val cards = ArrayList<StoredCard>()
        for (i in 0 until 20) {
            // Only cardId changes per pass; the other fields are the same for all twenty cards.
            cards.add(
                StoredCard(
                    cardId = i.toString(),
                    desc = "Visa",
                    type = "Visa",
                    cardNumber = "4312",
                    month = "12",
                    year = "23",
                )
            )
        }
        StoredCardScaffold(UiState(cards = cards, isLoading = cards.isEmpty()), null)
    }

    /**
     * Uses UiState's default values, as a counterpart to the filled twenty-card list above.
     */
    val stateHolderSavedCardsListEmpty: @Composable () -> Unit = {
        StoredCardScaffold(UiState(), null)
    }

    /**
     * Delete sheet preview with fixed title and message text. Both callbacks do nothing.
     */
    val deleteScreenLambda: @Composable () -> Unit = {
        ConfirmDeleteSheet(
            "Fjern betalingskort",
            "Er du sikker p\u00e5, at du vil fjerne Visa **** 4312?",
            onCancel = NoOpCallback,
            onDelete = NoopAction,
        )
    }

    /**
     * Header preview with fixed English texts and a close action that does nothing.
     */
    val transactionViewLambda: @Composable () -> Unit = {
        LorvoLorHeader(
            "Saved payment cards",
            "Here you can add and edit your payment cards",
            onClose = DismissAction,
        )
    }

    /**
     * Single row preview with no delete event. Its type is lower-case "visa", while the list
     * preview uses "Visa".
     */
    val visaCardLambda: @Composable () -> Unit = {
        val card = StoredCard(
            cardId = "1234",
            desc = "Visa",
            type = "visa",
            cardNumber = "1234",
            month = "03",
            year = "30",
        )
        SwipeableStoredCard(card, null, deleteEvent = null, onTryDelete = CardClickAction)
    }

    val stateHolderSavedCardsListString: @Composable () -> Unit = {
        // Has the same card data as longNameCardLambda. The two previews differ in the
        // row's loading flag and the click handler.
        val card = StoredCard(
            cardId = "5678",
            desc = "Long string to overflow card name to check ellipsis",
            type = "americanExpress",
            cardNumber = "5678",
            month = "03",
            year = "25",
        )
        SwipeableStoredCard(card, null, deleteEvent = null, onTryDelete = CardSelectAction)
    }

    /**
     * Renders the long description with isLoading set. This shows the loading row with the longest
     * text, and taps on it are ignored.
     */
    val longNameCardLambda: @Composable () -> Unit = {
        val card = StoredCard(
            cardId = "5678",
            desc = "Long string to overflow card name to check ellipsis",
            type = "americanExpress",
            cardNumber = "5678",
            month = "03",
            year = "25",
        )
        SwipeableStoredCard(card, null, isLoading = true, deleteEvent = null, onTryDelete = NoOpCardHandler)
    }

    /**
     * Add button preview with fixed text and a click action that does nothing.
     */
    val addCardButtonLambda: @Composable () -> Unit = {
        AddCardButton(
            "Add payment card",
            onClick = NoOpAction,
        )
    }
}
