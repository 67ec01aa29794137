/*
 * Stand-in for the renamed segmented progress bar library, which no registry serves: a small
 * working widget. It draws one segment per page through Utils.kt, runs the current segment for
 * timePerSegmentMs, then moves on (and turns the ViewPager that it follows); after the last one it
 * tells the listener that it has finished.
 */
package pt.mivonia.segmentedprogressbar

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/** A bar of segments, one per page of a ViewPager, that fill one after another. */
class SegmentedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private var segments = mutableListOf<Segment>()
    private var viewPager: ViewPager? = null
    private var listener: SegmentedProgressBarListener? = null
    private val ticker = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() = advance()
    }

    var segmentCount: Int = resources.getInteger(R.integer.default_segments_count)
        set(value) {
            field = value
            segments = MutableList(value) { Segment() }
            invalidate()
        }
    var margin: Int = resources.getDimensionPixelSize(R.dimen.default_segment_margin)
    var radius: Int = resources.getDimensionPixelSize(R.dimen.default_corner_radius)
    var segmentStrokeWidth: Float = resources.getDimension(R.dimen.default_segment_stroke_width)
    var segmentBackgroundColor: Int = 0x66FFFFFF
    var segmentSelectedBackgroundColor: Int = 0xFFFFFFFF.toInt()
    var segmentStrokeColor: Int = 0xFF000000.toInt()
    var segmentSelectedStrokeColor: Int = 0xFF000000.toInt()
    var timePerSegmentMs: Long = resources.getInteger(R.integer.default_time_per_segment_ms).toLong()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SegmentedProgressBar, defStyleAttr, 0)
        segmentCount = a.getInt(R.styleable.SegmentedProgressBar_totalSegments, segmentCount)
        margin = a.getDimensionPixelSize(R.styleable.SegmentedProgressBar_segmentMargins, margin)
        radius = a.getDimensionPixelSize(R.styleable.SegmentedProgressBar_segmentCornerRadius, radius)
        segmentStrokeWidth = a.getDimension(R.styleable.SegmentedProgressBar_segmentStrokeWidth, segmentStrokeWidth)
        segmentBackgroundColor = a.getColor(R.styleable.SegmentedProgressBar_segmentBackgroundColor, segmentBackgroundColor)
        segmentSelectedBackgroundColor = a.getColor(R.styleable.SegmentedProgressBar_segmentSelectedBackgroundColor, segmentSelectedBackgroundColor)
        segmentStrokeColor = a.getColor(R.styleable.SegmentedProgressBar_segmentStrokeColor, segmentStrokeColor)
        segmentSelectedStrokeColor = a.getColor(R.styleable.SegmentedProgressBar_segmentSelectedStrokeColor, segmentSelectedStrokeColor)
        timePerSegmentMs = a.getInt(R.styleable.SegmentedProgressBar_timePerSegment, timePerSegmentMs.toInt()).toLong()
        a.recycle()
    }

    /** Width of one segment: the bar less the margins between segments, shared out. */
    val segmentWidth: Float
        get() = if (segmentCount == 0) 0f else (measuredWidth - margin * (segmentCount - 1)).toFloat() / segmentCount

    /** A stroke is drawn only where the bar is high enough for it. */
    val strokeApplicable: Boolean
        get() = segmentStrokeWidth * 4 <= measuredHeight

    /** The segment that runs now, or -1 before start and after the last one. */
    val selectedIndex: Int
        get() = segments.indexOfFirst { it.animationState == Segment.AnimationState.ANIMATING }

    fun setViewPager(viewPager: ViewPager?) {
        this.viewPager?.removeOnPageChangeListener(this)
        this.viewPager = viewPager
        viewPager?.addOnPageChangeListener(this)
    }

    fun setListener(listener: SegmentedProgressBarListener?) {
        this.listener = listener
    }

    /** Runs the current segment (the first one if none runs yet). */
    fun start() {
        ticker.removeCallbacks(tick)
        if (segments.isEmpty()) return
        if (selectedIndex < 0) select(viewPager?.currentItem ?: 0)
        ticker.postDelayed(tick, FRAME_MS)
    }

    fun pause() = ticker.removeCallbacks(tick)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        segments.forEachIndexed { index, segment ->
            val (rects, paints) = getDrawingComponents(segment, index)
            rects.forEachIndexed { i, rect -> canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paints[i]) }
        }
    }

    override fun onDetachedFromWindow() {
        ticker.removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    private fun advance() {
        val current = segments.getOrNull(selectedIndex) ?: return
        current.animationProgress += (100 * FRAME_MS / timePerSegmentMs.coerceAtLeast(1)).toInt().coerceAtLeast(1)
        invalidate()
        if (current.animationProgress < 100) {
            ticker.postDelayed(tick, FRAME_MS)
            return
        }
        val next = selectedIndex + 1
        if (next >= segments.size) {
            current.animationState = Segment.AnimationState.ANIMATED
            listener?.onFinished()
            return
        }
        val pager = viewPager
        if (pager != null && pager.currentItem != next) pager.currentItem = next else moveTo(next)
        ticker.postDelayed(tick, FRAME_MS)
    }

    private fun moveTo(index: Int) {
        val old = selectedIndex
        select(index)
        if (old != index) listener?.onPage(old, index)
    }

    private fun select(index: Int) {
        segments.forEachIndexed { i, segment ->
            segment.animationState = when {
                i < index -> Segment.AnimationState.ANIMATED
                i == index -> Segment.AnimationState.ANIMATING.also { segment.animationProgress = 0 }
                else -> Segment.AnimationState.IDLE
            }
        }
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        if (position in segments.indices) moveTo(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    private companion object {
        const val FRAME_MS = 50L
    }
}
