/*
 * Shows identity labels as a RecyclerView list of CheckedTextView rows and reports taps to the
 * selectLabel callback. The rows are the given labels in order, optionally the selected custom
 * label, and last an "other" row. getItemCount and onBindViewHolder must agree on that layout,
 * because the click handler in LabelHolder maps positions back to labels by the same indexes.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.ui.identity.views.CheckedTextView

internal class IdentityLabelAdapter(
    private val labels: List<WebIdentityLabel>,
    private val selectLabel: (WebIdentityLabel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The extra row needs both this flag and a selectedLabel with a non-blank name. For example, 3
     * labels with the flag set and the name "Home" give 5 rows; otherwise there are 4.
     */
    private var showSelectedLabel = false
    var selectedLabel: WebIdentityLabel? = null
        private set

    // Labels, then the selected custom label (if shown), then the trailing "other" item
    override fun getItemCount(): Int {
        var count = labels.size + 1
        if (showSelectedLabel && selectedLabel?.name?.isNotBlank() == true) {
            ++count
        }
        return count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is LabelHolder) return
        // The extra row sits right after the list labels, at index labels.size. It is checked
        // before the wider position >= labels.size branch, which would otherwise bind it as the
        // "other" row.
        if (showSelectedLabel && selectedLabel?.name?.isNotBlank() == true && position == labels.size) {
            holder.bindLabel(selectedLabel!!)
        } else if (position >= labels.size) {
            holder.bindAddLabel()
        } else if (labels.size > position) {
            holder.bindLabel(labels[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder {
        return LabelHolder(CheckedTextView(parent.context))
    }

    inner class LabelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListenerWithLock {
                // Any position past the label list, including the extra selected row, reports an
                // empty label with id 0 rather than a list entry.
                if (adapterPosition >= labels.size) {
                    selectLabel(WebIdentityLabel(0, ""))
                } else {
                    selectLabel(labels[adapterPosition])
                }
            }
        }

        fun bindAddLabel() {
            with(itemView as CheckedTextView) {
                setText(R.string.vk_identity_other)
                setBackgroundColor(Color.TRANSPARENT)
                setTextColor(ContextCompat.getColor(context, R.color.vk_header_blue))
            }
        }

        fun bindLabel(label: WebIdentityLabel) {
            with(itemView as CheckedTextView) {
                // The second argument marks the row as checked only when this label equals the
                // current selectedLabel.
                setText(label.name, label == selectedLabel)
                VkThemeHelperBase.setDynamicTextColor(this, R.attr.vk_text_primary)
                setBackgroundResource(R.drawable.vk_bottom_divider_bg)
            }
        }
    }
}
