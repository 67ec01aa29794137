/*
 * Helpers that attach one completion callback to a transition or an animator, so callers can run
 * final-state work whether the animation finishes normally or is cancelled.
 */
package com.yandex.pay.feature.splitview.anim

import android.animation.Animator
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

/**
 * Runs the callback when the transition either ends or is cancelled, using a single adapter that
 * overrides only those two events.
 */
internal fun Transition.onComplete(onComplete: () -> Unit) {
    addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            onComplete()
        }

        override fun onTransitionCancel(transition: Transition) {
            onComplete()
        }
    })
}

/**
 * Returns the same animator so the call can be chained. The callback is wired through two separate
 * listeners, one reacting to end and one to cancel.
 */
internal fun Animator.onComplete(onComplete: () -> Unit) = apply {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            onComplete()
        }

        override fun onAnimationCancel(animator: Animator) {
            // no-op
        }

        override fun onAnimationRepeat(animator: Animator) {
            // no-op
        }

        override fun onAnimationStart(animator: Animator) {
            // no-op
        }
    })
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            // no-op
        }

        override fun onAnimationCancel(animator: Animator) {
            onComplete()
        }

        override fun onAnimationRepeat(animator: Animator) {
            // no-op
        }

        override fun onAnimationStart(animator: Animator) {
            // no-op
        }
    })
}
