/*
 * Shows the email suggestion list by passing every adapter call to the presenter, which owns the
 * list, the item count and the click handling. Each holder inflates one row and forwards taps to
 * the presenter as the row's position. It also implements SuggestViewItem, so the presenter fills
 * the row by calling bind with a SuggestItem. The adapter itself stores no items.
 */
package com.vk.auth.email

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R

internal class VkEmailSuggestsAdapter(
    private val presenter: VkEnterEmailContract.Presenter
) : RecyclerView.Adapter<VkEmailSuggestsAdapter.VkEmailSuggestHolder>() {

    /**
     * The count is read from the presenter each time, so the list changes only when the
     * presenter's data changes and the adapter is notified.
     */
    override fun getItemCount() = presenter.getSuggestItemsCount()

    override fun onBindViewHolder(holder: VkEmailSuggestHolder, position: Int) {
        presenter.onBindSuggestItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VkEmailSuggestHolder {
        // The presenter's click method is passed as a bound function reference, so a holder can
        // report taps without holding the presenter.
        return VkEmailSuggestHolder(parent, presenter::onSuggestItemClick)
    }

    class VkEmailSuggestHolder(
        parent: ViewGroup,
        onClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(parent.inflate(R.layout.vk_enter_email_suggest_item)),
        VkEnterEmailContract.SuggestViewItem {

        private val suggestText = itemView.findViewById<TextView>(R.id.vk_enter_email_suggest_item_text)

        init {
            itemView.setOnClickListener {
                // The position is read when the tap happens, not when the holder is created, so it
                // still matches the row after items shift; it may be NO_POSITION (-1) while the
                // row is being removed.
                onClick(adapterPosition)
            }
        }

        override fun bind(suggestItem: VkEnterEmailContract.SuggestItem) {
            suggestText.text = suggestItem.suggest
        }

        companion object {
            // Inflates the item layout without attaching it to the parent
            private fun ViewGroup.inflate(layoutRes: Int): View =
                LayoutInflater.from(context).inflate(layoutRes, this, false)
        }
    }
}
