/*
 * Supplies a default SuperappApiBridge by building one API group object per area when the bridge
 * is created, mostly from GeneratedSuperappApi, with app, permission and auth taken from
 * DefaultSuperappApi and common and geo from their own classes. Callers reach remote methods
 * through these properties, and endpoint is the only mutable state the bridge holds. Story
 * subscription is a logged stub, and server time is read from the device clock rather than
 * fetched.
 */
package com.vk.superapp.bridges

import com.vk.superapp.api.contract.DefaultSuperappApi
import com.vk.superapp.api.contract.GeneratedSuperappApi
import com.vk.superapp.api.contract.SuperappApi
import com.vk.superapp.api.contract.SuperappCommonApi
import com.vk.superapp.api.contract.SuperappGeoApi
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.dto.WebAppSubscribeStoryApp
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.core.Observable

/**
 *
 * This is the default implementation of the [SuperappApiBridge],
 * which issue requests to the base endpoint from the [endpoint]
 */
class DefaultSuperappApiBridge : SuperappApiBridge {

    /**
     * Starts empty, so whoever sets up the bridge must assign a real endpoint before requests
     * depend on it.
     */
    override var endpoint: String = ""

    override val common: SuperappApi.Common = SuperappCommonApi()

    override val account: SuperappApi.Account = GeneratedSuperappApi.Account()

    /**
     * App, permission and auth come from DefaultSuperappApi rather than the generated classes, so
     * their behaviour can differ from the other groups.
     */
    override val app: SuperappApi.App = DefaultSuperappApi.App()

    private val superApp: SuperappApi.SuperApp = GeneratedSuperappApi.SuperApp()

    override val users: SuperappApi.Users = GeneratedSuperappApi.Users()

    private val friends: SuperappApi.Friends = GeneratedSuperappApi.Friends()

    override val group: SuperappApi.Group = GeneratedSuperappApi.Group()

    override val notification: SuperappApi.Notification = GeneratedSuperappApi.Notification()

    override val permission: SuperappApi.Permission = DefaultSuperappApi.Permission()

    override val stat: SuperappApi.Stat = GeneratedSuperappApi.Stat()

    override val storage: SuperappApi.Storage = GeneratedSuperappApi.Storage()

    override val advertisement: SuperappApi.Advertisement = GeneratedSuperappApi.Advertisement()

    private val widgets: SuperappApi.Widgets = GeneratedSuperappApi.Widgets()

    override val auth: SuperappApi.VkAuth = DefaultSuperappApi.VkAuth()

    override val restore: SuperappApi.VkRestore = GeneratedSuperappApi.VkRestore()

    override val utils: SuperappApi.VkUtils = GeneratedSuperappApi.VkUtils()

    override val settings: SuperappApi.Settings = GeneratedSuperappApi.Settings()

    private val vkRun: SuperappApi.VkRun = GeneratedSuperappApi.VkRun()

    override val identity: SuperappApi.Identity = GeneratedSuperappApi.Identity()

    /**
     * Read fresh on every access from the local clock, in milliseconds since the epoch, so it
     * matches real server time only as far as the device clock does.
     */
    override val serverTime: Long
        get() = System.currentTimeMillis()

    /**
     * Delegates directly to SuperappApiCore, which keeps the ignored token; the bridge stores
     * nothing itself.
     */
    override fun ignoreAccessToken(accessToken: String) = SuperappApiCore.ignoreAccessToken(accessToken)

    override fun subscribeStoryToApp(appSubscribe: WebAppSubscribeStoryApp): Observable<String> {
        WebLogger.d("DefaultSuperappApiBridge.subscribeStoryToApp was called.")
        // An empty Observable completes at once without emitting, so subscribers get onComplete
        // and never receive a string.
        return Observable.empty()
    }

    private val geo: SuperappApi.Geo = SuperappGeoApi()

    private val database: SuperappApi.Database = GeneratedSuperappApi.Database()

    override val email: SuperappApi.Email = GeneratedSuperappApi.Email()

    private val birthday: SuperappApi.Birthday = GeneratedSuperappApi.Birthday()

    override val messages: SuperappApi.Messages = GeneratedSuperappApi.Messages()

    override val survey: SuperappApi.Survey = GeneratedSuperappApi.Survey()

    private val esia = GeneratedSuperappApi.Esia()

    private val accountVerification = GeneratedSuperappApi.AccountVerification()

    private val vkWorkout = GeneratedSuperappApi.VkWorkout()

    override val goodsOrders: SuperappApi.GoodsOrders = GeneratedSuperappApi.GoodsOrders()

    override val translations: SuperappApi.Translations = GeneratedSuperappApi.Translations()

    override val orders: SuperappApi.Orders = GeneratedSuperappApi.Orders()

    override val store: SuperappApi.Store = GeneratedSuperappApi.Store()

    override val verification: SuperappApi.Verification = GeneratedSuperappApi.Verification()
}
