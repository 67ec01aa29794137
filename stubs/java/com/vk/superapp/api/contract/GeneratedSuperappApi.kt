// Stand-in for the VK super-app API's generated sections: no server logic, answers from arguments.
package com.vk.superapp.api.contract

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.dto.identity.WebIdentityPhone
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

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
    /** The identity card, kept in memory: each add gets the next id, each edit replaces by id. */
    class Identity : SuperappApi.Identity {
        private var card = WebIdentityCardData()
        private var lastId = 0

        override fun getCard(): Single<WebIdentityCardData> = Single.fromCallable { card }

        override fun getLabels(type: String): Single<List<WebIdentityLabel>> =
            Single.just(listOf(WebIdentityLabel(1, "home"), WebIdentityLabel(2, "work")))

        override fun addEmail(label: WebIdentityLabel, email: String) = editEmail(WebIdentityEmail(label, email, 0))

        override fun editEmail(email: WebIdentityEmail): Single<WebIdentityEmail> = Single.fromCallable {
            synchronized(this) {
                val saved = if (email.id == 0) email.copy(id = ++lastId) else email
                card = card.copy(emails = card.emails.filter { it.id != saved.id } + saved)
                saved
            }
        }

        override fun addPhone(label: WebIdentityLabel, phone: String) = editPhone(WebIdentityPhone(label, phone, 0))

        override fun editPhone(phone: WebIdentityPhone): Single<WebIdentityPhone> = Single.fromCallable {
            synchronized(this) {
                val saved = if (phone.id == 0) phone.copy(id = ++lastId) else phone
                card = card.copy(phones = card.phones.filter { it.id != saved.id } + saved)
                saved
            }
        }

        override fun addAddress(label: WebIdentityLabel, specifiedAddress: String, countryId: Int, cityId: Int, postalCode: String) =
            editAddress(WebIdentityAddress(label, specifiedAddress, postalCode, specifiedAddress, 0, cityId, countryId))

        override fun editAddress(address: WebIdentityAddress): Single<WebIdentityAddress> = Single.fromCallable {
            synchronized(this) {
                val saved = if (address.id == 0) address.copy(id = ++lastId) else address
                card = card.copy(addresses = card.addresses.filter { it.id != saved.id } + saved)
                saved
            }
        }
    }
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
