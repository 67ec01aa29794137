/*
 * Shows a spinning loader: the ellipse drawable set as the background is turned a full 360 degrees
 * every second by an endlessly repeating, linear animator. The animator starts at construction, is
 * cancelled when the view leaves the window and restarts when the view is attached again.
 */
package com.yandex.pay.core.widgets.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.extensions.getCompatDrawable

class BoxLoaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr) {


    private val loadingCycleDuration = 1000L
    private var loadingAnimator: ObjectAnimator? = null

    init {
        this.background = context.getCompatDrawable(R.drawable.ypay_ic_ellipse_loading)
        initLoading()
    }

    private fun initLoading() {
        val builder = ObjectAnimator.ofFloat(
            this,
            "rotation",
            0F,
            360F
        ).apply {
            repeatCount = Animation.INFINITE
            duration = loadingCycleDuration
            interpolator = LinearInterpolator()

        }

        builder.start()
        loadingAnimator = builder
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A cancelled animator reports isStarted false, so reattaching restarts the spin from 0.
        // The check keeps the first attach from restarting the animator that init already started.
        loadingAnimator?.takeIf { !it.isStarted }?.start()
    }

    override fun onDetachedFromWindow() {
        loadingAnimator?.cancel()
        super.onDetachedFromWindow()
    }
}
