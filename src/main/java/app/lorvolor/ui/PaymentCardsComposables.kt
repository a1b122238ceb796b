package app.lorvolor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.lorvolor.model.StoredCard
import app.ui.theme.AppFonts
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalDimens as LocalAppDimensions
import dk.ixvovo.app.R

/** Composable lambdas used by the stored cards screens and their previews. */
object PaymentCardsComposables {
    /**
     * Every lambda in this object skips its body when its inputs are unchanged and the composer is
     * skipping. Otherwise it emits the content again.
     */
    val deleteIconLambda: ComposableLambda =
        composableLambdaInstance(-471236914, false, { _: RowScope, composer: Composer, flags: Int ->
            if ((flags and 81) != 16 || !composer.skipping) {
                // A null content description means screen readers get no label for the trash can
                // icon.
                Icon(
                    ImageVector.vectorResource(R.drawable.ic_delete_trashcan, composer),
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })

    /**
     * Button label for the delete confirmation, drawn with the app's primary text color and
     * regular text size.
     */
    val deleteConfirmButtonLambda: ComposableLambda =
        composableLambdaInstance(-757913567, false, { _: RowScope, composer: Composer, flags: Int ->
            if ((flags and 81) != 16 || !composer.skipping) {
                val text = stringResource(R.string.stored_cards_delete_confirm_negative, composer)
                // This group must close before Text is called. Its end is the endReplaceableGroup
                // just before Text.
                composer.startReplaceableGroup(-268234188)
                val color = composer.consume(LocalAppColors).text.primary
                val fontSize = dimensionResource(R.dimen.regular_text, composer).value.sp
                // Sizes are divided by the font scale so they ignore the system font size setting.
                composer.startReplaceableGroup(269871286)
                // For example, 16sp at font scale 1.25 becomes 12.8sp. That is drawn the same size
                // as 16sp at scale 1.
                val nonScaledFontSize = (fontSize.value / composer.consume(LocalDensity).fontScale).sp
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-587977395)
                val lineHeightValue = composer.consume(LocalAppDimensions).lineHeight * 1
                composer.endReplaceableGroup()
                val lineHeight = lineHeightValue.sp
                composer.startReplaceableGroup(269871286)
                // The line height is scaled down the same way as the font size, so the text still
                // fits its line when the system font is enlarged.
                val nonScaledLineHeight = (lineHeight.value / composer.consume(LocalDensity).fontScale).sp
                composer.endReplaceableGroup()
                val style = TextStyle(
                    color = color,
                    fontSize = nonScaledFontSize,
                    fontWeight = v2.x_2.c,
                    fontFamily = AppFonts.regular,
                    lineHeight = nonScaledLineHeight,
                )
                composer.endReplaceableGroup()
                // The style built above is the only styling given. Every other Text parameter
                // keeps its default.
                Text(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style,
                    composer, 0, 0, 32766
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })

    /**
     * Back arrow for the top bar. Like the trash can, it has no content description.
     */
    val backIconLambda: ComposableLambda =
        composableLambdaInstance(-998397019, false, { composer: Composer, flags: Int ->
            if ((flags and 11) != 2 || !composer.skipping) {
                Icon(
                    ImageVector.vectorResource(R.drawable.ic_arrow_left_40, composer),
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })

    /**
     * Preview with 20 cards that differ only in id, "0" to "19". The distinct ids keep list keys
     * from clashing.
     */
    val stateHolderSavedCardsList: ComposableLambda =
        composableLambdaInstance(-840428843, false, { composer: Composer, flags: Int ->
            if ((flags and 11) != 2 || !composer.skipping) {
                val cards = ArrayList<StoredCard>()
                for (i in 0 until 20) {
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
                // The list always holds 20 cards, so isLoading is always false here and the loaded
                // list is shown.
                StoredCardScreen(
                    UiState(cards = cards, isLoading = cards.isEmpty()),
                    null, null, null, null, null, null, null, null, null,
                    composer, 48, 1020
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })

    val stateHolderSavedCardsListEmpty: ComposableLambda =
        composableLambdaInstance(-1762002124, false, { composer: Composer, flags: Int ->
            if ((flags and 11) != 2 || !composer.skipping) {
                // Uses the default UiState to preview the screen with no cards.
                StoredCardScreen(
                    UiState(),
                    null, null, null, null, null, null, null, null, null,
                    composer, 48, 1020
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })

    val deleteScreenLambda: ComposableLambda =
        composableLambdaInstance(1362038842, false, { composer: Composer, flags: Int ->
            if ((flags and 11) != 2 || !composer.skipping) {
                // Uses fixed Danish title and message text so the dialog shows real copy in the
                // preview.
                DeletePaymentCardScreen(
                    "Fjern betalingskort",
                    "Er du sikker p\u00e5, at du vil fjerne Visa **** 4312?",
                    null,
                    false,
                    NoOpCallback,
                    DeleteConfirmAction,
                    composer,
                    221238,
                    12
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })

    val transactionViewLambda: ComposableLambda =
        composableLambdaInstance(-1460452925, false, { composer: Composer, flags: Int ->
            if ((flags and 11) != 2 || !composer.skipping) {
                TransactionTopView(
                    "Saved payment cards",
                    "Here you can add and edit your payment cards",
                    null,
                    TopViewPreviewContent,
                    composer,
                    3126,
                    4
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })

    /**
     * Preview of a single card row with a short name.
     */
    val visaCardLambda: ComposableLambda =
        composableLambdaInstance(583566576, false, { composer: Composer, flags: Int ->
            if ((flags and 11) != 2 || !composer.skipping) {
                val card = StoredCard(
                    cardId = "1234",
                    desc = "Visa",
                    type = "visa",
                    cardNumber = "1234",
                    month = "03",
                    year = "30",
                )
                CardContent(
                    card, null, null, false, null, PreviewCardClickHandler, null, null, null,
                    composer, 221232, 460
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })

    val stateHolderSavedCardsListString: ComposableLambda =
        composableLambdaInstance(442214239, false, { composer: Composer, flags: Int ->
            if ((flags and 11) != 2 || !composer.skipping) {
                // Has the same card data as longNameCardLambda. The two previews differ in the
                // fourth CardContent argument and the click handler.
                val card = StoredCard(
                    cardId = "5678",
                    desc = "Long string to overflow card name to check ellipsis",
                    type = "americanExpress",
                    cardNumber = "5678",
                    month = "03",
                    year = "25",
                )
                CardContent(
                    card, null, null, false, null, LongNamePreviewCardClickHandler, null, null, null,
                    composer, 221232, 460
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })

    val longNameCardLambda: ComposableLambda =
        composableLambdaInstance(1687110047, false, { composer: Composer, flags: Int ->
            if ((flags and 11) != 2 || !composer.skipping) {
                // The long desc checks that the card name is cut with an ellipsis and does not
                // wrap.
                val card = StoredCard(
                    cardId = "5678",
                    desc = "Long string to overflow card name to check ellipsis",
                    type = "americanExpress",
                    cardNumber = "5678",
                    month = "03",
                    year = "25",
                )
                CardContent(
                    card, null, null, true, null, NoOpCardHandler, null, null, null,
                    composer, 224304, 452
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })

    /**
     * Preview of the add card button; clicking it does nothing.
     */
    val addCardButtonLambda: ComposableLambda =
        composableLambdaInstance(199590697, false, { composer: Composer, flags: Int ->
            if ((flags and 11) != 2 || !composer.skipping) {
                AddCardButton(
                    "Add payment card",
                    null,
                    NoOpAction,
                    composer,
                    390,
                    2
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        })
}
