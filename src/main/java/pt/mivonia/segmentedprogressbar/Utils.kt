/*
 * Helpers for a segmented progress bar: one reads a colour from the theme, and the other turns one
 * segment into parallel rectangle and paint lists built from the bar's sizes and colours and the
 * segment's animation state.
 */
package pt.mivonia.segmentedprogressbar

import android.content.Context
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue

fun Context.getThemeColor(attributeColor: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attributeColor, value, true)
    // If the attribute isn't found, data keeps its default of 0.
    return value.data
}

// Builds the rects and paints for one segment: background, progress while animating, then the stroke.
fun SegmentedProgressBar.getDrawingComponents(segment: Segment, segmentIndex: Int): Pair<MutableList<RectF>, MutableList<Paint>> {
    val segmentBackgroundExtents = mutableListOf<RectF>()
    val paintArray = mutableListOf<Paint>()

    val segmentWidth = this.segmentWidth
    val marginToAdd = segmentIndex * margin
    // Width 100, margin 8 and index 2 give start 216 and end 316.
    val startPoint = (marginToAdd + (segmentIndex * segmentWidth))
    val endPoint = startPoint + segmentWidth

    // A zero width removes the insets below and skips the stroke rectangle.
    val strokeWidth = if (!strokeApplicable) 0F else segmentStrokeWidth

    val segmentPaint = Paint().apply {
        style = Paint.Style.FILL
        color = segmentBackgroundColor
    }

    val segmentSelectedPaint = Paint().apply {
        style = Paint.Style.FILL
        color = segmentSelectedBackgroundColor
    }

    val strokePaint = Paint().apply {
        color = if (segment.animationState == Segment.AnimationState.IDLE) segmentStrokeColor else segmentSelectedStrokeColor
        style = Paint.Style.STROKE
        this.strokeWidth = strokeWidth
    }

    // ANIMATED fills the segment with the selected colour, while IDLE and ANIMATING get the base
    // colour underneath.
    if (segment.animationState == Segment.AnimationState.ANIMATED) {
        segmentBackgroundExtents.add(RectF(startPoint + strokeWidth, height - strokeWidth, endPoint - strokeWidth, strokeWidth))
        paintArray.add(segmentSelectedPaint)
    } else {
        segmentBackgroundExtents.add(RectF(startPoint + strokeWidth, height - strokeWidth, endPoint - strokeWidth, strokeWidth))
        paintArray.add(segmentPaint)
    }

    if (segment.animationState == Segment.AnimationState.ANIMATING) {
        // Its right edge follows progress: start 216, width 100 and progress 0.5 end at 266.
        segmentBackgroundExtents.add(RectF(startPoint + strokeWidth, height - strokeWidth, (startPoint + (segmentWidth * segment.progressPercentage)), strokeWidth))
        paintArray.add(segmentSelectedPaint)
    }

    if (strokeWidth > 0) {
        segmentBackgroundExtents.add(RectF(startPoint + strokeWidth, height - strokeWidth, endPoint - strokeWidth, strokeWidth))
        paintArray.add(strokePaint)
    }

    // Rect i goes with paint i, and each list holds one to three entries.
    return Pair(segmentBackgroundExtents, paintArray)
}
