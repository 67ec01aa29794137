// Stand-in for the VK super-app API's generated sections: no server logic, answers from arguments.
package com.vk.superapp.api.contract

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import io.reactivex.rxjava3.core.Observable

/** Implementations of the API sections. */
object GeneratedSuperappApi {
    class Account : SuperappApi.Account
    class SuperApp : SuperappApi.SuperApp
    class Friends : SuperappApi.Friends
    class Group : SuperappApi.Group
    class Notification : SuperappApi.Notification
    class Stat : SuperappApi.Stat
    class Storage : SuperappApi.Storage
    class Advertisement : SuperappApi.Advertisement
    class Widgets : SuperappApi.Widgets
    class VkRestore : SuperappApi.VkRestore
    class VkUtils : SuperappApi.VkUtils
    class Settings : SuperappApi.Settings
    class VkRun : SuperappApi.VkRun
    class Identity : SuperappApi.Identity
    class Database : SuperappApi.Database
    class Email : SuperappApi.Email
    class Birthday : SuperappApi.Birthday
    class Messages : SuperappApi.Messages
    class Survey : SuperappApi.Survey
    class Esia
    class AccountVerification
    class VkWorkout
    class GoodsOrders : SuperappApi.GoodsOrders
    class Translations : SuperappApi.Translations
    class Orders : SuperappApi.Orders
    class Store : SuperappApi.Store
    class Verification : SuperappApi.Verification

    class Users : SuperappApi.Users {
        override fun sendGetUsersShortInfo(userIds: List<UserId>) =
            Observable.fromCallable { userIds.map(SuperappApiCore::profile) }
    }
}

/** Hand-written API sections. */
object DefaultSuperappApi {
    class App : SuperappApi.App
    class Permission : SuperappApi.Permission
    class VkAuth : SuperappApi.VkAuth
}

/** The common section. */
class SuperappCommonApi : SuperappApi.Common

/** The geo section. */
class SuperappGeoApi : SuperappApi.Geo
