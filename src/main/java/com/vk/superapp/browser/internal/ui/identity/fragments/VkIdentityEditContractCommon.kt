/*
 * Defines the view and presenter contract for editing identity labels, emails, phones and
 * addresses, plus the presenter that drives it. Labels are fetched once and cached. Each save
 * picks an add or an edit request by id and passes the resulting Single to submitCard, which shows
 * progress, hands the returned card to the view and toasts API errors. Every subscription goes
 * into one CompositeDisposable, so destroy must be called when the view goes away to stop pending
 * callbacks.
 */
package com.vk.superapp.browser.internal.ui.identity.fragments

import android.content.Context
import android.widget.Toast
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.dto.identity.WebIdentityPhone
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.extensions.wrapProgress
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal interface VkIdentityEditContractCommon {

    interface Presenter {
        fun loadLabels(type: String, customLabels: ArrayList<WebIdentityLabel>)

        fun saveEmail(
            label: WebIdentityLabel,
            email: String,
            id: Int
        )

        fun savePhone(
            label: WebIdentityLabel,
            phone: String,
            id: Int
        )

        fun saveAddress(
            label: WebIdentityLabel,
            specifiedAddress: String,
            countyId: Int,
            cityId: Int,
            postalCode: String,
            id: Int
        )

    }

    interface View {
        fun onLoading()

        fun onLoadLabelsDone(labels: List<WebIdentityLabel>)

        fun onLoadFailed(it: VKApiException)

        fun insertOrReplace(identityCard: WebIdentityCard)

        fun getContext(): Context?
    }

    open class PresenterImpl(
        val view: View
    ) : Presenter {

        /**
         * Cache of the server labels followed by the custom labels. Once it is non-empty,
         * loadLabels answers from it without making a request.
         */
        private var labels: List<WebIdentityLabel> = emptyList()
        private val disposables = CompositeDisposable()

        /**
         * clear disposes the current subscriptions but keeps the container usable, so the
         * presenter can start new requests afterwards.
         */
        open fun destroy() {
            disposables.clear()
        }

        override fun loadLabels(
            type: String,
            customLabels: ArrayList<WebIdentityLabel>
        ) {

            // On a cache hit the customLabels argument is ignored, so labels passed in later calls
            // do not appear. An empty server response together with empty customLabels leaves the
            // cache empty, so the next call requests again.
            if (labels.isNotEmpty()) {
                view.onLoadLabelsDone(labels)
                return
            }

            view.onLoading()

            val disposable = superappApi.identity.getLabels(type)
                .subscribe(
                    { labels = it.toList() + customLabels.toList(); view.onLoadLabelsDone(labels) },
                    { throwable ->
                        if (throwable is VKApiException) {
                            view.onLoadFailed(throwable)
                        } else {
                            // Other errors are wrapped in a VKApiException that carries their
                            // message, so the view sees a single error type.
                            view.onLoadFailed(VKApiException(throwable.message))
                        }
                    }
                )
            disposables.add(disposable)
        }

        override fun saveEmail(
            label: WebIdentityLabel,
            email: String,
            id: Int
        ) {
            // An id of 0 marks a new entry and sends an add request; any other id edits the
            // existing entry with that id. The same rule holds for phones and addresses.
            if (id == 0) {
                superappApi.identity.addEmail(label, email).submitCard()
            } else {
                superappApi.identity.editEmail(
                    WebIdentityEmail(
                        label,
                        email,
                        id
                    )
                ).submitCard()
            }
        }

        override fun savePhone(
            label: WebIdentityLabel,
            phone: String,
            id: Int
        ) {
            if (id == 0) {
                superappApi.identity.addPhone(label, phone).submitCard()
            } else {
                superappApi.identity.editPhone(
                    WebIdentityPhone(
                        label,
                        phone,
                        id
                    )
                ).submitCard()
            }
        }

        override fun saveAddress(
            label: WebIdentityLabel,
            specifiedAddress: String,
            countyId: Int,
            cityId: Int,
            postalCode: String,
            id: Int
        ) {
            if (id == 0) {
                superappApi.identity.addAddress(
                    label,
                    specifiedAddress,
                    countyId,
                    cityId,
                    postalCode
                ).submitCard()
            } else {
                superappApi.identity.editAddress(
                    WebIdentityAddress(
                        label,
                        specifiedAddress,
                        postalCode,
                        specifiedAddress,
                        id,
                        cityId,
                        countyId
                    )
                ).submitCard()
            }
        }

        /**
         * The view must return a non-null context here, because the cast fails otherwise; that
         * context is also what wrapProgress receives. The success value is expected to be a
         * WebIdentityCard. Errors other than VKApiException end without any message to the user.
         */
        private fun Single<*>.submitCard() {
            disposables.add(
                wrapProgress(view.getContext() as Context)
                    .subscribe(
                        {
                            view.insertOrReplace(it as WebIdentityCard)
                        },
                        {
                            if (it is VKApiException) {
                                Toast.makeText(
                                    view.getContext(),
                                    it.localizedMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    )
            )
        }
    }
}
