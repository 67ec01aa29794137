/*
 * Draws a pill-shaped points progress bar. The padded content area is filled with a horizontal
 * gradient, then the part right of the progress border is painted over in a flat color, so the
 * gradient shows only up to the current progress. Progress and its maximum come from XML
 * attributes and setters. Each measure pass and each invalidate recomputes the border, both
 * rectangles, the gradient and the rounded outline before drawing. Only the current progress is
 * kept in saved instance state.
 */
package com.yandex.pay.core.widgets.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.extensions.getColor

internal class YandexPlusPointsProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val progressPaint: Paint
    private var maxProgress: Int = 0
    private var progress: Int = 0
    private var progressBorder: Float = 0F
    private var backgroundRectangle: RectF? = null
    private var progressRectangle: RectF? = null
    private var backgroundGradient: Shader? = null

    init {
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        progressPaint.isDither = true

        maxProgress = extractMaxProgressAttribute(attrs)
        progress = extractProgressAttribute(attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sizes come from the parent's spec before super settles the measured size, so the
        // geometry follows the offered size.
        updateSizes(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun invalidate() {
        // Both setters reach here, so a new progress or maximum rebuilds the geometry from the
        // measured size before the redraw is scheduled.
        updateSizes(measuredWidth, measuredHeight)
        super.invalidate()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()

        // A SavedState wraps the parent state only when one exists. maxProgress is not stored and
        // comes back from attributes or setMaxProgress.
        if (superState != null) {
            return SavedState(superState).also { state ->
                state.currentProgress = progress
            }
        }

        return superState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            progress = state.currentProgress
        }

        super.onRestoreInstanceState(state)
    }

    override fun onDraw(canvas: Canvas) {
        // Order matters: the flat progress rectangle must cover the right-hand part of the
        // gradient drawn first.
        drawGradientBackground(canvas)
        drawProgressBackground(canvas)
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    /**
     * Extract the progress property from the attributes of the custom view.
     */
    private fun extractProgressAttribute(attrs: AttributeSet?): Int {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.YandexPlusPointsProgressView, 0, 0
        )

        return try {
            attributes.getInt(
                R.styleable.YandexPlusPointsProgressView_ypay_progress,
                DEFAULT_PROGRESS
            )
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Extract the attribute of the maximum value of the view's progress.
     */
    private fun extractMaxProgressAttribute(attrs: AttributeSet?): Int {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.YandexPlusPointsProgressView, 0, 0
        )

        return try {
            attributes.getInt(
                R.styleable.YandexPlusPointsProgressView_max_progress,
                DEFAULT_MAX_PROGRESS
            )
        } finally {
            attributes.recycle()
        }
    }

    /**
     * The method of updating the boundaries based on the size of the view.
     */
    private fun updateSizes(width: Int, height: Int) {
        // A corner radius of half the height rounds both ends into a pill; a height of 40 px gives
        // 20F.
        outlineProvider = RoundCornersOutlineProvider((height / 2).toFloat())
        // The border is computed first because the progress rectangle and the gradient both read
        // it.
        progressBorder = calculateBorder(width)
        backgroundRectangle = createBackgroundRectangle(width, height)
        progressRectangle = createProgressRectangle(width, height)
        backgroundGradient = createBackgroundGradient(height)
    }

    /**
     * The method of calculating the progress border from the percentage of progress.
     */
    private fun calculateBorder(width: Int): Float {
        // A zero maximum keeps the border at the left edge instead of dividing by zero.
        if (maxProgress == 0) return 0F
        // Integer division truncates to a whole percent. Progress 1000 of 3000 gives 33, so a 300
        // px content width puts the border at 99F.
        val percent = (progress * 100) / maxProgress
        return (width.toFloat() - paddingRight - paddingLeft) * percent / 100
    }

    /**
     * The background drawing method.
     */
    private fun drawGradientBackground(canvas: Canvas) {
        if (backgroundRectangle != null) {
            // The shared paint takes the gradient here and drops it in the next pass.
            progressPaint.shader = backgroundGradient
            canvas.drawRect(backgroundRectangle!!, progressPaint)
        }
    }

    /**
     * Method for drawing a progress bar.
     */
    private fun drawProgressBackground(canvas: Canvas) {
        if (progressRectangle != null) {
            // The shader is cleared because a paint with a shader ignores its color except for
            // alpha.
            progressPaint.shader = null
            progressPaint.color = getColor(PROGRESS_COLOR)
            canvas.drawRect(progressRectangle!!, progressPaint)
        }
    }

    /**
     * Method of creating a rectangle for the background of a view.
     */
    private fun createBackgroundRectangle(width: Int, height: Int): RectF {
        return RectF(
            paddingLeft.toFloat(),
            height.toFloat() - paddingBottom,
            width.toFloat() - paddingRight,
            paddingTop.toFloat()
        )
    }

    /**
     * Method of creating a rectangle for the progress bar.
     */
    private fun createProgressRectangle(width: Int, height: Int): RectF {
        // Spans from the border to the right content edge, the part not yet reached. With a border
        // of 0 it covers the whole background.
        return RectF(
            progressBorder + paddingLeft,
            height.toFloat() - paddingBottom,
            width.toFloat() - paddingRight,
            paddingTop.toFloat()
        )
    }

    /**
     * Method of creating a gradient for the background of the view.
     */
    private fun createBackgroundGradient(height: Int): Shader {
        // Runs from the left content edge to the border, with the array colors spread evenly
        // because positions are null. CLAMP extends the end color past the border, where the
        // progress rectangle covers it.
        return LinearGradient(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            progressBorder + paddingLeft,
            paddingTop.toFloat(),
            resources.getIntArray(R.array.ypay_linear_gradient_plus_glyph),
            null,
            Shader.TileMode.CLAMP
        )
    }

    private class RoundCornersOutlineProvider(private val cornerRadius: Float) :
        ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline?) {
            outline?.setRoundRect(
                view.paddingLeft,
                view.paddingTop,
                view.width - view.paddingRight,
                view.height - view.paddingBottom,
                cornerRadius
            )
            // Clipping to the rounded outline gives the rectangles drawn in onDraw their rounded
            // ends.
            view.clipToOutline = true
        }
    }

    private class SavedState : BaseSavedState {
        var currentProgress = 0

        constructor(superState: Parcelable) : super(superState)

        /**
         * Reads the progress after the parent's state, in the same order that writeToParcel writes
         * them.
         */
        constructor(`in`: Parcel) : super(`in`) {
            currentProgress = `in`.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(currentProgress)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
             * looks for it.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel) = SavedState(`in`)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }

        }
    }

    private companion object {

        const val DEFAULT_MAX_PROGRESS = 3000
        const val DEFAULT_PROGRESS = 0

        @Deprecated("")
        val PROGRESS_COLOR = R.color.ypay_default_50
    }
}
