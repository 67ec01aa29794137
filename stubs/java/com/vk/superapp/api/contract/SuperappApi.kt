// Stand-in for the VK super-app API contract: one interface per API section.
package com.vk.superapp.api.contract

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.user.WebUserShortInfo
import io.reactivex.rxjava3.core.Observable

/** The sections of the super-app API. */
interface SuperappApi {
    interface Common
    interface Account
    interface App
    interface SuperApp
    interface Friends
    interface Group
    interface Notification
    interface Permission
    interface Stat
    interface Storage
    interface Advertisement
    interface Widgets
    interface VkAuth
    interface VkRestore
    interface VkUtils
    interface Settings
    interface VkRun
    interface Identity
    interface Geo
    interface Database
    interface Email
    interface Birthday
    interface Messages
    interface Survey
    interface GoodsOrders
    interface Translations
    interface Orders
    interface Store
    interface Verification

    interface Users {
        /** Short profiles of the given users, in the order asked. */
        fun sendGetUsersShortInfo(userIds: List<UserId>): Observable<List<WebUserShortInfo>>
    }
}
