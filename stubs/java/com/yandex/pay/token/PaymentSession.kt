// Stand-in: a payment session: the pay button and the payment screens of one session share it.
package com.yandex.pay.token

import com.yandex.pay.core.navigation.fullscreen.FullscreenCommand
import com.yandex.pay.token.di.session.SessionComponent

/** A payment session, built by the SDK for a [PaymentSessionKey] and a [YPayConfig]. */
public class PaymentSession internal constructor(internal val sessionComponent: SessionComponent) {

    /** Joins [button] to this session: it shows the session's user and reports its clicks. */
    public fun bindTo(button: YPayButton) {
        button.bindWithComponent { scope -> sessionComponent.buttonComponentFactory().create(scope).buttonStoreHost }
    }
}

/** The token flow's treatment of navigation commands: they are carried out as they are. */
internal fun FullscreenCommand.handleAuthCommand(): FullscreenCommand = this
