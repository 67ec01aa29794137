// Stand-ins for the VK mini-app engine's action menu: its items, view contract, presenter, list
// adapter and onboarding hooks. The presenter lists the app's flags as items and hands picks on.
package com.vk.superapp.browser.internal.ui.menu.action

import android.graphics.Rect
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.ui.adapter.RecyclerViewState
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.ui.menu.OnVkBrowserMenuCallback

/** One item of the action menu. */
data class ActionMenuItem(val id: Int, val title: String)

/** The actions shown in the menu's horizontal row. */
enum class HorizontalAction { ADD_TO_RECOMMENDATION, REMOVE_FROM_RECOMMENDATION }

/** Onboarding of the menu. */
interface MenuOnboarding

/** Onboarding of the horizontal actions: a hint pointing at [rect]. */
interface HorizontalActionsOnboarding {
    fun showHint(action: HorizontalAction, rect: Rect) = Unit
}

/** What the presenter drives. */
interface ActionMenuView {
    fun dismissMenu()
    fun invalidateSheetState()
    fun showMenu(menuConfig: List<ActionMenuItem>)
}

/** Keeps the menu's flags, lists them as items on [attach] and hands picks to [callback]. */
internal class ActionMenuPresenter(
    private val delegate: VkUiView.Presenter,
    private val callback: OnVkBrowserMenuCallback,
    private val isShortcutsSupported: Boolean,
    private val isDevConsoleShowed: Boolean,
) {
    private var view: ActionMenuView? = null
    private val flags = LinkedHashMap<String, Boolean>()
    private var filters: List<String> = emptyList()

    fun attach(view: ActionMenuView) {
        this.view = view
        showMenu()
    }

    fun detach() {
        view = null
    }

    fun onOpen() = callback.onMenuOpen()
    fun onClose() = callback.onMenuClose()
    fun onOnboardingExpand() = view?.invalidateSheetState()

    fun onAddToDesktopClick() = callback.onAddToRecommendation()
    fun onRemoveToDesktopClick() = callback.onRemoveFromRecommendation()

    fun onItemClick(item: ActionMenuItem) {
        callback.onMenuItemClick(item.id)
        view?.dismissMenu()
    }

    fun setIsAddedToProfile(value: Boolean) = setFlag("added_to_profile", value)
    fun setIsBadgesAllowed(value: Boolean) = setFlag("badges_allowed", value)
    fun setIsFavorite(value: Boolean) = setFlag("favorite", value)
    fun setIsInFave(value: Boolean) = setFlag("in_fave", value)
    fun setNotificationAllowed(value: Boolean) = setFlag("notifications_allowed", value)
    fun setIsRecommended(value: Boolean) = setFlag("recommended", value)

    fun setFilters(value: List<String>) {
        filters = value
        showMenu()
    }

    private fun setFlag(name: String, value: Boolean) {
        flags[name] = value
        showMenu()
    }

    /** Items: the app's flags (name = value), then the shortcut and dev console items when offered, less the filtered ones. */
    private fun showMenu() {
        val view = view ?: return
        val names = flags.map { (name, value) -> "$name=$value" } +
            listOfNotNull("shortcut".takeIf { isShortcutsSupported }, "dev_console".takeIf { isDevConsoleShowed })
        view.showMenu(names.filter { name -> filters.none { name.startsWith(it) } }.mapIndexed { i, name -> ActionMenuItem(i, name) })
    }
}

/** Lists the menu's items as text rows; the empty space row on top keeps the list clear of the status bar. */
internal class ActionMenuAdapter(
    private val presenter: ActionMenuPresenter,
    private val menuOnboarding: MenuOnboarding,
    private val horizontalActionsOnboarding: HorizontalActionsOnboarding,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<ActionMenuItem> = emptyList()
    private var emptySpaceViewHeight = 0

    fun setMenu(menu: List<ActionMenuItem>) {
        items = menu
        notifyDataSetChanged()
    }

    fun setEmptySpaceViewHeight(height: Int) {
        emptySpaceViewHeight = height
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = holder.itemView as TextView
        if (position == 0) {
            text.text = null
            text.height = emptySpaceViewHeight
            text.setOnClickListener(null)
        } else {
            val item = items[position - 1]
            text.text = item.title
            text.setOnClickListener { presenter.onItemClick(item) }
        }
    }
}

/** Hands the sheet list's scroll state to the menu. */
internal class RecyclerScrollListener(private val menu: VkBrowserActionMenu) : (RecyclerViewState) -> Unit {
    override fun invoke(state: RecyclerViewState) {
        menu.scrollState = state
    }
}
