// Stand-in for the VK mini-app engine's slide bottom-sheet behaviour: the state its inset listener reads and sets.
package com.vk.superapp.browser.ui.slide.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

/** A bottom-sheet behaviour: its sizes, peek height, offsets and state (4 = collapsed). */
public class SlideBottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    int gestureInsetBottom;
    WeakReference<V> viewRef;
    boolean peekHeightAuto;
    int peekHeightMin;
    int parentHeight;
    int parentWidth;
    int childHeight;
    boolean gestureInsetBottomIgnored;
    int peekHeight;
    boolean fitToContents = true;
    int collapsedOffset;
    int fitToContentsOffset;
    int state = 4;
}
