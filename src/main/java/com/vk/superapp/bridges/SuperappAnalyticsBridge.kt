/*
 * Declares the analytics contract the super-app reports through: named events, login and
 * registration, errors, mini-app open, close and custom events, and menu, dialog and
 * notification-popup actions. The enums fix the choices those menu, dialog and popup calls can
 * report. The core tracking methods have no body and must be implemented, while the dialog, popup
 * and menu methods have empty default bodies. initialize receives the Application, and
 * updateParams takes a Bundle such as the one Params.withId builds.
 */
package com.vk.superapp.bridges

import android.app.Application
import android.content.Context
import android.os.Bundle

import com.vk.dto.common.id.UserId

import io.reactivex.rxjava3.core.Single

public interface SuperappAnalyticsBridge {

    public enum class DialogActionClick {
        RECOMMENDATION_MODAL_RECOMMEND,
        RECOMMENDATION_MODAL_CANCEL
    }

    public enum class ActionMenuClick {
        SHARE,
        COPY,
        ADD_TO_HOME_SCREEN,
        ADD_TO_FAVORITES,
        ENABLE_NOTIFICATIONS,
        DISABLE_NOTIFICATIONS,
        ENABLE_BADGES,
        DISABLE_BADGES,
        SHOW_DEBUG_MENU,
        HIDE_DEBUG_MENU,
        ADD_TO_RECOMMENDATIONS,
        REMOVE_FROM_RECOMMENDATIONS,
        PIP,
    }

    /**
     * Reasons passed to trackNewMenuClose; its cause parameter is nullable, so a close can also be
     * reported without one.
     */
    public enum class ActionMenuCloseCause {
        SHARE,
        REMOVE_FROM_FAVORITES,
        COPY,
        ADD_TO_HOME_SCREEN,
        ALL_APPS,
        ABOUT_SCREEN,
        REPORT,
        CLEAR_CACHE,
        DELETE,
        ADD_TO_RECOMMENDATIONS,
        REMOVE_FROM_RECOMMENDATIONS,
        FAVE_ADD,
        FAVE_REMOVE,
        PIP_MODE
    }

    public enum class ActionGamesNotificationsPopup {
        SHOWED,
        CLOSED_BY_SWIPE,
        CLOSED_BY_TIMEOUT,
        SETTINGS_OPENED
    }

    public fun initialize(application: Application)

    public fun trackEvent(name: String)

    public fun trackEvent(name: String, params: Map<String, String>)

    public fun trackLogin(userId: UserId)

    public fun trackRegistration(userId: UserId)

    public fun trackExceptionOrFail(throwable: Throwable)

    public fun updateParams(newParams: Bundle)

    /**
     * Returns the id as an RxJava Single, so callers receive it or an error asynchronously, and
     * only once they subscribe.
     */
    public fun getTrackerId(context: Context): Single<String>

    public fun trackMiniAppOpen(appId: Long, userId: UserId, queryParams: String?)

    public fun trackMiniAppClose(appId: Long, userId: UserId)

    public fun trackMiniAppRegistration(appId: Long, userId: UserId, customUserId: String?)

    public fun trackMiniAppLogin(appId: Long, userId: UserId, customUserId: String?)

    public fun trackMiniAppEvent(
        appId: Long,
        userId: UserId,
        customUserId: String?,
        eventName: String,
        eventParams: Map<String, String>
    )

    /**
     * This body is empty, as are those of the popup and menu methods below, so an implementation
     * records nothing for them unless it overrides them.
     */
    public fun trackDialogActionClick(appId: Long, click: DialogActionClick) {}

    public fun trackNotificationsPopup(
        isGame: Boolean,
        appId: Long,
        notificationAction: ActionGamesNotificationsPopup
    ) {
    }

    public fun trackNewMenuOpen(
        isGame: Boolean,
        appId: Int,
        url: String?,
        trackCode: String?
    ) {
    }

    public fun trackNewMenuClick(isGame: Boolean, appId: Long, actionMenuClick: ActionMenuClick) {}

    public fun trackNewMenuClose(
        isGame: Boolean,
        appId: Int,
        cause: ActionMenuCloseCause?,
        url: String?,
        trackCode: String?
    ) {
    }


    public object Params {
        /**
         * Puts the user id under the USER_ID key as a Parcelable, producing a Bundle that can be
         * passed to updateParams; each call creates a new Bundle.
         */
        public fun withId(id: UserId): Bundle = Bundle().apply { putParcelable("USER_ID", id) }
    }

}
