/*
 * Draws a chart view of dated values, with a solid line and a gradient fill for the past, a dotted
 * line for the future, y-axis labels, start and end time labels and a marker at the current
 * moment. Setting values records the earliest and latest dates, drops the cached paths and calls
 * updateAnimation. updateAnimation maps the current time to animatedFraction (0 at the start date,
 * 1 at the end date) and either jumps there or animates there. onDraw splits every layer at that
 * fraction by clipping, and builds the paths lazily through buildAreaPath, which caches them. Once
 * the present reaches preHeatingPeriodStart, the future area gets a gradient and stripes across
 * that span; preHeatingPeriodStart must be set before values so that updateAnimation picks it up.
 */
package dk.ixvovo.bright.graph.schedule

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.graphics.Canvas
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import chart.views.BaseGraphView
import dk.ixvovo.app.R
import drawing.createStripedPath
import drawing.createTextLayout
import drawing.drawLayout
import drawing.layoutWidth
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import util.LocaleUtils
import app.analytics.dpToPx

class ScheduleGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : BaseGraphView(context, attrs, defStyle, defStyleRes) {

    private inner class ScheduleAnimationUpdater(private val endValue: Double) :
        AnimatorUpdateListener {
        /**
         * Each frame copies the animator's value into animatedFraction and requests a redraw, so
         * onDraw moves the split between past and future every frame.
         */
        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            animatedFraction = (valueAnimator.animatedValue as Float).toDouble()
            invalidate()
        }
    }

    private inner class ScheduleAnimationEndListener(private val endValue: Double) :
        AnimatorListenerAdapter() {
        /**
         * Snaps to the exact Double target, because the animator only runs through Float values.
         * It then clears animating so the next updateAnimation call can start a new run, and
         * releases the animator.
         */
        override fun onAnimationEnd(animation: Animator) {
            animatedFraction = endValue
            animating = false
            animator = null
        }
    }

    private var animator: ValueAnimator? = null
    private var animating = false
    /** Whether an animation to the current time runs (the listeners of graph.animation clear it). */
    var isAnimating: Boolean
        get() = animating
        set(value) { animating = value }

    /**
     * 0 means the start date and 1 the end date. The current time can fall outside that range, so
     * the value can be below 0 or above 1, and drawing clamps it. updateAnimation treats exactly
     * 0.0 as "not placed yet" and jumps instead of animating.
     */
    var animatedFraction: Double = 0.0
    /**
     * Fraction of preHeatingPeriodStart along the date range. Only updateAnimation and the
     * edit-mode init recompute it, so changing preHeatingPeriodStart alone has no effect until one
     * of them runs.
     */
    private var preHeatingFraction: Double? = null

    override val topGap: Float = resources.getDimension(R.dimen.unit)
    override val bottomGap: Float = resources.getDimension(R.dimen.unit)
    override val startGap: Float = resources.getDimension(R.dimen.unit)
    override val yLabelGap: Float = resources.getDimension(R.dimen.unit)
    override val endGap: Float = resources.getDimension(R.dimen.unit)

    /**
     * Three lines give labels at maxAxis, half of it and 0; with maxAxis 40 these are 40, 20 and
     * 0.
     */
    override val gridLineCount: Int = 3
    // The kWh labels stand one per grid line, so the lines are spaced wider than a label is high.
    override val gridLineGap: Float = resources.getDimension(R.dimen.unitx8)
    override val gridLinePaint: Paint
    /**
     * Every cached line and area path bakes maxAxis into its y coordinates, so changing it drops
     * them; the striped path and pre-heating rect don't depend on it.
     */
    override var maxAxis: Float = 40f
        set(value) {
            field = value
            pastLinePath = null
            futureLinePath = null
            pastAreaPath = null
            futureAreaPath = null
            invalidate()
        }

    /**
     * The list must not be empty, because minOf and maxOf throw on an empty list.
     */
    var values: List<Pair<Date, Double>> = emptyList()
        set(value) {
            field = value
            startDate = value.minOf { (date, _) -> date }
            endDate = value.maxOf { (date, _) -> date }

            pastLinePath = null
            futureLinePath = null

            pastAreaPath = null
            futureAreaPath = null

            stripedPath = null
            preHeatingRect = null

            // Recomputes the current position against the new date range; if an animation is
            // already running, this call does nothing.
            updateAnimation()
        }
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Read only when updateAnimation runs, so set it before assigning values.
     */
    var preHeatingPeriodStart: Date? = null

    /**
     * Lazy, so the bounds come from startGap, graphWidth and graphHeight at first access and never
     * follow later size changes; the top is raised by half a line so the stroke at maxAxis stays
     * inside.
     */
    private val graphRect: RectF by lazy {
        RectF(
            startGap,
            topGap - lineWidth / 2f,
            startGap + graphWidth,
            topGap + graphHeight
        )
    }

    private val lineWidth: Float = dpToPx(3f, context)
    /**
     * With a zero-length "on" interval and the round cap set on futurePaint, each dash becomes a
     * round dot of diameter lineWidth, and neighbouring dots are 3dp apart edge to edge.
     */
    private val dashEffect = DashPathEffect(
        floatArrayOf(0f, dpToPx(3f, context) + lineWidth),
        0f
    )
    /**
     * Rounds the corners of the stepped series with a 40px radius, so steps in the values draw as
     * curves.
     */
    private val cornerEffect = CornerPathEffect(40f)

    private val futurePaintColor by lazy {
        ContextCompat.getColor(
            context,
            R.color.colorGreyQuaternary
        )
    }
    private val futurePrePaintColor by lazy {
        ContextCompat.getColor(
            context,
            R.color.colorAccent
        )
    }
    private val futurePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            pathEffect = ComposePathEffect(dashEffect, cornerEffect)
            color = futurePaintColor
            strokeWidth = lineWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }
    override val mainPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            pathEffect = cornerEffect
            color = ContextCompat.getColor(
                context,
                R.color.colorGreen
            )
            strokeWidth = lineWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    private val gradientPaint: Paint by lazy {
        // Two colours with alpha 0x7f - 0x7f * index, so the first is half-transparent primary and
        // the second fully transparent.
        val count = 2
        val colors = IntArray(count) {
            ColorUtils.setAlphaComponent(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                ),
                0x7f - 0x7f * it
            )
        }
        // At 90 degrees the cosine is practically 0 and the sine is 1, so the gradient runs
        // straight down from the top of the graph (x 0) to its bottom (x ≈ 0, y = topGap +
        // graphHeight), fading out towards the bottom.
        val angle = Math.toRadians(90.0)
        val x = (cos(angle) * (startGap + graphWidth)).toFloat()
        val y = (sin(angle) * (topGap + graphHeight)).toFloat()
        val gradient = LinearGradient(
            0f,
            topGap - lineWidth / 2f,
            x,
            y,
            colors[0],
            colors[1],
            Shader.TileMode.CLAMP
        )
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            pathEffect = cornerEffect
            isDither = true
            shader = gradient
            style = Paint.Style.FILL
        }
    }

    private val futureGradientPaint: Paint by lazy {
        // A copy of the same gradient without corner rounding, because its fill is already clipped
        // to the future area path.
        Paint(gradientPaint).apply {
            pathEffect = null
        }
    }

    private val stripedPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(
                context,
                R.color.colorGreen
            )
            strokeWidth = dpToPx(1f, context)
            strokeCap = Paint.Cap.SQUARE
            style = Paint.Style.STROKE
        }
    }

    private val markerCircleRadius: Float by lazy {
        resources.getDimension(
            R.dimen.unit_quarter
        )
    }
    private val markerCirclePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
            style = Paint.Style.FILL
        }
    }

    private val markerLinePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
            strokeWidth = dpToPx(1.5f, context)
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    private val markerLineExtraBottom: Float by lazy {
        resources.getDimension(
            R.dimen.unit_quarter
        )
    }
    /**
     * Baseline row for the x-axis labels, a quarter unit below the graph bottom; the marker line
     * also ends here so it touches the time label.
     */
    private val textY: Float by lazy { topGap + graphHeight + markerLineExtraBottom }

    override val textPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
            typeface = ResourcesCompat.getFont(
                context,
                R.font.no5_regular
            )
            textSize = resources.getDimension(R.dimen.small_info)
            // Tabular figures give every digit the same width, so time labels keep a steady width
            // as the animation changes the digits.
            fontFeatureSettings = "tnum"
        }
    }

    private val xAxisTextPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
            typeface = ResourcesCompat.getFont(
                context,
                R.font.no5_regular
            )
            textSize = resources.getDimension(R.dimen.large_info)
            fontFeatureSettings = "tnum"
        }
    }
    private val markerTextPaint: TextPaint by lazy {
        // Same size and colour as the x-axis labels, but in the demibold face so the current time
        // stands out.
        TextPaint(xAxisTextPaint).apply {
            typeface = ResourcesCompat.getFont(
                context,
                R.font.no5_demibold
            )
        }
    }

    private var pastLinePath: Path? = null
    private var futureLinePath: Path? = null
    /**
     * Fill path for the past gradient, read on each draw; buildAreaPath returns its cached copy
     * after the first build.
     */
    private val pastGradientPath: Path
        get() = buildAreaPath(future = false, area = true)
    private var pastAreaPath: Path? = null
    private var futureAreaPath: Path? = null
    private val futureGradientPath: Path
        get() = buildAreaPath(future = true, area = true)
    private var stripedPath: Path? = null

    /**
     * Area from the given position to the right edge of the graph, full height. The fraction is
     * clamped, so negative values cover the whole graph and values above 1 cover nothing.
     */
    fun rectAtFraction(fraction: Double) = RectF(
        startGap + graphWidth * fraction.coerceIn(0.0, 1.0).toFloat(),
        0f,
        startGap + graphWidth,
        graphBottom.toFloat(),
    )

    /**
     * Builds, or returns from cache, one of four paths: past or future, line or closed area. Each
     * result is stored in its own field until values or maxAxis clear it.
     */
    fun buildAreaPath(future: Boolean, area: Boolean): Path {
        val cachedPath = when {
            area -> when {
                future -> futureAreaPath
                else -> pastAreaPath
            }
            else -> when {
                future -> futureLinePath
                else -> pastLinePath
            }
        }
        if (cachedPath != null) {
            return cachedPath
        }
        val path = Path()
        // Lines are inset by half a stroke at the edges so round caps are not cut off; areas are
        // not inset.
        val halfLineWidth = if (area) 0f else lineWidth / 2f
        // The future area is raised by half a line so its edge matches the top of the stroke.
        val offsetY = if (area && future) lineWidth / 2f else 0f
        // The first point is pinned to an edge rather than placed by its date: the left edge for
        // the past, the right edge for the reversed future series.
        val baseX = if (future) startGap + graphWidth - halfLineWidth else startGap + halfLineWidth
        // The future part is drawn from the right edge backwards
        val series = if (future) values.asReversed() else values
        // Maps a value to y with a full axis from the top gap down; for example, value 20 with
        // maxAxis 40, graphHeight 300 and topGap 8 gives (1 - 0.5) * 300 + 8 = 158.
        series.forEachIndexed { index, (date, value) ->
            val y = (1f - value.toFloat() / maxAxis) * graphHeight + topGap - offsetY
            if (index == 0) {
                path.moveTo(baseX, y)
            } else {
                // x follows the date's fraction; a point half-way between the start and end dates
                // lands at startGap + graphWidth / 2.
                val x = graphWidth * fractionOfDate(date).toFloat() + startGap
                path.lineTo(x, y)
                // After the last point, the area runs down to the bottom grid line and then a full
                // view width sideways, so the fill shape closes below the curve.
                if (area && index == series.lastIndex) {
                    // Close the area down to the bottom grid line
                    val endLineY = topGap + graphHeight - (gridLineThickness / 2f)
                    // Negative for the past, so the bottom edge runs back leftwards; positive for
                    // the future, whose last point lies at the left.
                    val endX = measuredWidth.toFloat().let { if (!future) -it else it }
                    if (!future) {
                        // The past area first extends flat to the right edge of the view, so the
                        // fill reaches past the last sample.
                        path.lineTo(measuredWidth.toFloat(), y)
                    }
                    // The past area reaches one line width lower.
                    val extraX = if (future) 0f else lineWidth
                    path.lineTo(x, endLineY + extraX)
                    path.rLineTo(endX, 0f)
                }
            }
        }
        when {
            area -> when {
                future -> futureAreaPath = path
                else -> pastAreaPath = path
            }
            else -> when {
                future -> futureLinePath = path
                else -> pastLinePath = path
            }
        }
        return path
    }

    override val yStringRes: String?
        get() = context.getString(R.string.consumption_x_kwh)

    /**
     * Whole numbers print without decimals, for example 40f gives "40" and 12.5f gives "12.5"; the
     * format uses the default locale.
     */
    fun formatAxisValue(value: Float): String {
        return if (value % 1f == 0f) value.toInt().toString()
        else "%.1f".format(value)
    }

    /**
     * Linear position of a date between the earliest and latest dates; with an 18-hour range, a
     * date 9 hours after the start gives 0.5. Dates outside the range give values below 0 or above
     * 1. With no dates it returns 0, and equal start and end dates make the divisor zero.
     */
    fun fractionOfDate(date: Date): Double {
        val (start, end) = (startDate ?: return 0.0).time to (endDate ?: return 0.0).time
        return (date.time - start).toDouble() / (end - start)
    }

    private val textOverlapBuffer: Float by lazy { resources.getDimension(R.dimen.unit_half) }

    /**
     * Returns false whenever a first label or either x is missing, so the start and end labels are
     * drawn when no marker label exists. Otherwise it tests whether either edge of the first label
     * falls inside the second label's span widened by half a unit on each side.
     */
    private fun labelsOverlap(
        layout1: StaticLayout?,
        x1: Float?,
        layout2: StaticLayout,
        x2: Float?
    ): Boolean {
        return when {
            layout1 != null && x1 != null && x2 != null -> {
                val width1 = layout1.layoutWidth
                val width2 = layout2.layoutWidth
                val left1 = x1
                val right1 = x1 + width1
                val left2 = x2
                val right2 = x2 + width2

                val overlapBuffer = textOverlapBuffer

                (left1 in (left2 - overlapBuffer..left2 + width2 + overlapBuffer)) ||
                        (right1 in (left2 - overlapBuffer..left2 + width2 + overlapBuffer))
            }
            else -> false
        }
    }

    /**
     * Pattern from resources, formatted in the app's chosen locale rather than the system default.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            context.getString(R.string.hour_minutes_time_pattern),
            LocaleUtils.getLocale(context)
        )
    }

    /**
     * Built once from preHeatingFraction and cached in preHeatingRect; the values setter clears
     * the cache. It is null while no pre-heating start is known.
     */
    private val preHeatingRectF: RectF?
        get() {
            return preHeatingRect ?: run {
                val fraction = preHeatingFraction ?: return null
                RectF(
                    startGap + graphWidth * fraction.coerceIn(0.0, 1.0).toFloat(),
                    topGap - lineWidth / 2f,
                    startGap + graphWidth,
                    graphBottom.toFloat(),
                ).also { preHeatingRect = it }
            }
        }
    private var preHeatingRect: RectF? = null

    // True once the animated position has reached the pre-heating period
    private val futureGradientCondition: Boolean
        get() {
            val fraction = preHeatingFraction
            // A position of exactly 0.0 never counts as reached.
            return fraction != null && animatedFraction != 0.0 && fraction <= animatedFraction
        }

    init {
        gridLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(
                context,
                R.color.colorGreyQuaternary
            )
            // Grid lines are drawn at reduced opacity.
            alpha = 0x4c
            strokeWidth = gridLineThickness
            style = Paint.Style.STROKE
        }
        // Sample data only for the layout editor: seven points spread over 18 hours, starting 17.5
        // hours before now, so the present lies near the end of the range.
        if (isInEditMode) {
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            val cal = GregorianCalendar()
            cal.time = Date()
            cal.add(Calendar.HOUR_OF_DAY, -17)
            cal.add(Calendar.MINUTE, -30)
            val start = cal.time
            // This assignment already runs updateAnimation; since preHeatingPeriodStart is still
            // null at this point, the pre-heating fraction is set again below.
            values = buildList {
                add(start to 0.0)
                cal.time = start
                cal.add(Calendar.HOUR_OF_DAY, 3)
                add(cal.time to 0.0)
                cal.time = start
                cal.add(Calendar.HOUR_OF_DAY, 7)
                add(cal.time to 25.0)
                cal.time = start
                cal.add(Calendar.HOUR_OF_DAY, 10)
                add(cal.time to 25.0)
                cal.time = start
                cal.add(Calendar.HOUR_OF_DAY, 13)
                add(cal.time to 38.0)
                cal.time = start
                cal.add(Calendar.HOUR_OF_DAY, 17)
                add(cal.time to 38.0)
                cal.time = start
                cal.add(Calendar.HOUR_OF_DAY, 18)
                add(cal.time to 40.0)
            }
            // The calendar was last set to start + 18h, so this puts the pre-heating start at
            // start + 17.5h, about the current time.
            cal.add(Calendar.MINUTE, -30)
            preHeatingPeriodStart = cal.time
            preHeatingFraction = preHeatingPeriodStart?.let { fractionOfDate(it) }
            maxAxis = 40f
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        super.onDraw(canvas)

        // maxSteps is the number of gaps between grid lines; max(…, 1) keeps the divisor positive
        // when gridLineCount is 1 or less.
        val maxSteps = gridLineCount - 1
        val maxStep = maxAxis / max(maxSteps, 1)
        val stringRes = yStringRes

        val textLayouts = List(maxSteps + 1) {
            val yString = formatAxisValue(maxAxis - maxStep * it)
            val yText = if (stringRes != null) stringRes.format(yString) else yString
            createTextLayout(this, yText, textPaint)
        }

        // The label column is as wide as the widest label, but never narrower than minYLabelWidth.
        yLabelWidth = max(textLayouts.maxOf { it.layoutWidth }, minYLabelWidth)

        textLayouts.forEachIndexed { index, layout ->
            val xDraw = if (yLabelRightSide) {
                measuredWidth - endGap - layout.layoutWidth
            } else {
                startGap
            }
            // Each label is centred vertically on its grid line, which sits index * gridLineGap
            // below topGap.
            val yDraw = index * gridLineGap + topGap - layout.height / 2f
            drawLayout(canvas, layout, xDraw, yDraw, 0f)
        }

        drawGridLines(canvas)

        // The gradient and stripes appear only once the present has reached the pre-heating start.
        if (futureGradientCondition) {
            preHeatingRectF?.let { rect ->
                canvas.run {
                    save()
                    // The clip to the future area outline keeps the fill under the future curve.
                    clipPath(futureGradientPath)
                    run {
                        save()
                        // The gradient covers only the part of the future area that lies right of
                        // the current position; the nested save and restore remove that clip
                        // before the stripes are drawn.
                        clipRect(rectAtFraction(animatedFraction))
                        drawRect(graphRect, futureGradientPaint)
                        restore()
                    }
                    // The stripes are limited to the pre-heating span, intersected with the future
                    // area clip that is still active.
                    clipRect(rect)
                    var path = stripedPath
                    if (path == null) {
                        path = createStripedPath(
                            clipRect = rect,
                            width = dpToPx(1f, context),
                            paddingSize = dpToPx(3f, context),
                        )
                        // The helper may return null; a null result is not cached, so it is tried
                        // again on the next draw.
                        if (path != null) {
                            stripedPath = path
                        }
                    }
                    if (path != null) {
                        drawPath(path, stripedPaint)
                    }
                    restore()
                }
            }
        }
        // The dotted future line is skipped once the present is at or past the end date.
        if (animatedFraction < 1) {
            canvas.run {
                save()
                clipRect(rectAtFraction(animatedFraction))
                // The line turns to the accent colour once the pre-heating period has begun.
                futurePaint.color = if (futureGradientCondition) {
                    futurePrePaintColor
                } else {
                    futurePaintColor
                }
                drawPath(buildAreaPath(future = true, area = false), futurePaint)
                restore()
            }
        }
        if (animatedFraction > 0) {
            canvas.run {
                save()
                // The visible past runs from the left edge to the current position, clamped so it
                // never reaches beyond the graph.
                clipRect(
                    RectF(
                        startGap,
                        0f,
                        startGap + graphWidth * animatedFraction.coerceIn(0.0, 1.0).toFloat(),
                        graphBottom.toFloat(),
                    )
                )
                drawPath(buildAreaPath(future = false, area = false), mainPaint)
                drawPath(pastGradientPath, gradientPaint)
                restore()
            }
        }
        // The marker is drawn only while the present lies strictly inside the date range.
        if (animatedFraction > 0 && animatedFraction < 1) {
            val x = startGap + graphWidth * animatedFraction.toFloat()
            // The circle sits above the top gap; its line starts 2dp below the circle and runs
            // down to the label row.
            val cy = topGap - resources.getDimension(R.dimen.unit_0x75)
            canvas.run {
                drawCircle(x, cy, markerCircleRadius, markerCirclePaint)
                val extraTop = dpToPx(2f, context)
                drawLine(x, cy + markerCircleRadius + extraTop, x, textY, markerLinePaint)
            }
        }
        val start = startDate
        val end = endDate
        // dr and centerX hold the marker label and its x, so that the start and end labels can
        // step aside for it.
        val (dr, centerX) = if (animatedFraction > 0 && animatedFraction < 1) {
            val x = startGap + graphWidth * animatedFraction.toFloat()
            val startTime = start?.time ?: 0
            // Interpolates the time linearly: with a 06:00 start, a 24:00 end and fraction 0.5, it
            // gives 06:00 + 9h = 15:00.
            val time = (((end?.time ?: 0) - startTime) * animatedFraction + startTime).toLong()
            val string = dateFormat.format(time)
            val layout = createTextLayout(this, string, markerTextPaint)
            val w = layout.layoutWidth
            // The label is centred on the marker but clamped so it stays within the graph's width.
            val xDraw = (x - w / 2f).coerceIn(startGap, startGap + graphWidth - w)
            drawLayout(canvas, layout, xDraw, textY, 0f)
            layout to xDraw
        } else {
            null to null
        }
        if (start != null) {
            createTextLayout(this, dateFormat.format(start), xAxisTextPaint)
                .also {
                    val startX = startGap
                    // The start label is hidden when it would collide with the marker time.
                    if (!labelsOverlap(dr, centerX, it, startX)) {
                        drawLayout(canvas, it, startX, textY, 0f)
                    }
                }
        }
        if (end != null) {
            createTextLayout(this, dateFormat.format(end), xAxisTextPaint)
                .also {
                    // The end label is right-aligned to the graph's right edge.
                    val endX = startGap + graphWidth - it.layoutWidth
                    if (!labelsOverlap(dr, centerX, it, endX)) {
                        drawLayout(canvas, it, endX, textY, 0f)
                    }
                }
        }
    }

    /**
     * Moves animatedFraction to the current time's position and refreshes preHeatingFraction. The
     * first time, while the fraction is still 0.0, it jumps there; after that, it animates from
     * the old position to the new one.
     */
    fun updateAnimation() {
        // While a run is in progress the call is ignored, so neither the position nor
        // preHeatingFraction changes until ScheduleAnimationEndListener clears the flag.
        if (animating) {
            return
        }
        val newAnimatedFraction = fractionOfDate(Date())
        preHeatingFraction = preHeatingPeriodStart?.let { fractionOfDate(it) }
        when {
            animatedFraction == 0.0 -> {
                animatedFraction = newAnimatedFraction
                invalidate()
            }
            else -> {
                // Cancels any previous animator before replacing it.
                animator?.cancel()
                animating = true
                animator = ValueAnimator.ofFloat(
                    animatedFraction.toFloat(),
                    newAnimatedFraction.toFloat()
                ).apply {
                    addUpdateListener(ScheduleAnimationUpdater(newAnimatedFraction))
                    addListener(ScheduleAnimationEndListener(newAnimatedFraction))
                    // Waits 600 ms, then moves for 600 ms, so the marker starts sliding shortly
                    // after new data arrives.
                    duration = 600L
                    startDelay = 600
                    start()
                }
            }
        }
    }
}
