/*
 * Maps a touch event to the row beneath it for the selection library. It finds the child view at
 * the event's coordinates and returns that row's details, or null when no row is there or its
 * holder is not a CompositeViewHolder.
 */
package org.valtevan.mobileapp.android.adapter

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

import org.valtevan.mobileapp.android.model.Destitute

class DestituteDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<Destitute>() {

    override fun getItemDetails(e: MotionEvent): ItemDetails<Destitute>? {

        val view = recyclerView.findChildViewUnder(e.x, e.y)
        return if (view != null) {
            val childViewHolder = recyclerView.getChildViewHolder(view)
            if (childViewHolder is DestituteCellAdapter.CompositeViewHolder) {
                childViewHolder.getItemDetails()
            }
            else null
        }
        else null
    }
}
