// Stand-in: a delegation adapter that diffs new lists.
package com.yandex.pay.core.widgets.recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/** Shows lists of [T] through [delegates], diffing each new list with [callback]. */
public open class DiffUtilDelegationAdapter<T>(
    delegates: Array<AdapterDelegate<List<T>>>,
    callback: DiffUtil.ItemCallback<T>,
) : AsyncListDifferDelegationAdapter<T>(callback, *delegates) {
    public fun submitList(list: List<T>) {
        items = list
    }
}

/** Turns off the list's change animations. */
public fun RecyclerView.disableUpdatesAnimation() {
    itemAnimator = null
}
