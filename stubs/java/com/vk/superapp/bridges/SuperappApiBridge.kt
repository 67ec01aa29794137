// Stand-in for the VK super-app kit's API bridge contract.
package com.vk.superapp.bridges

import com.vk.superapp.api.contract.SuperappApi
import com.vk.superapp.bridges.dto.WebAppSubscribeStoryApp
import io.reactivex.rxjava3.core.Observable

/** The API the super-app kit and its screens call, section by section. */
interface SuperappApiBridge {
    var endpoint: String
    val serverTime: Long
    val common: SuperappApi.Common
    val account: SuperappApi.Account
    val app: SuperappApi.App
    val users: SuperappApi.Users
    val group: SuperappApi.Group
    val notification: SuperappApi.Notification
    val permission: SuperappApi.Permission
    val stat: SuperappApi.Stat
    val storage: SuperappApi.Storage
    val advertisement: SuperappApi.Advertisement
    val auth: SuperappApi.VkAuth
    val restore: SuperappApi.VkRestore
    val utils: SuperappApi.VkUtils
    val settings: SuperappApi.Settings
    val identity: SuperappApi.Identity
    val email: SuperappApi.Email
    val messages: SuperappApi.Messages
    val survey: SuperappApi.Survey
    val goodsOrders: SuperappApi.GoodsOrders
    val translations: SuperappApi.Translations
    val orders: SuperappApi.Orders
    val store: SuperappApi.Store
    val verification: SuperappApi.Verification

    fun ignoreAccessToken(accessToken: String)
    fun subscribeStoryToApp(appSubscribe: WebAppSubscribeStoryApp): Observable<String>
}
