// Stand-in for androidx.compose.material:material (Material 2), which no registry serves.
// Small working replacement on Compose foundation/ui/runtime 1.6.0: only the members the app calls.
package androidx.compose.material

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.roundToInt

enum class ModalBottomSheetValue { Hidden, Expanded, HalfExpanded }

/** State of a [ModalBottomSheetLayout]'s sheet. */
@OptIn(ExperimentalMaterialApi::class)
class ModalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    animationSpec: AnimationSpec<Float> = SpringSpec(),
    internal val isSkipHalfExpanded: Boolean = false,
    confirmStateChange: (ModalBottomSheetValue) -> Boolean = { true },
) : SwipeableState<ModalBottomSheetValue>(initialValue, animationSpec, confirmStateChange) {

    val isVisible: Boolean get() = currentValue != ModalBottomSheetValue.Hidden

    private val hasHalfExpandedState: Boolean get() = anchors.values.contains(ModalBottomSheetValue.HalfExpanded)

    /** Opens the sheet: half-expanded where it has that stop, else fully. */
    suspend fun show() {
        val target = if (!isSkipHalfExpanded && hasHalfExpandedState) ModalBottomSheetValue.HalfExpanded else ModalBottomSheetValue.Expanded
        animateTo(target)
    }

    suspend fun expand() = animateTo(ModalBottomSheetValue.Expanded)

    suspend fun hide() = animateTo(ModalBottomSheetValue.Hidden)
}

/**
 * This stub keeps the state with plain remember, so the sheet's position is lost on a
 * configuration change, whereas Material uses rememberSaveable. It also accepts HalfExpanded as
 * the initial value together with skipHalfExpanded, a combination Material rejects with an
 * exception.
 */
@Composable
fun rememberModalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    animationSpec: AnimationSpec<Float> = SpringSpec(),
    skipHalfExpanded: Boolean = false,
    confirmStateChange: (ModalBottomSheetValue) -> Boolean = { true },
): ModalBottomSheetState = remember {
    ModalBottomSheetState(initialValue, animationSpec, skipHalfExpanded, confirmStateChange)
}

object ModalBottomSheetDefaults {
    val Elevation = 16.dp
    val scrimColor: Color
        @Composable get() = MaterialTheme.colors.onSurface.copy(alpha = 0.32f)
}

/**
 * [content] with a sheet over it that slides up from the bottom; while the sheet shows, a scrim in
 * [scrimColor] covers the content and a tap on it hides the sheet. The sheet can be dragged down.
 */
@Composable
fun ModalBottomSheetLayout(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    sheetShape: Shape = MaterialTheme.shapes.large,
    sheetElevation: Dp = ModalBottomSheetDefaults.Elevation,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    scrimColor: Color = ModalBottomSheetDefaults.scrimColor,
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    BoxWithConstraints(modifier.fillMaxSize()) {
        val fullHeight = constraints.maxHeight.toFloat()
        var sheetHeight by remember { mutableStateOf<Float?>(null) }
        Box(Modifier.fillMaxSize()) {
            content()
            val visible = sheetState.targetValue != ModalBottomSheetValue.Hidden
            val alpha by animateFloatAsState(if (visible) 1f else 0f, TweenSpec(), label = "scrim")
            if (scrimColor.alpha > 0f && (visible || alpha > 0f)) {
                Canvas(
                    Modifier
                        .fillMaxSize()
                        .then(
                            if (visible) Modifier.pointerInput(sheetState) {
                                // This stub hides the sheet on any scrim tap without calling
                                // confirmStateChange. Material's layout first asks
                                // confirmStateChange(Hidden) and leaves the sheet open if it
                                // returns false.
                                detectTapGestures { scope.launch { sheetState.hide() } }
                            } else Modifier
                        )
                ) {
                    drawRect(color = scrimColor, alpha = alpha)
                }
            }
        }
        val anchors = sheetHeight?.let { height ->
            val expanded = max(0f, fullHeight - height)
            buildMap {
                put(fullHeight, ModalBottomSheetValue.Hidden)
                if (!sheetState.isSkipHalfExpanded && height > fullHeight / 2) {
                    put(fullHeight / 2, ModalBottomSheetValue.HalfExpanded)
                }
                if (expanded != fullHeight) put(expanded, ModalBottomSheetValue.Expanded)
            }
        }
        // This stub gives the sheet no nested-scroll connection and no accessibility actions, so
        // scrolling content inside the sheet does not drag it. Material's layout adds both.
        Surface(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .offset {
                    val y = if (sheetState.anchorsReady) sheetState.offset.value else fullHeight
                    IntOffset(0, y.roundToInt())
                }
                .then(
                    if (anchors != null) Modifier.swipeable(
                        state = sheetState,
                        anchors = anchors,
                        orientation = Orientation.Vertical,
                        enabled = sheetState.currentValue != ModalBottomSheetValue.Hidden,
                    ) else Modifier
                )
                .onSizeChanged { sheetHeight = it.height.toFloat() },
            shape = sheetShape,
            color = sheetBackgroundColor,
            contentColor = sheetContentColor,
            elevation = sheetElevation,
        ) {
            Column(content = sheetContent)
        }
    }
}
