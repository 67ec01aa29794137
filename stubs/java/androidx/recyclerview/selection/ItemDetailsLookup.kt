/*
 * Stand-in for androidx recyclerview-selection, which Maven Central does not serve: tells which
 * item a touch falls on.
 */
package androidx.recyclerview.selection

import android.view.MotionEvent

/** Finds the item under a touch, or null when the touch is over no item. */
abstract class ItemDetailsLookup<K> {
    abstract fun getItemDetails(e: MotionEvent): ItemDetails<K>?

    /** Position and key of one item. */
    abstract class ItemDetails<K> {
        abstract fun getPosition(): Int

        abstract fun getSelectionKey(): K?
    }
}
