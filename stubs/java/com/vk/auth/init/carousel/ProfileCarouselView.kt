// Stand-in for the VK SDK's saved-account carousel widget: one row per account, the chosen one marked.
package com.vk.auth.init.carousel

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.vk.superapp.api.dto.auth.UserItem

/**
 * The saved accounts: a tap on a row chooses it, or deletes it while [setConfiguring] is on
 * (the rows then end with a cross).
 */
class ProfileCarouselView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Told of taps on the rows. */
    interface Listener {
        fun onUserClick(index: Int)
        fun onUserDeleteClick(index: Int)
    }

    var listener: Listener? = null
    private var users: List<UserItem> = emptyList()
    private var selectedIndex = 0
    private var configuring = false

    init {
        orientation = VERTICAL
    }

    fun setUsers(users: List<UserItem>, selectedIndex: Int) {
        this.users = users
        this.selectedIndex = selectedIndex
        render()
    }

    /** Shows [user] anew, in the row of the account with its id. */
    fun updateUser(user: UserItem) {
        users = users.map { if (it.userId == user.userId) user else it }
        render()
    }

    fun setConfiguring(configuring: Boolean) {
        this.configuring = configuring
        render()
    }

    private fun render() {
        removeAllViews()
        users.forEachIndexed { index, user ->
            addView(TextView(context).apply {
                text = "${user.firstName} ${user.lastName}".trim() + if (configuring) "  \u2715" else ""
                isSelected = index == selectedIndex
                setBackgroundColor(if (isSelected) Color.parseColor("#FFD3E4F8") else Color.TRANSPARENT)
                setPadding(24, 24, 24, 24)
                setOnClickListener { if (configuring) listener?.onUserDeleteClick(index) else listener?.onUserClick(index) }
            })
        }
    }
}
