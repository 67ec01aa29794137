// Stand-ins for the VK SDK UI kit's full-screen sheet sizing strategies and behavior.
package com.vk.core.ui.bottomsheet.internal

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** How tall a full-screen sheet's content and its snap point are. */
abstract class ContentSnapStrategy {
    open fun measureContentHeight(unusedHeight: Int, availableHeight: Int, parentWidth: Int): Int = availableHeight - unusedHeight
    open fun measureSnapHeight(unusedHeight: Int, availableHeight: Int, parentWidth: Int): Int =
        measureContentHeight(unusedHeight, availableHeight, parentWidth)
}

/** Snaps at the content's height. */
open class PeekHeightSnapStrategy : ContentSnapStrategy()

/** Sizes the sheet by its content. */
open class DynamicContentSnapStrategy : ContentSnapStrategy()

/** The sheet behavior of full-screen modal sheets. */
open class ModalBottomSheetBehavior<V : View> : BottomSheetBehavior<V>() {
    /** Told of sheet state and slide changes. */
    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()

    /** Decides whether the sheet takes a drag from its content. */
    interface InterceptTouchEventsStrategy {
        fun isNeedToIntercept(state: Int, deltaY: Float): Boolean
    }
}
