// Stand-ins for the VK super-app kit's bridge contracts that the host fills in SuperappKit.init.
package com.vk.superapp.bridges

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.vk.auth.oauth.model.VkEmailMatching
import com.vk.core.ui.image.VKImageControllerFactory
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.clips.WebClipBox
import com.vk.superapp.core.image.SuperappBitmapLoader
import com.vk.superapp.core.ui.VkDialogInterface
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** Why a user is logged out. */
enum class LogoutReason { USER, PHONE_VALIDATION_DECLINED }

/** Account manager bridge. */
interface SuperappAccountManagerBridge

/** The host's theme. */
interface SuperappUiDesignBridge {
    fun isDarkThemeActive(): Boolean
    fun recolorWebView(view: WebView) = Unit
}

/** Opens the kit's screens and dialogs. */
interface SuperappUiRouterBridge {
    fun createLoadingDialog(activity: Activity, cancelable: Boolean): Dialog?
    fun createLoadingDialog(cancelable: Boolean): VkDialogInterface?
    fun createVkUiFragment(app: WebApiApplication, url: String, ref: String?, sourceUrl: String?, isNested: Boolean): Fragment?
    fun openClipBox(clipBox: WebClipBox, appId: Long, requestId: String): Disposable?
    fun openEmailMatchingModal(emailMatching: VkEmailMatching): Boolean
    fun showRecommendationHint(activity: Activity, rect: Rect, isAdd: Boolean, onClick: () -> Unit): Dismissible?

    /** A hint shown over a screen. */
    fun interface Dismissible {
        fun dismiss()
    }
}

/** Image loading of the kit's views. */
interface SuperappUiImageBridge {
    val factory: VKImageControllerFactory<View>
    val loader: SuperappBitmapLoader
    fun shareImageViaInstagram(context: Context, url: String?, blob: String?, text: String, callback: (Boolean) -> Unit)
}

/** Purchases bridge. */
interface SuperappPurchasesBridge

/** Opens links. */
interface SuperappLinksBridge {
    fun openLink(context: Context, url: String): Boolean
    fun openTermsUri(context: Context, uri: Uri)
    fun openUri(context: Context, uri: Uri)
    fun openWebView(context: Context, url: String?, appId: Long, groupId: Int?) = Unit
}

/** Draws SVG QR codes. */
interface SuperappSvgQrBridge {
    fun init(appContext: Context, logger: (e: Exception) -> Unit)
    fun createSvgDrawable(source: String, width: Int, height: Int): Drawable?
}

/** Tap-and-pay bridge. */
interface SuperappGooglePayTapAndPayBridge

/** The device's location. */
interface SuperappLocationBridge {
    fun getCurrentLocationHighAccuracy(context: Context): Observable<Location>
    fun getCurrentLocationHighAccuracyFast(ctx: Context, millis: Long): Observable<Location>
    fun getCurrentLocationHighAccuracyFastWithCheck(ctx: Context, millis: Long): Observable<Location>
    fun isLocationEnabled(context: Context): Boolean
}

/** Shortcut bridge. */
interface SuperappShortcutBridge

/** Lottie bridge. */
interface SuperappLottieBridge

/** Benchmark bridge. */
interface SuperappBenchmarkBridge

/** Notification bridge. */
interface SuperappNotificationBridge

/** Proxy bridge. */
interface SuperappProxyBridge

/** Ad mediation. */
interface AdvertisementMediation
