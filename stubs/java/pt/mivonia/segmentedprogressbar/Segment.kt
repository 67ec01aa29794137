/*
 * Stand-in for the renamed segmented progress bar library, which no registry serves: one segment
 * of the bar, written from what Utils.kt and SegmentedProgressBar read of it.
 */
package pt.mivonia.segmentedprogressbar

/** One segment: how far it has run and whether it is waiting, running or done. */
class Segment {
    var animationProgress: Int = 0

    var animationState: AnimationState = AnimationState.IDLE
        set(value) {
            animationProgress = when (value) {
                AnimationState.ANIMATED -> 100
                AnimationState.IDLE -> 0
                AnimationState.ANIMATING -> animationProgress
            }
            field = value
        }

    /** The part of the segment that has run, from 0 to 1. */
    val progressPercentage: Float
        get() = animationProgress.toFloat() / 100

    enum class AnimationState { ANIMATED, ANIMATING, IDLE }
}
