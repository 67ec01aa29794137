/*
 * Reacts to window inset changes for a bottom sheet by storing the bottom mandatory system gesture
 * inset on the shared SlideBottomSheetBehavior. When a sheet view is attached, it then recomputes
 * the peek height and collapsedOffset, writing them straight into the behavior's fields. A layout
 * is requested only when the behavior's state equals 4.
 */
package com.vk.superapp.browser.ui.slide.bottomsheet;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

final class BottomSheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    final SlideBottomSheetBehavior behavior;

    BottomSheetInsetsListener(SlideBottomSheetBehavior slideBottomSheetBehavior) {
        this.behavior = slideBottomSheetBehavior;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        int peek;
        // The inset is stored before the viewRef check, so later calculations see it even if no
        // view is attached yet.
        this.behavior.gestureInsetBottom = windowInsetsCompat.getMandatorySystemGestureInsets().bottom;
        SlideBottomSheetBehavior slideBottomSheetBehavior = this.behavior;
        if (slideBottomSheetBehavior.viewRef != null) {
            // Recalculate the peek height and the collapsed offset with the new gesture inset
            if (slideBottomSheetBehavior.peekHeightAuto) {
                // Reserves a 16:9 area of parentWidth, clamped between peekHeightMin and
                // childHeight. Example: parentHeight 2000, width 1080 gives 1080*9/16 = 607, so
                // 2000-607 = 1393. With min 200 and childHeight 1200 the result is 1200.
                peek = Math.min(Math.max(slideBottomSheetBehavior.peekHeightMin, slideBottomSheetBehavior.parentHeight - ((slideBottomSheetBehavior.parentWidth * 9) / 16)), slideBottomSheetBehavior.childHeight);
            } else if (slideBottomSheetBehavior.gestureInsetBottomIgnored) {
                peek = slideBottomSheetBehavior.peekHeight;
            } else {
                int gestureInset = slideBottomSheetBehavior.gestureInsetBottom;
                if (gestureInset > 0) {
                    // Raises the peek to clear the gesture inset. A peekHeight of 100 with an
                    // inset of 150 gives 150; with an inset of 48 it stays 100.
                    peek = Math.max(slideBottomSheetBehavior.peekHeight, gestureInset + 0);
                } else {
                    peek = slideBottomSheetBehavior.peekHeight;
                }
            }
            if (slideBottomSheetBehavior.fitToContents) {
                // fitToContentsOffset is a floor on the offset. Example: parentHeight 2000 and
                // peek 1200 give 800, but an offset floor of 900 gives 900.
                slideBottomSheetBehavior.collapsedOffset = Math.max(slideBottomSheetBehavior.parentHeight - peek, slideBottomSheetBehavior.fitToContentsOffset);
            } else {
                slideBottomSheetBehavior.collapsedOffset = slideBottomSheetBehavior.parentHeight - peek;
            }
            if (slideBottomSheetBehavior.state == 4) {
                View sheetView = (View) slideBottomSheetBehavior.viewRef.get();
                if (sheetView != null) {
                    // Re-lays out the sheet so it moves to the new collapsedOffset. In other
                    // states it keeps its place until a later layout.
                    sheetView.requestLayout();
                }
            }
        }
        // The insets are passed on unchanged rather than consumed.
        return windowInsetsCompat;
    }
}
