/*
 * Sets out how the email-entry screen's view and presenter talk to each other. The view exposes
 * setters and streams of username text changes and ads-acceptance toggles. The presenter handles
 * clicks, focus changes and the suggestion rows.
 */
package com.vk.auth.email

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.rx.TextViewTextChangeEvent
import io.reactivex.rxjava3.core.Observable

internal interface VkEnterEmailContract {

    interface View : AuthView {
        fun setDomain(domain: String?)
        fun setUsername(username: String?)
        fun setContinueButtonEnabled(enabled: Boolean)
        fun setInputStatus(inputStatus: InputStatus)
        fun setAdsAcceptanceVisible(visible: Boolean)
        fun setAdsAcceptanceChecked(checked: Boolean)
        fun showEnterEmailKeyboard()
        fun notifySuggestItemsChanged()
        fun usernameChangeEvents(): Observable<TextViewTextChangeEvent>
        fun adsAcceptanceEvents(): Observable<Boolean>
    }

    interface Presenter: AuthPresenter<View> {
        fun onContinueClick()
        fun onInputFocusChange(hasFocus: Boolean)
        /**
         * The presenter picks the SuggestItem for the position and pushes it into the row through
         * SuggestViewItem.bind, so the row never reads the data itself.
         */
        fun onBindSuggestItem(suggestViewItem: SuggestViewItem, position: Int)
        fun onSuggestItemClick(position: Int)
        fun getSuggestItemsCount(): Int
    }

    interface SuggestViewItem {
        fun bind(suggestItem: SuggestItem)
    }

    data class InputStatus(val hasFocus: Boolean, val error: String?, val locked: Boolean)

    data class SuggestItem(val suggest: String)
}
