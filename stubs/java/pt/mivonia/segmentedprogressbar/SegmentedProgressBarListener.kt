/*
 * Stand-in for the renamed segmented progress bar library, which no registry serves: the callbacks
 * that IntroSliderActivity implements.
 */
package pt.mivonia.segmentedprogressbar

/** Told when the bar moves to another segment and when its last segment has run out. */
interface SegmentedProgressBarListener {
    fun onPage(oldPageIndex: Int, newPageIndex: Int)

    fun onFinished()
}
