/*
 * Shows the browser action menu as a modal bottom sheet and keeps the app flags that the menu
 * items depend on. It caches those flags from the presenter at construction, and each setter both
 * updates the cache and forwards the value to ActionMenuPresenter. The presenter renders items
 * through ActionMenuViewImpl into ActionMenuAdapter. show must be called before anything else: it
 * stores the context, builds and shows the sheet, then attaches the presenter. Dismissing the
 * sheet detaches the presenter again, clears the items and closes any hints. While the sheet is
 * open, this class also decides which drag gestures the sheet takes from the list, based on
 * scrollState.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.content.Context
import android.graphics.Rect
import androidx.core.view.WindowInsetsCompat
import com.vk.core.extensions.castToActivity
import com.vk.core.extensions.resolveColor
import com.vk.core.ui.adapter.RecyclerViewState
import com.vk.core.ui.bottomsheet.BaseModalDialogFragment
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.ModalBottomSheetDialog
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.core.ui.bottomsheet.internal.ContentSnapStrategy
import com.vk.core.ui.bottomsheet.internal.ModalBottomSheetBehavior
import com.vk.core.util.Screen
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.superappBrowserFeatures
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.ui.menu.OnVkBrowserMenuCallback
import com.vk.superapp.browser.ui.menu.VkBrowserMenu

internal class VkBrowserActionMenu(
    delegate: VkUiView.Presenter,
    isShortcutsSupported: Boolean,
    callback: OnVkBrowserMenuCallback,
    isDevConsoleShowed: Boolean
) : VkBrowserMenu, ModalBottomSheetBehavior.InterceptTouchEventsStrategy {

    private val presenter = delegate
    /**
     * These flags are read once, when the menu is constructed. With no app, addedToProfile becomes
     * false and the nullable flags become null.
     */
    private var addedToProfile: Boolean = presenter.optionalApp()?.isButtonAddedToProfile == true
    private var badgesAllowed: Boolean? = presenter.optionalApp()?.isBadgesAllowed
    private var favorite: Boolean = presenter.isFavorite
    private var filters: List<String>? = null
    private var inFave: Boolean? = presenter.optionalApp()?.isInFave
    private var notificationsAllowed: Boolean = false
    private var recommended: Boolean? = presenter.optionalApp()?.isRecommended
    private var bottomSheet: ModalBottomSheet? = null
    private var context: Context? = null
    private var shortcutHint: SuperappUiRouterBridge.Dismissible? = null
    private var onboardingHint: SuperappUiRouterBridge.Dismissible? = null
    private var profileHint: SuperappUiRouterBridge.Dismissible? = null
    private var recommendationHint: SuperappUiRouterBridge.Dismissible? = null
    private val actionMenuPresenter = ActionMenuPresenter(
        delegate,
        callback,
        isShortcutsSupported,
        isDevConsoleShowed
    )
    /**
     * This is true when there is no app or when profileButtonAvailable is false or null.
     * createMenu declares a local of the same name that shadows it, so the onShow check reads the
     * local, not this field.
     */
    private var profileButtonHidden: Boolean = presenter.optionalApp()?.profileButtonAvailable != true
    private val actionMenuAdapter: ActionMenuAdapter = ActionMenuAdapter(
        actionMenuPresenter,
        object : MenuOnboarding {},
        object : HorizontalActionsOnboarding {
            // Any earlier recommendation hint is closed first. A new hint is shown only if the
            // profile button is hidden, recommended is exactly false (null does not qualify) and
            // the action is add or remove recommendation; otherwise the field is reset to null.
            // Confirming the hint runs the matching presenter click and updates the cached flag
            // through setRecommended. Nothing happens if there is no context or it cannot be cast
            // to an activity.
            override fun showHint(action: HorizontalAction, rect: Rect) {
                val context = context ?: return
                val activity = context.castToActivity() ?: return
                recommendationHint?.dismiss()
                recommendationHint = if (profileButtonHidden && recommended == false &&
                    (action == HorizontalAction.ADD_TO_RECOMMENDATION ||
                            action == HorizontalAction.REMOVE_FROM_RECOMMENDATION)
                ) {
                    superappUiRouter.showRecommendationHint(activity, rect, true) {
                        when (action) {
                            HorizontalAction.ADD_TO_RECOMMENDATION -> {
                                actionMenuPresenter.onAddToDesktopClick()
                                setRecommended(true)
                            }

                            HorizontalAction.REMOVE_FROM_RECOMMENDATION -> {
                                actionMenuPresenter.onRemoveToDesktopClick()
                                setRecommended(false)
                            }

                            else -> {

                            }
                        }
                    }
                } else {
                    null
                }
            }
        }
    )

    // Updated by the recycler scroll listener of the sheet
    internal var scrollState: RecyclerViewState = RecyclerViewState.CAN_SCROLL_BOTTOM
    /**
     * Passes the dialog fragment's open and close events on to the presenter.
     */
    private val tracker = object : BaseModalDialogFragment.TrackingEventDelegate {

        override fun onDialogFragmentClose() {
            actionMenuPresenter.onClose()
        }

        override fun onDialogFragmentOpen() {
            actionMenuPresenter.onOpen()
        }
    }

    /**
     * The view that the presenter drives. show attaches it only after the sheet exists, so its
     * calls can reach the sheet and the adapter.
     */
    private inner class ActionMenuViewImpl : ActionMenuView {

        override fun dismissMenu() {
            dismiss()
        }

        /**
         * This does nothing when no sheet is open or when the sheet's dialog is not a
         * ModalBottomSheetDialog.
         */
        override fun invalidateSheetState() {
            (bottomSheet?.dialog as? ModalBottomSheetDialog)?.invalidateSheetState()
        }

        override fun showMenu(menuConfig: List<ActionMenuItem>) {
            actionMenuAdapter.setMenu(menuConfig)
        }
    }

    /**
     * Builds and shows the sheet, then stores it in bottomSheet. The context parameter is used for
     * colours and cutout checks, while the snap strategy and the insets listener read the field
     * this.context.
     */
    private fun createMenu(context: Context, tag: String) {
        // The browser features are read, but every onboarding flag is switched off
        val hasNotifications = superappBrowserFeatures.let { false }
        val hasFaveAction = superappBrowserFeatures.let { false }
        val profileButtonHidden = superappBrowserFeatures.let { false }
        val contentBottomPadding = superappBrowserFeatures.let { 0 }
        ModalBottomSheet.Builder(context, tracker)
            .setBackgroundColor(context.resolveColor(R.attr.vk_background_content))
            .setOnDismissListener {
                // Detaching first stops the presenter from pushing items into a closed sheet.
                // Clearing the adapter prevents old items from appearing the next time the menu is
                // shown. Nulling bottomSheet makes dismiss and invalidateSheetState do nothing
                // until the next show.
                actionMenuPresenter.detach()
                actionMenuAdapter.setMenu(emptyList())
                bottomSheet = null
                shortcutHint?.dismiss()
                recommendationHint?.dismiss()
                profileHint?.dismiss()
                onboardingHint?.dismiss()
            }
            .setHandleToolbar(false)
            .setWithoutToolbar(true)
            .setSeparatorShadowMode(false)
            .setContentTopPadding(0)
            .setExpandedOnAppear(this.context?.let { Screen.isOrientationHorizontal(it) } ?: false)
            .setOnShowListener(object : ModalDialogInterface.OnShowListener {

                // Each time the sheet appears, this class is installed as the sheet's
                // touch-intercept strategy.
                override fun onShow(bottomSheet: ModalBottomSheet) {
                    bottomSheet.setInterceptStrategy(this@VkBrowserActionMenu)
                    if (hasNotifications || hasFaveAction || profileButtonHidden) {
                        actionMenuPresenter.onOnboardingExpand()
                    }
                }
            })
            .setContentBottomPadding(contentBottomPadding)
            .setRecyclerScrollListener(RecyclerScrollListener(this))
            .fullScreen(object : ContentSnapStrategy() {
                private val minContentHeight = Screen.dp(254)
                override fun measureContentHeight(unusedHeight: Int, availableHeight: Int, parentWidth: Int): Int {
                    val height = availableHeight - unusedHeight
                    // The result is unusedHeight when the remaining height is at least the
                    // minimum, and availableHeight minus the minimum otherwise. For example, with
                    // available 2000, unused 500 and a minimum of 700 px, height is 1500, so the
                    // result is 500. With unused 1900, height is 100, so the result is 2000 - 700
                    // = 1300.
                    var contentHeight = availableHeight - if (height >= minContentHeight) height else minContentHeight
                    val menuContext = this@VkBrowserActionMenu.context ?: return contentHeight
                    if (presenter.optionalApp()?.isHtmlGame == true) {
                        return contentHeight
                    }
                    // Outside of games the content must not go under the status bar
                    val statusBarHeight = Screen.getStatusBarHeight(menuContext)
                    // For example, a status bar of 60 and a computed height of 20 give 60, and the
                    // adapter's spacer view is set to the same 60.
                    if (contentHeight < statusBarHeight) {
                        actionMenuAdapter.setEmptySpaceViewHeight(statusBarHeight)
                        contentHeight = statusBarHeight
                    }
                    return contentHeight
                }

                override fun measureSnapHeight(unusedHeight: Int, availableHeight: Int, parentWidth: Int): Int {
                    // The sheet snaps at half the available height plus 16 dp, so an available
                    // height of 2000 gives 1000 + dp(16).
                    return (availableHeight * 0.5f).toInt() + Screen.dp(16)
                }
            })
            .setOnApplyWindowInsetsListener { _, insets ->
                if (presenter.requireApp().isHtmlGame &&
                    this@VkBrowserActionMenu.context?.let { Screen.isOrientationHorizontal(it) } == true
                ) {
                    // For an HTML game in landscape, the insets are reported as consumed, so the
                    // sheet's views receive none.
                    WindowInsetsCompat.CONSUMED
                } else {
                    insets
                }
            }
            .apply {
                // HTML games always hide the navigation bar. The window goes fully full screen
                // only when the display has no cutout.
                if (presenter.requireApp().isHtmlGame) {
                    hideSystemNavBar()
                    if (!Screen.hasDisplayCutout(context)) {
                        setWindowFullscreen()
                    }
                }
            }
            .setContentContainerTopPadding(0)
            .setAdapter(actionMenuAdapter, true)
            .show(tag)
            .also {
                // This reference lets dismiss and invalidateSheetState reach the sheet.
                bottomSheet = it
            }
    }

    /**
     * Only hides the sheet; the cleanup happens in the dismiss listener. Nothing happens if no
     * sheet is shown.
     */
    override fun dismiss() {
        bottomSheet?.hide()
    }

    override fun isNeedToIntercept(state: Int, deltaY: Float): Boolean {
        // State 3 is the expanded sheet; there the list keeps the gesture while it can scroll
        return when {
            // The sheet takes the gesture whenever it is not expanded. When expanded, it leaves
            // the gesture to the list if the list can still scroll in the drag direction. For
            // example, with CAN_SCROLL_BOTTOM and deltaY -5 in state 3, the result is true and the
            // sheet takes the drag.
            scrollState == RecyclerViewState.CAN_SCROLL_TOP && deltaY < 0 -> false
            scrollState == RecyclerViewState.CAN_SCROLL_BOTTOM && deltaY >= 0 -> false
            scrollState == RecyclerViewState.CAN_SCROLL_BOTH -> false
            else -> true
        } || state != 3
    }

    /**
     * Every setter updates the cached field first and then informs the presenter, so the cache and
     * the menu stay in step.
     */
    override fun setAddedToProfile(value: Boolean) {
        addedToProfile = value
        actionMenuPresenter.setIsAddedToProfile(value)
    }

    /**
     * Returns the cached value, which also reflects changes made by confirming a recommendation
     * hint.
     */
    fun isRecommended(): Boolean? = recommended

    /**
     * A null value is cached but not forwarded, so the presenter keeps its previous badge setting.
     */
    override fun setBadgesAllowed(value: Boolean?) {
        badgesAllowed = value
        if (value != null){
            actionMenuPresenter.setIsBadgesAllowed(value)
        }
    }

    override fun setFavorite(value: Boolean) {
        favorite = value
        actionMenuPresenter.setIsFavorite(value)
    }

    override fun setFilters(value: List<String>) {
        filters = value
        actionMenuPresenter.setFilters(value)
    }

    override fun setInFave(value: Boolean?) {
        inFave = value
        if (value != null) {
            actionMenuPresenter.setIsInFave(value)
        }
    }

    override fun setNotificationsAllowed(value: Boolean) {
        notificationsAllowed = value
        actionMenuPresenter.setNotificationAllowed(value)
    }

    override fun setRecommended(value: Boolean?) {
        recommended = value
        if (value != null) {
            actionMenuPresenter.setIsRecommended(value)
        }
    }

    /**
     * The context must be stored before createMenu, because the sheet's expand-on-appear flag, the
     * content measuring and the hints read this.context. The presenter is attached last, once the
     * sheet and the adapter it fills are in place.
     */
    override fun show(context: Context, tag: String, themeId: Int?) {
        this.context = context
        createMenu(context, tag)
        actionMenuPresenter.attach(ActionMenuViewImpl())
    }

    companion object

}
