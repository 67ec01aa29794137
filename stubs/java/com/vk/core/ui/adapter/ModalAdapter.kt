// Stand-ins for the VK SDK UI kit's list adapter of modal sheets and its parts.
package com.vk.core.ui.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/** Where a list can still scroll to. */
enum class RecyclerViewState { CAN_SCROLL_TOP, CAN_SCROLL_BOTTOM, CAN_SCROLL_BOTH, CANT_SCROLL }

/** Keeps a row's views by id. */
class ViewReferrer {
    private val views = SparseArray<View>()

    fun addViews(views: Array<out View?>) {
        views.forEach { view -> view?.let { this.views.put(it.id, it) } }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes id: Int): T = views.get(id) as T
}

/** Creates a row's views and binds an item to them. */
abstract class Binder<T> {
    abstract fun onCreate(itemView: View): ViewReferrer
    abstract fun onBind(referrer: ViewReferrer, item: T, position: Int)
}

/** A list of items, each shown in a row of one layout. */
class ModalAdapter<T> private constructor(
    @LayoutRes private val layoutId: Int,
    private val inflater: LayoutInflater,
    private val binder: Binder<T>,
    private val listener: Listener<T>?,
) : RecyclerView.Adapter<ModalAdapter.Holder>() {
    private val items = ArrayList<T>()

    /** Told of row clicks. */
    interface Listener<T> {
        fun onClick(view: View, item: T, position: Int)
    }

    class Holder(itemView: View, val referrer: ViewReferrer) : RecyclerView.ViewHolder(itemView)

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun getItems(): List<T> = items

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = inflater.inflate(layoutId, parent, false)
        val holder = Holder(view, binder.onCreate(view))
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener?.onClick(view, items[position], position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) = binder.onBind(holder.referrer, items[position], position)

    /** Builds a [ModalAdapter]. */
    class Builder<T> {
        private var layoutId = 0
        private var inflater: LayoutInflater? = null
        private var binder: Binder<T>? = null
        private var listener: Listener<T>? = null

        fun layout(@LayoutRes layoutId: Int, inflater: LayoutInflater) = apply {
            this.layoutId = layoutId
            this.inflater = inflater
        }

        fun binder(binder: Binder<T>) = apply { this.binder = binder }
        fun clickListener(listener: Listener<T>) = apply { this.listener = listener }
        fun build() = ModalAdapter(layoutId, requireNotNull(inflater), requireNotNull(binder), listener)
    }
}
