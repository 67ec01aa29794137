/*
 * Stand-in for the ShimmerLayout library (served by no registry): a small working replacement, a
 * frame whose shimmer runs while it is visible and attached and stops when it is hidden.
 */
package xyz.peridy.shimmerlayout

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A layout that sweeps a light band over its children while it shimmers. */
class ShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val band = Paint().apply { color = Color.argb(80, 255, 255, 255) }
    private var offset = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            offset = it.animatedValue as Float
            invalidate()
        }
    }

    val isShimmering: Boolean
        get() = animator.isStarted

    init {
        setWillNotDraw(false)
    }

    fun startShimmerAnimation() {
        if (!animator.isStarted) animator.start()
    }

    fun stopShimmerAnimation() {
        animator.cancel()
        offset = 0f
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == View.VISIBLE) startShimmerAnimation()
    }

    override fun onDetachedFromWindow() {
        stopShimmerAnimation()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE && isAttachedToWindow) startShimmerAnimation() else stopShimmerAnimation()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!isShimmering) return
        val bandWidth = width / 3f
        val left = -bandWidth + (width + bandWidth) * offset
        canvas.drawRect(left, 0f, left + bandWidth, height.toFloat(), band)
    }
}
