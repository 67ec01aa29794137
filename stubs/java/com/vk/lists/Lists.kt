// Stand-ins for the VK SDK's list kit: a data set, a simple adapter over it and paging.
package com.vk.lists

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Items of a list. */
class ListDataSet<T> {
    val list: MutableList<T> = ArrayList()
    val size: Int get() = list.size

    fun setItems(items: List<T>) {
        list.clear()
        list.addAll(items)
    }

    fun appendItems(items: List<T>) {
        list.addAll(items)
    }

    fun clear() = list.clear()
    fun getItemAt(position: Int): T = list[position]
}

/** Shows a [ListDataSet], each item as its text. */
open class SimpleAdapter<T, V>(val dataSet: ListDataSet<T> = ListDataSet()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = dataSet.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = dataSet.getItemAt(position).toString()
    }
}

/** Says which block type an item belongs to. */
interface BlockTypeProvider {
    fun getBlockType(position: Int): Int = 0
}

/** Loads a list page by page. */
class PaginationHelper private constructor(private val provider: PagedDataProviderWithOffset<*>, val pageSize: Int) {
    var reloads: Int = 0
        private set

    /** Starts over from the first page. */
    fun reload() {
        reloads++
    }

    /** Provides pages by offset. */
    interface PagedDataProviderWithOffset<T>

    /** Builds a [PaginationHelper]. */
    class Builder(private val provider: PagedDataProviderWithOffset<*>) {
        private var pageSize = 30
        private var preloadCount = 0
        fun setPageSize(size: Int) = apply { pageSize = size }
        fun setPreloadCount(count: Int) = apply { preloadCount = count }
        fun build() = PaginationHelper(provider, pageSize)
    }

    companion object {
        fun createWithOffset(provider: PagedDataProviderWithOffset<*>) = Builder(provider)
    }
}
