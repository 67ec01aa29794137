/*
 * Defines the contract between a mini app browser screen and its presenter. The Presenter holds
 * the app identity, launch link, URL state, analytics objects and a replaceable commands
 * controller, and it reads or updates the loaded WebApiApplication. The view exposes UI actions
 * such as order and subscription boxes, permission and contact requests, sharing, the flashlight
 * and dialogs, and it holds a CompositeDisposable for collecting Rx subscriptions. The presenter
 * reaches the view through its view property. Several members have default bodies returning false,
 * so implementations override only the hooks they support.
 */
package com.vk.superapp.browser.internal.delegates

import android.app.Activity
import com.vk.navigation.ActivityResulter
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.bridges.browser.VkWebAppOpenCallback
import com.vk.superapp.bridges.dto.WebStoryBoxData
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import com.vk.superapp.browser.internal.commands.controller.VkUiCommandsController
import com.vk.superapp.browser.internal.data.UrlFragment
import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData
import com.vk.superapp.browser.internal.utils.analytics.MiniAppEntryPoint
import com.vk.superapp.browser.internal.utils.analytics.VkAppsAnalytics
import com.vk.superapp.browser.internal.utils.statusbar.StatusNavBarController
import com.vk.superapp.browser.ui.onboarding.OnboardingModalBottomSheet
import com.vk.superapp.browser.ui.router.VkWebAppPermissionCallback
import com.vk.superapp.navigation.VkBridgeAnalytics
import com.vk.superapp.navigation.VkBrowserAnalytics
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject

@Suppress("TooManyFunctions")
internal interface VkUiView {

    /**
     * Subinterfaces override view with a narrower type, so specialised presenters get their
     * matching view without casting.
     */
    interface Presenter {
        val appId: Long
        val entryPoint: MiniAppEntryPoint
        val link: String
        val needUpdateCurrentUrl: Boolean
        val view: VkUiView
        val location: UrlFragment
        val isApp: Boolean
        val isInternal: Boolean
        val isHtmlGame: Boolean
        val isFavorite: Boolean
        val dialogId: Long?
        val headers: Map<String, String>
        val shouldAppendVkUiQueries: Boolean
        val urlToLoad: String
        val openAppListeners: List<VkWebAppOpenCallback>

        val sourceUrl: String
        /**
         * Declared var so the controller can be replaced after construction;
         * statusNavBarController below is mutable for the same reason.
         */
        var commandsController: VkUiCommandsController

        var isInErrorState: Boolean

        val analytics: VkAppsAnalytics
        val browserAnalytics: VkBrowserAnalytics
        val bridgeAnalytics: VkBridgeAnalytics
        var statusNavBarController: StatusNavBarController

        /**
         * The default passes this presenter's appId to the view. Because the view's own default
         * returns false, the result stays false unless the view overrides
         * isMasksAppAndIsSupported.
         */
        fun isMasksAppAndIsSupported(): Boolean = view.isMasksAppAndIsSupported(appId)

        /**
         * optionalApp may return null, while requireApp is typed non-null, so code that can run
         * before an app is set should use optionalApp; updateApp replaces the stored app.
         */
        fun optionalApp(): WebApiApplication?
        fun requireApp(): WebApiApplication
        fun updateApp(app: WebApiApplication)
        fun updateLocation(location: String?)
        fun processParamsFromJson(jsonObject: JSONObject): String
        fun onAppLoadingStarted()
        fun setIdentityCardData(identityCardData: WebIdentityCardData)
        fun setInDebugMode(inDebugMode: Boolean)
        fun setRedirect(redirect: Boolean)

        val canShowNewNavigationInMiniApps: Boolean
        val canShowAppRecommendations: Boolean
        val needApplyLoadingBarConfigs: Boolean
    }

    fun updateAppInfo()
    fun saveFragment(fragment: String)
    fun showGoodsOrderBox(app: WebApiApplication, orderInfo: JsShowOrderBoxDelegate.OrderInfo)
    fun showOrderBox(app: WebApiApplication, orderInfo: JsShowOrderBoxDelegate.OrderInfo)
    fun showCreateSubscriptionBox(app: WebApiApplication, item: String)
    fun showCancelSubscriptionBox(app: WebApiApplication, subscriptionId: Int)
    fun showResumeSubscriptionBox(app: WebApiApplication, subscriptionId: Int)

    fun showRecommendationDialog()
    /**
     * Both callbacks default to null and both toast flags default to true, so a call with only
     * appId and isRecommended still shows feedback without needing handlers.
     */
    fun sendRecommendation(
        appId: Long,
        isRecommended: Boolean,
        successCallback: (() -> Unit)? = null,
        errorCallback: ((Throwable) -> Unit)? = null,
        showToast: Boolean = true,
        showErrorToast: Boolean = true,
    )

    fun addToFavorites()
    fun addToCommunity()
    /**
     * The outcome is delivered through callback rather than returned, so callers must handle it
     * asynchronously.
     */
    fun requestPermissions(
        scopesList: List<String>,
        groupId: Long?,
        app: WebApiApplication,
        callback: VkWebAppPermissionCallback,
    )

    fun showNotificationsPopup(isGame: Boolean)
    fun showAddToHomeScreenDialog()
    /**
     * The user's choice arrives later through confirmCallback as a Boolean, not as a return value.
     */
    fun showPrivateGroupConfirmDialog(groupInfo: WebGroupShortInfo, confirmCallback: (Boolean) -> Unit)
    fun setSwipeToCloseEnabled(enabled: Boolean): Boolean
    fun requestContacts(requestTypes: List<String>, identityCard: WebIdentityCardData, app: WebApiApplication)
    /**
     * Exposed as a function-typed property, so callers invoke it directly with a VkUiCloseData
     * instance.
     */
    val closer: (VkUiCloseData) -> Unit
    val disposables: CompositeDisposable
    fun share(url: String?)
    fun showActionMenu(filters: List<String>)
    fun activity(): Activity
    fun requestNotifications()
    fun sendPayload(appId: Long, groupId: Long, payload: String)
    fun isPersonalDiscountWouldBeShown(): Boolean
    fun isRecommendationHintWouldBeShown(): Boolean
    fun showPersonalDiscountPopup(message: String)
    fun finishApp()
    /**
     * Takes the same ActivityResulter type in both calls, which lets an implementation match each
     * removal to its registration.
     */
    fun registerActivityResulter(activityResulter: ActivityResulter)
    fun unregisterActivityResulter(activityResulter: ActivityResulter)
    fun getFriends(isMulti: Boolean, isLists: Boolean)
    fun openQr(url: String, title: String, logo: String)
    fun denyNotifications()
    fun enableFlashlight(isEnable: Boolean, force: Boolean, noPermissionsCallback: () -> Unit)
    fun getFlashlightInfo()
    fun injectSurveyJs(jsScript: String)
    fun showNoAppInitErrorScreen()
    fun showOnboardingModalActionSheet(arguments: OnboardingModalBottomSheet.OnboardingModalArguments)

    /**
     * Nested interface for hiding the banner and asking whether it is currently showing.
     */
    val bannerAd: BannerAd
    val sourceUrl: String
    /**
     * Defaults to false, so only views that override it report mask support, and the presenter's
     * default inherits that result.
     */
    fun isMasksAppAndIsSupported(appId: Long): Boolean = false

    interface BannerAd {
        fun hideBannerAdView()
        fun isCurrentBannerAdShowing(): Boolean
    }

    /**
     * Defaults to false. Views that handle story boxes override it, and the Boolean return tells
     * callers whether this view took the data.
     */
    fun tryHandleStoryBox(storyBoxData: WebStoryBoxData): Boolean = false

    /**
     * Both closing hooks default to false, so views without special handling for these mini apps
     * report that nothing was handled.
     */
    fun silentModeMiniappClosed(isSilentModeEnabled: Boolean): Boolean = false
    fun articleEditorMiniappClosed(needUpdate: Boolean, updatedLink: String?): Boolean = false
}
