/*
 * Builds the stored-cards screen: a list of cards that can each be swiped left to reveal a delete
 * button, a confirm-delete bottom sheet, an empty-state message and an add-card button.
 * StoredCardScreen collects the view model's UI state and delete events and passes them, with the
 * view model's methods as callbacks, into the stateless StoredCardScaffold. Each card's swipe
 * position follows `state.swipedCard`. Gestures report through onCardSwiped, and the resulting
 * target is fed back to every card, which animates to it. Deleting runs in a loop: the card's
 * button calls onTryDelete, the delete event opens the sheet, the sheet's button calls onDelete,
 * and a success event plays the removal animation on that card and then calls onDeleteAnimDone.
 * Text sizes throughout are divided by the font scale, so they stay at the size of their dimension
 * resource.
 */
@file:OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)

package app.lorvolor.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import androidx.compose.material.IconButton as AppIconButton
import dk.ixvovo.app.R
import app.lorvolor.model.StoredCard as StoredCardUi
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.ui.theme.appFontFamily as AppFontFamily
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalDimens as LocalAppSpacing

/**
 * Pill-shaped button (corner percent 100) with zero elevation in every state. Content padding is
 * zero, so the spacers supply the inner gaps: 0.25 of the base spacing before the icon and 0.75
 * after the label.
 */
@Composable
fun AddCardButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        shape = RoundedCornerShape(100),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = LocalAppColors.current.button.primary,
            contentColor = LocalAppColors.current.text.secondary,
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        val spacing = LocalAppSpacing.current.base
        Spacer(Modifier.width(spacing * 0.25f))
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_plus_40),
            contentDescription = null,
            tint = LocalAppColors.current.icon.secondary,
        )
        Text(
            text = text,
            color = LocalAppColors.current.text.secondary,
            style = TextStyle(
                color = LocalAppColors.current.text.primary,
                fontSize = (dimensionResource(R.dimen.regular_text).value / LocalDensity.current.fontScale).sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily,
                lineHeight = ((spacing * 1).value / LocalDensity.current.fontScale).sp,
            ),
        )
        Spacer(Modifier.width(spacing * 0.75f))
    }
}

/**
 * Draws one card as a row: the brand logo, a column with the name and then the number and expiry
 * date, and a dimmed "more" icon at the end. Corners are rounded by a quarter of the base spacing.
 */
@Composable
private fun StoredCardItem(card: StoredCardUi, logo: ImageBitmap?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val backgroundColor = LocalAppColors.current.surface.primary
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(LocalAppSpacing.current.base * 0.25f),
        backgroundColor = backgroundColor,
        contentColor = contentColorFor(backgroundColor),
        border = null,
        elevation = 0.dp,
    ) {
        val spacing = LocalAppSpacing.current.base
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The logo box is 1.5 by 1 base units (3:2), inset by 0.75 units on every side.
            CardLogo(
                logo = logo,
                modifier = Modifier
                    .padding(spacing * 0.75f)
                    .size(width = spacing * 1.5f, height = spacing * 1)
                    .clip(RoundedCornerShape(spacing * 0.2f)),
            )
            // Weight 1 gives the text column all the width the fixed-size logo and icon leave, so
            // long names and numbers are cut with an ellipsis instead of pushing the icon out.
            Column(Modifier.weight(1f)) {
                Text(
                    text = card.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = LocalAppColors.current.text.primary,
                        fontSize = (dimensionResource(R.dimen.regular_text).value / LocalDensity.current.fontScale).sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily,
                        lineHeight = ((spacing * 1).value / LocalDensity.current.fontScale).sp,
                    ),
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = card.getDisplayNumber(context),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = LocalAppColors.current.text.primary,
                            fontSize = (dimensionResource(R.dimen.large_info).value / LocalDensity.current.fontScale).sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFontFamily,
                            lineHeight = ((spacing * 1).value / LocalDensity.current.fontScale).sp,
                        ),
                    )
                    Spacer(Modifier.width(spacing * 0.5f))
                    // The expiry text comes from the format string in the string resource, with
                    // month and year as its first and second arguments; how they are padded is up
                    // to that pattern.
                    Text(
                        text = String.format(
                            context.getString(R.string.stored_cards_expiry_date),
                            card.expiryMonth,
                            card.expiryYear,
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = LocalAppColors.current.text.primary,
                            fontSize = (dimensionResource(R.dimen.large_info).value / LocalDensity.current.fontScale).sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFontFamily,
                            lineHeight = ((spacing * 1).value / LocalDensity.current.fontScale).sp,
                        ),
                    )
                }
            }
            // The trailing icon is drawn at 30 percent opacity and has no click handler of its
            // own.
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_more),
                contentDescription = null,
                modifier = Modifier.size(spacing * 2),
                alignment = Alignment.Center,
                alpha = 0.3f,
            )
        }
    }
}

/**
 * Delete action shown behind a swiped card: icon above a 10 sp label, with no content padding. The
 * caller sets its size, including the animated width.
 */
@Composable
private fun DeleteButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(LocalAppSpacing.current.base * 0.25f),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = LocalAppColors.current.button.tertiary,
            contentColor = LocalAppColors.current.text.primary,
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(imageVector = Icons.Default.Delete, contentDescription = null)
            Text(stringResource(R.string.stored_cards_delete_confirm_positive), fontSize = 10.sp)
        }
    }
}

/**
 * Entry point bound to the view model. The delete-event flow is collected with a null start value,
 * so the sheet effects see no event until the flow emits.
 */
@Composable
fun StoredCardScreen(viewModel: LorvoLorViewModel) {
    val state by viewModel.uiState.collectAsState()
    val deleteEvent by viewModel.deleteEvents.collectAsStateWithLifecycle(initialValue = null)
    StoredCardScaffold(
        state = state,
        deleteEvent = deleteEvent,
        onNavigateBack = viewModel::onNavigateBack,
        onTryDelete = viewModel::onTryDeleteClicked,
        onDelete = viewModel::deleteCard,
        onCancelDelete = viewModel::onCancelDeleteClicked,
        onDeleteAnimDone = viewModel::onDeleteCardAnimDone,
        onAddCard = viewModel::onAddCardClicked,
        getCardLogo = viewModel::getCardLogo,
        onCardSwiped = viewModel::onCardSwiped,
    )
}

/**
 * Stateless body of the screen. Every callback defaults to a no-op and getCardLogo defaults to
 * returning null, so a caller can supply just the state and the delete event.
 */
@Composable
internal fun StoredCardScaffold(
    state: LorvoLorUiState,
    deleteEvent: Pair<StoredCardUi, DeleteCardState>?,
    onNavigateBack: () -> Unit = {},
    onTryDelete: (StoredCardUi) -> Unit = {},
    onDelete: (StoredCardUi) -> Unit = {},
    onCancelDelete: (StoredCardUi) -> Unit = {},
    onDeleteAnimDone: () -> Unit = {},
    onAddCard: () -> Unit = {},
    getCardLogo: suspend (String) -> ImageBitmap? = { null },
    onCardSwiped: (Pair<String, CardSwipeState>) -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val doubleSpacing = with(density) { (LocalAppSpacing.current.base * 2).toPx() }
    val screenHeight = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
    // Both animations run for 1000 ms and drive the empty-state motion. For example, with a 16 dp
    // base at density 2 and an 800 dp screen, doubleSpacing is 64 px. The offset `doubleSpacing -
    // cardsOffset` then moves from 64 - 128 = -64 px to 64 - 800 = -736 px, lifting the text and
    // button toward mid-screen.
    val cardsOffset = animateFloatAsState(
        targetValue = if (state.isEmpty) screenHeight / 2 else 2 * doubleSpacing,
        animationSpec = tween(1000),
    )
    val emptyAlpha = animateFloatAsState(
        targetValue = if (state.isEmpty) 1f else 0f,
        animationSpec = tween(1000),
    )
    val systemUiController = rememberSystemUiController()
    // Skipping the half-expanded state makes show() go straight from hidden to fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // derivedStateOf limits recomposition to changes in hidden-ness rather than every change of
    // the sheet's value.
    val isSheetHidden by remember {
        derivedStateOf { sheetState.currentValue == ModalBottomSheetValue.Hidden }
    }

    // A sheet closed without a finished deletion cancels the pending delete.
    if (isSheetHidden) {
        // Keyed on isSheetHidden and only composed while hidden, so it runs once each time the
        // sheet reaches the hidden state. It reads the delete event from that composition.
        LaunchedEffect(isSheetHidden) {
            if (deleteEvent != null && deleteEvent.second != DeleteCardState.DELETE_CARD_SUCCESS) {
                onCancelDelete(deleteEvent.first)
            }
        }
    }

    // Matched by ordinal: 0 opens the confirm sheet, 1 and 4 close it.
    LaunchedEffect(deleteEvent) {
        // A null event, or an ordinal other than 0, 1 or 4, leaves the sheet as it is. A newer
        // event relaunches this effect and cancels a show or hide still in progress.
        when (deleteEvent?.second?.ordinal) {
            0 -> {
                // The status bar icons switch to light while the sheet is up and back to dark when
                // it hides.
                systemUiController.setStatusBarColor(Color.Transparent, darkIcons = false)
                sheetState.show()
            }
            1, 4 -> {
                systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)
                sheetState.hide()
            }
        }
    }

    // Only active while the sheet is showing. Back hides the sheet, and the hidden-sheet effect
    // above then cancels the pending delete unless it already succeeded.
    BackHandler(enabled = sheetState.currentValue != ModalBottomSheetValue.Hidden) {
        scope.launch { sheetState.hide() }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            val context = LocalContext.current
            val isDeleting = remember(deleteEvent) { deleteEvent?.second == DeleteCardState.DELETE_CARD }
            val cardName = remember(deleteEvent) { deleteEvent?.first?.name ?: "" }
            val cardNumber = remember(deleteEvent) { deleteEvent?.first?.getDisplayNumber(context) ?: "" }
            ConfirmDeleteSheet(
                title = stringResource(R.string.stored_cards_delete_confirm_title),
                description = stringResource(R.string.stored_cards_delete_confirm_description, cardName, cardNumber),
                modifier = Modifier.navigationBarsPadding(),
                isDeleting = isDeleting,
                onCancel = remember(deleteEvent, onCancelDelete) { { deleteEvent?.let { onCancelDelete(it.first) } } },
                onDelete = remember(deleteEvent, onDelete) { { deleteEvent?.let { onDelete(it.first) } } },
            )
        },
        sheetState = sheetState,
        sheetElevation = 0.dp,
    ) {
        val spacing = LocalAppSpacing.current.base
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                    // A tap on empty background sends an empty id with NOT_SWIPED. If this becomes
                    // state.swipedCard, every card's target resolves to NOT_SWIPED, because even
                    // an id match would yield NOT_SWIPED. The null indication suppresses the
                    // ripple.
                    onCardSwiped(Pair("", CardSwipeState.NOT_SWIPED))
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LorvoLorHeader(
                title = stringResource(R.string.stored_cards_title),
                description = stringResource(R.string.stored_cards_description),
                modifier = Modifier.padding(start = spacing * 1, top = spacing * 0.5f, end = spacing * 1),
                onClose = onNavigateBack,
            )
            Spacer(Modifier.height(spacing * 1))
            // The list, both gradients and the add button are stacked in one box; the button is
            // composed last, so it draws on top of the list.
            Box(Modifier.fillMaxSize()) {
                if (state.isEmpty) {
                    EmptyCardsText(
                        text = stringResource(R.string.stored_cards_delete_empty_description),
                        modifier = Modifier
                            .padding(bottom = 2 * spacing)
                            .offset { IntOffset(0, (doubleSpacing - cardsOffset.value).roundToInt()) }
                            .graphicsLayer { alpha = emptyAlpha.value }
                            .align(Alignment.BottomCenter),
                    )
                } else {
                    Spacer(Modifier.height(spacing * 1.5f))
                    StoredCardList(
                        cards = state.cards,
                        swipedCard = state.swipedCard,
                        modifier = Modifier.fillMaxHeight(),
                        deleteEvent = deleteEvent,
                        isLoading = state.isLoading,
                        onTryDelete = onTryDelete,
                        onDeleteAnimDone = onDeleteAnimDone,
                        onCardSwiped = onCardSwiped,
                        getCardLogo = getCardLogo,
                    )
                    // The top gradient is short and reversed, so it is opaque at the top edge. The
                    // taller bottom one fades the list out behind the add button.
                    FadeGradient(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .height(spacing * 0.5f),
                        bottom = false,
                    )
                    FadeGradient(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .height(spacing * 4),
                        bottom = true,
                    )
                }
                // The button is 2 base units tall and sits 2 units above the bottom. When the list
                // is empty it takes the same animated offset as the empty text, so the two rise
                // together. Otherwise its offset is zero.
                AddCardButton(
                    text = stringResource(R.string.stored_cards_add_card_title),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = spacing * 2)
                        .height(spacing * 2)
                        .offset {
                            IntOffset(
                                0,
                                if (state.isEmpty) (doubleSpacing - cardsOffset.value).roundToInt() else 0,
                            )
                        },
                    onClick = onAddCard,
                )
            }
        }
    }
}

/**
 * Sheet content: a small drag handle, title, description, and two equal-width buttons. While
 * isDeleting is true, the delete button is disabled and shows a spinner. Its disabled colors equal
 * its enabled ones, so it does not grey out. Cancel stays enabled throughout.
 */
@Composable
internal fun ConfirmDeleteSheet(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    isDeleting: Boolean = false,
    onCancel: () -> Unit,
    onDelete: () -> Unit,
) {
    val spacing = LocalAppSpacing.current.base
    Column(modifier.padding(horizontal = spacing * 1)) {
        Spacer(Modifier.height(spacing * 0.5f))
        Box(
            Modifier
                .size(width = spacing * 1.5f, height = spacing * 0.5f)
                .clip(RoundedCornerShape(spacing * 0.2f))
                .background(LocalAppColors.current.surface.primary)
                .align(Alignment.CenterHorizontally)
        )
        Spacer(Modifier.height(spacing * 1.5f))
        Text(
            text = title,
            style = TextStyle(
                color = LocalAppColors.current.text.primary,
                fontSize = (dimensionResource(R.dimen.medium_header).value / LocalDensity.current.fontScale).sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
                lineHeight = ((spacing * 1).value / LocalDensity.current.fontScale).sp,
            ),
        )
        Spacer(Modifier.height(spacing * 1.5f))
        Text(
            text = description,
            style = TextStyle(
                color = LocalAppColors.current.text.primary,
                fontSize = (dimensionResource(R.dimen.regular_text).value / LocalDensity.current.fontScale).sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily,
                lineHeight = ((spacing * 1).value / LocalDensity.current.fontScale).sp,
            ),
        )
        Spacer(Modifier.height(spacing * 1.5f))
        Row(Modifier.fillMaxWidth()) {
            Button(
                onClick = onCancel,
                modifier = Modifier
                    .weight(1f)
                    .height(spacing * 2),
                elevation = null,
                shape = RoundedCornerShape(100),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = LocalAppColors.current.button.secondary,
                    contentColor = LocalAppColors.current.text.primary,
                ),
            ) {
                Text(text = stringResource(android.R.string.cancel))
            }
            Spacer(Modifier.width(spacing * 1))
            Button(
                onClick = onDelete,
                modifier = Modifier
                    .weight(1f)
                    .height(spacing * 2),
                enabled = !isDeleting,
                elevation = null,
                shape = RoundedCornerShape(100),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = LocalAppColors.current.button.tertiary,
                    contentColor = LocalAppColors.current.text.primary,
                    disabledBackgroundColor = LocalAppColors.current.button.tertiary,
                    disabledContentColor = LocalAppColors.current.text.primary,
                ),
            ) {
                if (isDeleting) {
                    CircularProgressIndicator(Modifier.size(LocalAppSpacing.current.base))
                } else {
                    Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                    Text(stringResource(R.string.stored_cards_delete_confirm_positive))
                }
            }
        }
        Spacer(Modifier.height(spacing * 1))
    }
}

@Composable
private fun CardLogo(logo: ImageBitmap?, modifier: Modifier) {
    if (logo != null) {
        Image(
            bitmap = logo,
            contentDescription = null,
            modifier = modifier,
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
    } else {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_cover_credit_card),
            contentDescription = null,
            modifier = modifier,
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Lazy list of swipeable cards. The 6.5-unit bottom padding lets the last card scroll clear of the
 * add button, which takes up the bottom 4 units (2 padding plus 2 height).
 */
@Composable
internal fun StoredCardList(
    cards: List<StoredCardUi>,
    swipedCard: Pair<String, CardSwipeState>,
    modifier: Modifier = Modifier,
    deleteEvent: Pair<StoredCardUi, DeleteCardState>?,
    isLoading: Boolean = false,
    onTryDelete: (StoredCardUi) -> Unit,
    onDeleteAnimDone: () -> Unit = {},
    onCardSwiped: (Pair<String, CardSwipeState>) -> Unit = {},
    getCardLogo: suspend (String) -> ImageBitmap?,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            top = LocalAppSpacing.current.base * 0.5f,
            bottom = LocalAppSpacing.current.base * 6.5f,
        ),
        verticalArrangement = Arrangement.spacedBy(LocalAppSpacing.current.base * 0.5f),
    ) {
        items(cards) { card ->
            val logo by produceState<ImageBitmap?>(initialValue = null, card) {
                value = getCardLogo(card.brand)
            }
            SwipeableStoredCard(
                card = card,
                logo = logo,
                isLoading = isLoading,
                deleteEvent = deleteEvent,
                onTryDelete = onTryDelete,
                onDeleteAnimDone = onDeleteAnimDone,
                swipeTarget = {
                    if (swipedCard.first == card.id) swipedCard.second else CardSwipeState.NOT_SWIPED
                },
                onCardSwiped = onCardSwiped,
            )
        }
    }
}

/**
 * One card over its delete button, with two swipe anchors: at rest and shifted left. The delete
 * button is pinned to the right edge and moves with the swipe offset. The four Animatables are
 * used only by the removal animation after a successful delete: the button widens and shrinks
 * away, then the button and the card slide off to the left.
 */
@Composable
internal fun SwipeableStoredCard(
    card: StoredCardUi,
    logo: ImageBitmap?,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    deleteEvent: Pair<StoredCardUi, DeleteCardState>?,
    onTryDelete: (StoredCardUi) -> Unit,
    onDeleteAnimDone: () -> Unit = {},
    swipeTarget: () -> CardSwipeState = { CardSwipeState.NOT_SWIPED },
    onCardSwiped: (Pair<String, CardSwipeState>) -> Unit = {},
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val hapticFeedback = LocalHapticFeedback.current
    val halfSpacingPx = with(density) { (LocalAppSpacing.current.base * 0.5f).toPx() }
    val spacing = LocalAppSpacing.current.base * 1
    val spacingPx = with(density) { spacing.toPx() }
    val cardHeight = LocalAppSpacing.current.base * 3
    val cardHeightPx = with(density) { cardHeight.toPx() }
    val screenWidthDp = configuration.screenWidthDp.toFloat()
    val screenWidthPx = with(density) { screenWidthDp.dp.toPx() }
    // deleteWidth holds a dp value and starts at the card height, making the button square; the
    // two offsets are in pixels.
    val deleteWidth = remember { Animatable(cardHeight.value) }
    val deleteScale = remember { Animatable(1f) }
    val deleteOffset = remember { Animatable(0f) }
    val cardOffset = remember { Animatable(0f) }

    // Swiping left by the delete button's width plus a gap reveals the button.
    val swipeDistance = cardHeightPx + halfSpacingPx
    val anchors = mapOf(
        0f to CardSwipeState.NOT_SWIPED,
        -swipeDistance to CardSwipeState.SWIPED,
    )
    val swipeableState = rememberSwipeableState(
        initialValue = CardSwipeState.NOT_SWIPED,
        confirmStateChange = { newState ->
            onCardSwiped(card.id to newState)
            true
        },
    )
    val scope = rememberCoroutineScope()

    // Keyed on the evaluated target, so it relaunches only when this card's target changes. When
    // another card is swiped or the background is tapped, this card animates back to 0.
    LaunchedEffect(swipeTarget()) {
        swipeableState.animateTo(swipeTarget())
    }
    LaunchedEffect(deleteEvent) {
        // Runs only on the card equal to the event's card, once the delete has succeeded. Width
        // and scale animate together in the remembered scope, so they are not cancelled with this
        // effect. The button's slide and then the card's slide run one after the other, and only
        // then is the swipe reset and onDeleteAnimDone called. Example: on a 360 dp screen with 16
        // dp spacing, the button widens toward 328 dp, the card's width inside its padding.
        if (deleteEvent?.first == card && deleteEvent.second == DeleteCardState.DELETE_CARD_SUCCESS) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            scope.launch { deleteWidth.animateTo(screenWidthDp - 2 * spacing.value) }
            scope.launch { deleteScale.animateTo(0f) }
            deleteOffset.animateTo(-screenWidthPx)
            // The card is already at -swipeDistance from the swipe offset, so this translation
            // carries it a further screen width plus swipeDistance to the left, fully off screen.
            cardOffset.animateTo(-(screenWidthPx + swipeDistance))
            onCardSwiped(card.id to CardSwipeState.NOT_SWIPED)
            onDeleteAnimDone()
        }
    }
    // derivedStateOf limits this to changes in whether the card is swiped.
    val isSwiped by remember {
        derivedStateOf { swipeableState.currentValue == CardSwipeState.SWIPED }
    }
    LaunchedEffect(isSwiped) {
        // The state is checked again because the effect also runs on first composition and
        // whenever the card un-swipes; the haptic fires only on becoming SWIPED.
        if (swipeableState.currentValue == CardSwipeState.SWIPED) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }

    Box(modifier.fillMaxWidth()) {
        StoredCardItem(
            card = card,
            logo = logo,
            modifier = Modifier
                .height(LocalAppSpacing.current.base * 3)
                .fillMaxWidth()
                .padding(horizontal = LocalAppSpacing.current.base * 1)
                .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                .clip(MaterialTheme.shapes.medium)
                .swipeable(
                    state = swipeableState,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    enabled = !isLoading && !swipeableState.isAnimationRunning,
                    reverseDirection = false,
                    thresholds = { _, _ -> FractionalThreshold(0.5f) },
                )
                .combinedClickable(
                    enabled = !isLoading && !swipeableState.isAnimationRunning,
                    onClick = {
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        onCardSwiped(
                            card.id to if (swipeableState.currentValue == CardSwipeState.SWIPED) {
                                CardSwipeState.NOT_SWIPED
                            } else {
                                CardSwipeState.SWIPED
                            }
                        )
                    },
                    onLongClick = {
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        onCardSwiped(card.id to CardSwipeState.SWIPED)
                    },
                )
                .graphicsLayer { translationX = cardOffset.value }
                .placeholder(
                    visible = isLoading,
                    color = LocalAppColors.current.surface.primary,
                    shape = RoundedCornerShape(LocalAppSpacing.current.base * 0.25f),
                    highlight = PlaceholderHighlight.fade(),
                ),
        )
        DeleteButton(
            modifier = Modifier
                .width(deleteWidth.value.dp)
                .height(cardHeight)
                .align(Alignment.CenterEnd)
                .offset { IntOffset((swipeDistance + swipeableState.offset.value - spacingPx).roundToInt(), 0) }
                .graphicsLayer {
                    scaleX = deleteScale.value
                    scaleY = deleteScale.value
                    translationX = deleteOffset.value
                },
            onClick = { onTryDelete(card) },
        )
    }
}

@Composable
internal fun EmptyCardsText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = LocalAppColors.current.text.primary,
            fontSize = (dimensionResource(R.dimen.regular_text).value / LocalDensity.current.fontScale).sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily,
            lineHeight = ((LocalAppSpacing.current.base * 1).value / LocalDensity.current.fontScale).sp,
        ),
    )
}

@Composable
internal fun FadeGradient(modifier: Modifier = Modifier, bottom: Boolean = true) {
    val colors = arrayListOf(Color.Transparent, LocalAppColors.current.background.primary)
    if (!bottom) {
        colors.reverse()
    }
    Box(
        modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(colors))
    )
}

@Composable
internal fun LorvoLorHeader(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) {
    Column(modifier) {
        val spacing = LocalAppSpacing.current.base
        Row {
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.Bottom),
                style = TextStyle(
                    color = LocalAppColors.current.text.primary,
                    fontSize = (dimensionResource(R.dimen.medium_header).value / LocalDensity.current.fontScale).sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                    lineHeight = ((spacing * 1).value / LocalDensity.current.fontScale).sp,
                ),
            )
            AppIconButton(
                onClick = onClose,
                modifier = Modifier
                    .size(spacing * 2)
                    .background(LocalAppColors.current.icon.primary, RoundedCornerShape(100))
                    .clip(RoundedCornerShape(100)),
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        Spacer(Modifier.height(spacing * 1.5f))
        Text(
            text = description,
            style = TextStyle(
                color = LocalAppColors.current.text.primary,
                fontSize = (dimensionResource(R.dimen.regular_text).value / LocalDensity.current.fontScale).sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily,
                lineHeight = ((spacing * 1).value / LocalDensity.current.fontScale).sp,
            ),
        )
    }
}
