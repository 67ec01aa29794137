// Stand-in: the contact list's rows: header, loaders, contacts and the add button.
package com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.base.R

/** Rows of the contact list. */
object BillingContactAdapterContract {
    data class AddItem(val onClick: () -> Unit)
    object HeaderItem
    object LoaderItem
    object AddContactLoaderItem
}

/** Shows the contact list's rows. */
class BillingContactAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Any> = emptyList()

    fun setItems(items: List<Any>, commit: (() -> Unit)? = null) {
        this.items = items
        notifyDataSetChanged()
        commit?.invoke()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is BillingContactAdapterContract.AddItem -> R.layout.ypay_item_contact_list_screen_add
        BillingContactAdapterContract.HeaderItem -> R.layout.ypay_item_contact_list_screen_header
        BillingContactAdapterContract.AddContactLoaderItem -> R.layout.ypay_item_contact_list_screen_add_loader
        else -> R.layout.ypay_item_contact_list_screen_loader
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.setOnClickListener(
            if (item is BillingContactAdapterContract.AddItem) View.OnClickListener { item.onClick() } else null,
        )
    }
}
