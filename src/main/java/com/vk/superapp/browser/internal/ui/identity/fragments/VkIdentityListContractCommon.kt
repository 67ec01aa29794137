/*
 * Fetches the identity card through superappApi, caches it and hands it to a view. loadDisposable
 * doubles as an in-flight flag: loadData returns early while a request is pending, and both
 * callbacks clear it. start replays the cached card instead of reloading. destroy cancels a
 * pending request but keeps the cache.
 */
package com.vk.superapp.browser.internal.ui.identity.fragments

import com.vk.api.sdk.exceptions.VKApiException
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.disposables.Disposable

interface VkIdentityListContractCommon {

    interface View {
        fun onLoadDone(cardData: WebIdentityCardData)

        fun onLoadFailed(it: VKApiException)
    }

    interface Presenter {
        fun loadData()
    }

    open class PresenterImpl(
        val view: View
    ) : Presenter {

        private var loadDisposable: Disposable? = null
        private var cardData: WebIdentityCardData? = null

        /**
         * Disposing stops either callback from running, so the flag is reset here instead.
         */
        open fun destroy() {
            loadDisposable?.dispose()
            loadDisposable = null
        }

        override fun loadData() {
            if (this.loadDisposable != null) {
                return
            }
            this.loadDisposable = superappApi.identity.getCard()
                .subscribe({ cardData ->
                    this.cardData = cardData
                    this.cardData?.let {
                        view.onLoadDone(it)
                    }
                    this.loadDisposable = null
                }, { throwable ->
                    if (throwable is VKApiException) {
                        view.onLoadFailed(throwable)
                    } else {
                        view.onLoadFailed(VKApiException(throwable.message))
                    }
                    this.loadDisposable = null
                })
        }

        open fun start() {
            val cardData = this.cardData
            if (cardData == null) {
                loadData()
            } else {
                view.onLoadDone(cardData)
            }
        }
    }
}
