/*
 * Wraps the superapp email API calls that check whether an email can be created and that create
 * one, both using the stored access token. Successful responses are kept in an LRU cache of 20
 * entries keyed by username.
 */
package com.vk.auth.email

import androidx.collection.LruCache
import com.vk.registration.funnels.checkSubCode
import com.vk.superapp.api.dto.email.EmailCreationResponse
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

internal class VkEnterEmailModel(private val accessToken: String) {

    private var cache = LruCache<String, EmailCreationResponse>(20)

    fun canCreteEmail(username: String): Single<EmailCreationResponse> {
        val cachedCanCreateResult = cache[username]
        return if (cachedCanCreateResult != null) {
            // Only cache hits get observeOn to the main thread; network results keep the scheduler
            // of the Single returned by the API.
            Single.just(cachedCanCreateResult)
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            checkUserName(username)
        }
    }

    fun createEmail(username: String, adsAcceptance: Boolean): Single<EmailCreationResponse> {
        return superappApi.email
            .createEmail(username, adsAcceptance, accessToken)
            .doOnSuccess { cache.put(username, it) }
    }

    private fun checkUserName(username: String): Single<EmailCreationResponse> {
        return superappApi.email
            .canCreateEmail(username, accessToken)
            .checkSubCode()
            .doOnSuccess { cache.put(username, it) }
    }
}
