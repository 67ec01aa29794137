package org.valtevan.mobileapp.android.helpers

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs
import kotlin.math.max

class ZoomOutPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height
        if (position < -1) { // [-Infinity,-1)
// This page is way off-screen to the left.
            view.alpha = 0f
        } else if (position <= 1) { // [-1,1]
// Modify the default slide transition to shrink the page as well
            val scaleFactor = max(MIN_SCALE, 1 - abs(position))
            // With MIN_SCALE 0.99 the scale never drops below 0.99. For a 1000 px high page that
            // is fully scaled down, vertMargin = 1000 * 0.01 / 4 = 2.5 px.
            val vertMargin = pageHeight * (1 - scaleFactor) / 4
            val horzMargin = pageWidth * (1 - scaleFactor) / 4
            // Pages left of centre shift by horzMargin minus vertMargin/4, and pages right of
            // centre by the sum.
            if (position < 0) {
                view.translationX = horzMargin - vertMargin / 4
            } else {
                view.translationX = horzMargin + vertMargin / 4
            }

// Scale the page down (between MIN_SCALE and 1)
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

// Alpha relative to the page size, between MIN_ALPHA and 1.
            view.alpha = (MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                    (1 - MIN_SCALE) * (1 - MIN_ALPHA))
        } else { // (1,+Infinity]
// This page is way off-screen to the right.
            view.alpha = 0f
        }
    }
    companion object {
        private const val MIN_SCALE = 0.99f
        private const val MIN_ALPHA = 1.0f
    }
}
