// Stand-in: animates a view's height.
package com.yandex.pay.core.design.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

/** A view property animated between two values. */
public sealed interface ValueAnimationProperty {
    /** The layout height, in pixels. */
    public data class Height(val fromValue: Int, val toValue: Int) : ValueAnimationProperty
}

/** Animates [property] over [duration] ms, accelerating when [reverse] (a collapse), then runs [onEnd]. */
public fun View.valueAnimation(
    property: ValueAnimationProperty,
    duration: Long = 300,
    reverse: Boolean = false,
    onEnd: () -> Unit = {},
) {
    when (property) {
        is ValueAnimationProperty.Height -> ValueAnimator.ofInt(property.fromValue, property.toValue).apply {
            this.duration = duration
            addUpdateListener {
                layoutParams = layoutParams.apply { height = it.animatedValue as Int }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = onEnd()
            })
            interpolator = if (reverse) AccelerateInterpolator() else DecelerateInterpolator()
            start()
        }
    }
}
