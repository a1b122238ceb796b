/*
 * Draws a horizontally scrollable bar chart of values over a day, month or year, with a label
 * under each bar, an optional dashed average line and tap selection reported to a listener.
 * setData stores the entries and the axis maximum, and computeBarPositions turns each entry into a
 * pixel top and bottom through valueToY; the positions are either assigned at once or animated
 * from the previous ones. onDraw shifts the canvas by the clamped scroll offset, then paints bars,
 * outlines and labels, and draw adds the edge glow on top. Touches go through a GestureDetector
 * that moves scrollOffset and the pressed bar. computeScroll advances the OverScroller and snaps
 * to a bar once no drag or scripted scroll is active.
 */
package dk.ixvovo.bright.graph.power

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.EdgeEffect
import android.widget.OverScroller
import chart.views.BarChartView
import chart.views.BaseGraphView
import androidx.collection.SparseArrayCompat as IntSparseArray
import androidx.core.content.ContextCompat as ContextResources
import dk.ixvovo.app.R
import dk.ixvovo.bright.power.model.TimeUnit
import drawing.createLayout
import drawing.createRoundedPath
import drawing.drawLayout
import drawing.measureWidth
import util.getLocale
import text.capitalizeFirstLetter as capitalized
import app.analytics.dpToPx
import usage.BarPositionEvaluator
import app.status.ChartEntryImpl as GraphEntry
import app.status.ChargeEntry as GraphValue
import app.status.OnIndexSelectedListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.random.Random

@SuppressLint("ClickableViewAccessibility")
class PowerGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BarChartView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Decides bar width, gap, label format and whether scrolling is allowed; only setData changes
     * it.
     */
    private var timeUnit: TimeUnit = TimeUnit.DAY
    /**
     * Bar index, the index into barTops and barBottoms, and the index passed to the listener all
     * refer to this list.
     */
    var values: List<GraphValue> = emptyList()
        private set
    /**
     * No extra space is kept before the first bar or after the last; totalGraphWidth adds
     * trailingPadding instead.
     */
    override val endGap: Float
        get() = 0f
    override val startGap: Float
        get() = 0f

    /**
     * The setter redraws, so toggling the line shows at once.
     */
    var showAverageLine: Boolean = false
        set(value) {
            field = value
            invalidate()
        }
    /**
     * When false, every bar's bottom is computed from zero, which puts it exactly on the baseline,
     * so onDraw skips the outlined secondary band.
     */
    private var showSecondaryValues: Boolean = false

    /**
     * Pixel Y of each bar's top, or null for an entry without an amount; barBottoms holds the
     * pixel Y of the secondary value. Both lists are replaced together, by setData or by each
     * animation frame.
     */
    private var barTops: List<Float?> = emptyList()
    private var barBottoms: List<Float> = emptyList()
    /**
     * Holds the Path returned by createRoundedPath for each bar index; once stored, it is handed
     * back on later draws of that bar.
     */
    private val paths = IntSparseArray<Path>()
    private val trailingPadding = resources.getDimension(R.dimen.unit)
    /**
     * Runs on the main thread and clears autoScrolling when a scripted scroll's time is up.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val scroller = OverScroller(context)
    private val gestureDetector: GestureDetector
    private val leftEdgeEffect: EdgeEffect
    private val rightEdgeEffect: EdgeEffect
    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f

    /**
     * These flags let a fling trigger each edge's absorb only once; resetEdgeEffects re-arms them.
     */
    private var leftEdgeOverscrolled: Boolean = false
    private var rightEdgeOverscrolled: Boolean = false
    private var dragging: Boolean = false
    /**
     * Starts true, so before the first touch there is no snapping in computeScroll and no edge
     * glow in draw.
     */
    private var autoScrolling: Boolean = true
    /**
     * 1 when the finger flings to the right, toward the start of the chart, otherwise -1;
     * computeScroll uses it to pick the edge that absorbs the fling.
     */
    private var flingDirection: Int = 0
    /**
     * Scroll position in pixels. A drag may push it past either end; readers that need a valid
     * position use offsetInsideOfBounds.
     */
    private var scrollOffset: Float = 0f
    private var runningAnimator: ValueAnimator? = null
    /**
     * Year view sizes its twelve bars to fit graphWidth, so it never scrolls.
     */
    private val canScroll: Boolean
        get() = timeUnit != TimeUnit.YEAR

    /**
     * Clamps the offset to 0 up to the overflow. For example, with a total of 1200 and a view 800
     * wide, -30 becomes 0 and 450 becomes 400; when the content is narrower than the view, both
     * bounds are 0.
     */
    private val offsetInsideOfBounds: Float
        get() = scrollOffset.coerceIn(0f, (totalGraphWidth - measuredWidth).coerceAtLeast(0f))

    override val topGap: Float = resources.getDimension(R.dimen.unit_0x75)
    override val bottomGap: Float = resources.getDimension(R.dimen.unit1_5)
    override val gridLineCount: Int = 5
    // The five grid lines stand as far apart as the five axis labels beside the graph.
    override val gridLineGap: Float = resources.getDimension(R.dimen.unitx5)
    override val gridLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextResources.getColor(context, R.color.colorGreyLight)
        alpha = 127
        strokeWidth = gridLineThickness
        style = Paint.Style.STROKE
    }
    override val mainPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextResources.getColor(context, R.color.colorGreyQuinary)
        style = Paint.Style.FILL
    }
    private val barOutlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextResources.getColor(context, R.color.colorGreyLight)
        strokeWidth = dpToPx(1f, context)
        strokeCap = Paint.Cap.SQUARE
        style = Paint.Style.STROKE
    }
    private val highlightOutlinePaint = Paint(barOutlinePaint).apply {
        color = ContextResources.getColor(context, R.color.colorGreenGreyDark)
    }
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextResources.getColor(context, R.color.colorAccent)
        style = Paint.Style.FILL
    }

    private val pressedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextResources.getColor(context, R.color.colorGreyDark)
        style = Paint.Style.FILL
    }

    private val averageLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        pathEffect = DashPathEffect(floatArrayOf(dpToPx(5f, context), dpToPx(5f, context)), 0f)
        color = ContextResources.getColor(context, R.color.colorAccent)
        strokeWidth = dpToPx(1f, context)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.SQUARE
    }
    /**
     * Built on first access as a copy of textPaint, so it copies textPaint as it stands then, not
     * at construction.
     */
    private val smallTextPaintLazy = lazy {
        TextPaint(textPaint).apply {
            textSize = resources.getDimension(R.dimen.small_info)
            fontFeatureSettings = ""
        }
    }

    private val smallTextPaint
        get() = smallTextPaintLazy.value

    /**
     * Gives the weekday label in the upper row of month view.
     */
    private val weekdayFormat = SimpleDateFormat("EEEEE", context.getLocale())

    var onIndexSelectedListener: OnIndexSelectedListener? = null

    /**
     * Each bar adds its width and one gap; the last bar has no gap after it, so one gap is
     * subtracted. For example, with start 40, bar 12, gap 12, 24 values and padding 8: 40 + 576 +
     * 8 - 12 = 612.
     */
    private val totalGraphWidth
        get() = graphStartX + (barWidth + barGap) * values.size + trailingPadding - barGap

    /**
     * In onDraw a highlighted bar takes highlightPaint even if it is also the pressed bar.
     */
    var highlightedIndex: Int? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Set by onDown, cleared by scroll, long press, tap up, cancel, and in year view by any
     * movement.
     */
    private var pressedIndex: Int? = null
        set(value) {
            field = value
            invalidate()
        }

    override val barGap: Float
        get() = when (timeUnit) {
            // Fits twelve bars and eleven gaps into the width left after trailingPadding. For
            // example, with 590 available, barWidth is 590 / 14.75 = 40 and the gap is (590 - 480)
            // / 11 = 10, so 480 + 110 = 590.
            TimeUnit.YEAR -> (graphWidth - trailingPadding - barWidth * 12) / 11
            TimeUnit.MONTH -> resources.getDimension(R.dimen.unit_quarter)
            // An hour's bar and gap are 24 (bar 12, gap 12), so its two-digit label keeps clear of the next one.
            TimeUnit.DAY -> resources.getDimension(R.dimen.unit1_5)
        }

    override val barWidth: Float
        get() = when (timeUnit) {
            TimeUnit.YEAR -> (graphWidth - trailingPadding) / 14.75f
            TimeUnit.MONTH -> resources.getDimension(R.dimen.unit_0x75)
            TimeUnit.DAY -> resources.getDimension(R.dimen.unit1_5)
        }

    init {
        leftEdgeEffect = EdgeEffect(context)
        rightEdgeEffect = EdgeEffect(context)
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // The second tap of a double tap reaches only this callback, not onSingleTapUp, so its
            // UP is routed there and quick repeated taps each select a bar.
            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_UP) {
                    return onSingleTapUp(e)
                }
                return super.onDoubleTapEvent(e)
            }
            // Stops any fling, ends scripted scrolling and marks the touched bar. The
            // view-relative x is turned into content x by adding the clamped offset.
            override fun onDown(e: MotionEvent): Boolean {
                dragging = true
                autoScrolling = false
                resetEdgeEffects()
                scroller.forceFinished(true)
                pressAt(e.x + offsetInsideOfBounds, e.y)
                return true
            }
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                if (!canScroll) {
                    return false
                }
                parent.requestDisallowInterceptTouchEvent(true)
                resetEdgeEffects()
                flingDirection = if (velocityX > 0f) 1 else -1
                // The velocity is negated because the offset grows as content moves left. The
                // range runs from 0 to the overflow beyond the view.
                scroller.fling(scrollOffset.toInt(), 0, -velocityX.toInt(), 0, 0, (totalGraphWidth - measuredWidth).toInt(), 0, 0)
                // awakenScrollBars invalidates when it shows the scrollbars; otherwise a frame is
                // requested so computeScroll runs.
                if (!awakenScrollBars()) {
                    postInvalidateOnAnimation()
                }
                return true
            }
            override fun onLongPress(e: MotionEvent) {
                clearPressedIndex()
            }
            override fun onScroll(e1: MotionEvent, e2: MotionEvent, dx: Float, dy: Float): Boolean {
                if (!canScroll) {
                    return false
                }
                parent.requestDisallowInterceptTouchEvent(true)
                clearPressedIndex()
                // A positive dx means the finger moved left. The offset is not clamped here: past
                // either end the drawn content stops through offsetInsideOfBounds while the edge
                // effect is pulled.
                scrollOffset += dx
                if (scrollOffset < 0f) {
                    leftEdgeEffect.onPull(dx / measuredWidth)
                    leftEdgeOverscrolled = true
                }
                if (scrollOffset > totalGraphWidth - measuredWidth) {
                    rightEdgeEffect.onPull(dx / measuredWidth)
                    rightEdgeOverscrolled = true
                }
                if (!awakenScrollBars()) {
                    invalidate()
                }
                return true
            }
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A tap on a bar whose amount is null still consumes the event, but it triggers no
                // haptic feedback and no callback.
                val index = indexAtPoint(e.x + offsetInsideOfBounds, e.y)
                if (index != null && barTops.getOrNull(index) != null) {
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    onIndexSelectedListener?.onIndexSelected(index)
                }
                clearPressedIndex()
                return index != null
            }
        })
        // Lets onSaveInstanceState and onRestoreInstanceState keep the scroll offset across
        // recreation.
        isSaveEnabled = true
        textPaint.fontFeatureSettings = ""
        if (isInEditMode) {
            setBackgroundColor(ContextResources.getColor(context, R.color.white))
            // A fixed seed keeps the layout-editor preview the same on every render: 24 hourly
            // bars between 100 and 350, each with a secondary value of a tenth, on a 400 axis.
            val random = Random(123)
            val calendar = GregorianCalendar()
            val previewValues = (0..23).map { hour ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                val amount = random.nextDouble(100.0, 350.0)
                GraphEntry(hour.toString(), calendar.time, null, amount, amount * 0.1)
            }
            setData(previewValues, 400, TimeUnit.DAY, false, true)
            highlightedIndex = 7
        }
    }

    /**
     * Declared after init, so it is still unassigned when init runs. The preview call to setData
     * passes animate false and never reaches it.
     */
    private val barEvaluator = BarPositionEvaluator(this)

    /**
     * Extent, offset and range feed the scrollbar that awakenScrollBars shows.
     */
    override fun computeHorizontalScrollExtent(): Int {
        return canvasWidth
    }

    override fun computeHorizontalScrollOffset(): Int {
        return offsetInsideOfBounds.toInt()
    }

    override fun computeHorizontalScrollRange(): Int {
        return totalGraphWidth.toInt()
    }

    /**
     * Called for each frame. It copies the scroller position into scrollOffset and lets an edge
     * absorb the fling's remaining velocity once per fling. It keeps requesting frames while the
     * scroller runs or an edge has just absorbed.
     */
    override fun computeScroll() {
        super.computeScroll()
        val scrollIsRunning = scroller.computeScrollOffset()
        var isOverscrolling = false
        if (scrollIsRunning) {
            scrollOffset = scroller.currX.toFloat()
            if (scroller.isOverScrolled) {
                if (scrollOffset <= 0 && flingDirection > 0 && !leftEdgeOverscrolled) {
                    leftEdgeEffect.onAbsorb(scroller.currVelocity.toInt())
                    leftEdgeOverscrolled = true
                    isOverscrolling = true
                } else if (scrollOffset >= totalGraphWidth - measuredWidth && flingDirection < 0 && !rightEdgeOverscrolled) {
                    rightEdgeEffect.onAbsorb(scroller.currVelocity.toInt())
                    rightEdgeOverscrolled = true
                    isOverscrolling = true
                }
            }
        }
        if (!scroller.isFinished || isOverscrolling) {
            postInvalidateOnAnimation()
        } else if (!dragging && !autoScrolling) {
            // Snap to the nearest bar once scrolling has settled
            val offset = offsetInsideOfBounds
            // Picks the bar start nearest the left visible edge, biased by one pixel. For example,
            // with bar plus gap 24, start 0 and offset 250: 251 / 24 = 10.46, which rounds to
            // index 10 and gives target 240.
            scrollToIndex(indexAtX(graphStartX + offset + 1), animate = false, durationMs = 300)
        }
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        canvas ?: return

        var invalidate = false
        // The glow is drawn only when over-scroll is enabled and no scripted scroll runs;
        // otherwise both effects are finished so no stale glow remains.
        if (overScrollMode in listOf(View.OVER_SCROLL_ALWAYS, View.OVER_SCROLL_IF_CONTENT_SCROLLS) && !autoScrolling) {
            if (!leftEdgeEffect.isFinished) {
                val restoreCount = canvas.save()
                val height = height - paddingTop - paddingBottom
                val width = width

                // The rotation lays the effect's top edge along the left side; the right effect
                // below uses 90 degrees for the right side.
                canvas.rotate(270f)
                canvas.translate(-height + paddingTop.toFloat(), 0f)
                leftEdgeEffect.setSize(height, width)
                invalidate = invalidate or leftEdgeEffect.draw(canvas) // bitwise or necessary, since draw() also has side-effects!
                canvas.restoreToCount(restoreCount)
            }
            if (!rightEdgeEffect.isFinished) {
                val restoreCount = canvas.save()
                val height = height - paddingTop - paddingBottom
                val width = width

                canvas.rotate(90f)
                canvas.translate(-paddingTop.toFloat(), -width.toFloat())
                rightEdgeEffect.setSize(height, width)
                invalidate = invalidate or rightEdgeEffect.draw(canvas) // bitwise or necessary, since draw() also has side-effects!
                canvas.restoreToCount(restoreCount)
            }
        } else {
            leftEdgeEffect.finish()
            rightEdgeEffect.finish()
        }
        if (invalidate) {
            postInvalidateOnAnimation()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        super.onDraw(canvas)
        // Outside the layout editor, this method draws no grid lines.
        if (isInEditMode) drawGridLines(canvas)
        val xOffset = offsetInsideOfBounds

        canvas.save()
        canvas.translate(-xOffset, 0f)

        // Equals valueToY(0f), the baseline that every bar ends on.
        val bottomLine = graphBottom - bottomGap - (gridLineThickness / 2)
        barTops.zip(barBottoms).forEachIndexed { index, (top, bottom) ->
            val space = graphStartX + (barWidth + barGap) * index
            // Bars without an amount collapse to the baseline, and the min keeps any top from
            // dropping below the baseline.
            val topY = min(top ?: valueToY(0f), valueToY(0f))
            // The secondary height is stacked above the primary top. For example, with baseline
            // 300, top 200 and bottom 280, the bar spans 180 to 300.
            canvas.drawRect(space, topY - (bottomLine - bottom), space + barWidth, bottomLine,
                when (index) {
                    highlightedIndex -> highlightPaint
                    pressedIndex -> pressedPaint
                    else -> mainPaint
                }
            )
            // Only when a secondary value lifts bottom off the baseline is the band between the
            // stacked top and topY outlined; clipping keeps the stroke inside that band.
            if (bottom != bottomLine) {
                val rect = RectF(space, topY - (bottomLine - bottom), space + barWidth, topY)
                canvas.save()
                canvas.clipRect(rect)
                val cached: Path? = paths.get(index)
                createRoundedPath(rect, dpToPx(1f, context), cached)?.let { path ->
                    if (cached == null) {
                        paths.put(index, path)
                    }
                    canvas.drawPath(path, if (highlightedIndex == index) highlightOutlinePaint else barOutlinePaint)
                }
                canvas.restore()
            }
        }

        values.forEachIndexed { index, value ->
            val space = graphStartX + (barWidth + barGap) * index
            // Labels start one dp below the baseline.
            val centerY = graphBottom - bottomGap + dpToPx(1f, context)
            when (timeUnit) {
                TimeUnit.YEAR -> {
                    val label = value.date?.let { formatLabel(it).toString().capitalized(context.getLocale()) } ?: ""
                    val layout = createLayout(this, label, smallTextPaint)
                    val height = layout.height
                    // With the 270-degree turn, x centres on the layout height and y moves down by
                    // the layout width plus 5dp.
                    drawLayout(canvas, layout, space + (barWidth - height) / 2f, centerY + measureWidth(layout) + dpToPx(5f, context), 270f)
                }
                TimeUnit.DAY -> {
                    val label = value.date?.let { formatLabel(it) } ?: ""
                    // The small text keeps an hour's label within its bar and gap.
                    val layout = createLayout(this, label, smallTextPaint)
                    val width = measureWidth(layout)
                    drawLayout(canvas, layout, space + (barWidth - width) / 2f, centerY, 0f)
                }
                // Two rows: the weekday in small text, and under it the day of the month in
                // regular text.
                TimeUnit.MONTH -> {
                    val labelDay = value.date?.let { weekdayFormat.format(it) } ?: ""
                    val layoutDay = createLayout(this, labelDay, smallTextPaint)
                    drawLayout(canvas, layoutDay, space + (barWidth - measureWidth(layoutDay)) / 2f, centerY, 0f)

                    val labelDate = value.date?.let { formatLabel(it) } ?: ""
                    val layoutDate = createLayout(this, labelDate, textPaint)
                    drawLayout(canvas, layoutDate, space + (barWidth - measureWidth(layoutDate)) / 2f, centerY + layoutDay.height, 0f)
                }
            }
        }

        // Restored before the average line, so the line spans the fixed visible width and does not
        // scroll.
        canvas.restore()

        if (showAverageLine) {
            // valueToY is linear, so the mean of the top pixels sits at the mean amount. Bars
            // without an amount are left out.
            val yAvg = barTops.filterNotNull().average().toFloat()
            canvas.drawLine(/* startX = */ graphStartX, /* startY = */ yAvg,
                /* stopX = */ graphStartX + graphWidth, /* stopY = */ yAvg,
                /* paint = */ averageLinePaint)
        }
    }

    /**
     * Maps a fraction of the axis to pixel Y: 1 gives the top gap and 0 gives the baseline. For
     * example, with graphBottom 320, bottomGap 24, topGap 8 and line thickness 1, a value of 0.5
     * gives 288 * 0.5 + 8 - 0.5 = 151.5.
     */
    fun valueToY(percentage: Float): Float {
        return (graphBottom - bottomGap - topGap) * (1 - percentage) + topGap - gridLineThickness / 2
    }

    /**
     * Relies on maxAxis and showSecondaryValues being set first, which setData does. A null amount
     * stays null, and a missing or hidden secondary value counts as zero.
     */
    fun computeBarPositions(values: List<GraphValue>): Pair<List<Float?>, List<Float>> {
        return values.map {
            val actual = it.amount?.let { it.toDouble().toFloat() / maxAxis }?.let(::valueToY)
            val basis = (it.takeIf { showSecondaryValues }?.baseValue?.toFloat() ?: 0f).let { it / maxAxis }.let(::valueToY)
            Pair(actual, basis)
        }.unzip()
    }

    /**
     * Year view shows the short month name, day view a two-digit hour such as 07, and month view
     * the day of the month.
     */
    fun formatLabel(date: Date): String {
        val cal = GregorianCalendar()
        cal.time = date
        return when (timeUnit) {
            TimeUnit.YEAR -> cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, context.getLocale()) ?: ""
            TimeUnit.DAY -> "%02d".format(cal.get(Calendar.HOUR_OF_DAY))
            TimeUnit.MONTH -> cal.get(Calendar.DAY_OF_MONTH).toString()
        }
    }

    fun indexAtPoint(x: Float, y: Float): Int? {
        // Touches in the label area below the baseline select nothing.
        if (y > graphBottom - bottomGap) {
            return null
        }

        // A tap in the gap counts for the bar before it. For example, with start 0, bar 12 and gap
        // 12, x 40 gives 1.67 - 1, whose ceiling is index 1; x -12 gives a ceiling of -1, which is
        // rejected.
        return ceil((x - graphStartX) / (barWidth + barGap) - 1).toInt().takeIf { it in values.indices }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        var superState: Parcelable? = state
        if (superState is Bundle) {
            // Restores the raw offset; drawing clamps it through offsetInsideOfBounds.
            scrollOffset = superState.getFloat("xOffset", 0f)
            superState = superState.getParcelable("superState")
        }
        super.onRestoreInstanceState(superState)
        invalidate()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putFloat("xOffset", scrollOffset)
        bundle.putParcelable("superState", super.onSaveInstanceState())
        return bundle
    }

    fun indexAtX(x: Float): Int? {
        // Rounds to the nearest bar start, then caps the index so the last screen stays full. For
        // example, with 30 values and ten bar slots in graphWidth, the index is at most 20; out of
        // range gives null.
        return ((x - graphStartX) / (barWidth + barGap))
            .roundToInt().takeIf { it in values.indices }
            ?.coerceAtMost(values.size - (graphWidth / (barWidth + barGap)).toInt())
    }

    /**
     * Releases both glows and re-arms the one-time absorb on each edge.
     */
    fun resetEdgeEffects() {
        rightEdgeOverscrolled = false
        leftEdgeOverscrolled = false
        leftEdgeEffect.onRelease()
        rightEdgeEffect.onRelease()
    }

    /**
     * The fields are set before positions are computed because computeBarPositions reads them.
     */
    fun setData(list: List<GraphValue>, maxAxis: Int, timeUnit: TimeUnit, animate: Boolean, showRight: Boolean) {
        showSecondaryValues = showRight
        this.timeUnit = timeUnit
        this.maxAxis = maxAxis.toFloat()
        // The animation runs only when the bar count is unchanged; otherwise positions jump.
        // values changes at once while the bars animate.
        if (animate && this.values.size == list.size) {
            val result = computeBarPositions(list)
            this.values = list
            runningAnimator?.cancel()
            runningAnimator = null
            ValueAnimator.ofObject(barEvaluator, Pair(barTops, barBottoms), result).apply {
                addUpdateListener {
                    // If the animated value is not a pair of lists, the bars are emptied.
                    it.getAnimatedValue().let { it as? Pair<*, *> }?.let { (tops, bottoms) ->
                        barTops = tops as? List<Float?> ?: emptyList()
                        barBottoms = bottoms as? List<Float> ?: emptyList()
                        invalidate()
                    }
                }
                duration = 300
                start()
            }.also {
                runningAnimator = it
            }
        } else {
            runningAnimator?.cancel()
            runningAnimator = null
            this.values = list
            computeBarPositions(list).let {
                barTops = it.first
                barBottoms = it.second
            }
            invalidate()
        }
    }

    private fun clearPressedIndex() {
        pressedIndex = null
    }

    private fun pressAt(x: Float, y: Float) {
        indexAtPoint(x, y)?.let { index ->
            pressedIndex = index
        }
    }

    fun scrollToIndex(position: Int?, animate: Boolean, durationMs: Long) {
        if (position == null) {
            return
        }
        // The scroll offset that puts this bar at the chart's left edge.
        var target = (position.toFloat() * (barWidth + barGap))
        if (animate) {
            // Centres the bar, rounded to a bar boundary. For example, with start 0, bar 12, gap
            // 12, graphWidth 240 and 48 values, index 20 gives 480 + 6 - 120 = 366, which is index
            // 15 and target 360. A null index scrolls to 0.
            target = (indexAtX(target + barWidth / 2 - graphWidth / 2f)?.toFloat() ?: 0f) * (barWidth + barGap)
        }
        // Drops the pending reset from an earlier call so it cannot end this scroll early.
        handler.removeCallbacksAndMessages(null)
        // Blocks snapping and edge glow until durationMs has passed.
        autoScrolling = true
        scroller.forceFinished(true)
        scroller.startScroll(scrollOffset.toInt(), 0, (target - scrollOffset).toInt(), 0, durationMs.toInt())
        invalidate()
        handler.postDelayed({ autoScrolling = false }, durationMs)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Ending the drag lets computeScroll snap once scrolling settles.
        if (event.action in listOf(MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL)) {
            dragging = false
        }
        if (event.action == MotionEvent.ACTION_CANCEL && canScroll) {
            clearPressedIndex()
            // Pulls an overscrolled drag back inside the range.
            scrollOffset = offsetInsideOfBounds
            resetEdgeEffects()
            postInvalidateOnAnimation()
        }
        if (event.action == MotionEvent.ACTION_UP && canScroll) {
            scrollOffset = offsetInsideOfBounds
            resetEdgeEffects()
            postInvalidateOnAnimation()
            parent.requestDisallowInterceptTouchEvent(false)
        }
        // In year view the press is dropped on up, cancel, or any move away from the down point;
        // lastTouchX and lastTouchY change only on down.
        if (event.action != MotionEvent.ACTION_DOWN && !canScroll && (event.action != MotionEvent.ACTION_MOVE || lastTouchX != event.getX() || lastTouchY != event.getY())) {
            clearPressedIndex()
            postInvalidateOnAnimation()
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX()
            lastTouchY = event.getY()
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }
}
