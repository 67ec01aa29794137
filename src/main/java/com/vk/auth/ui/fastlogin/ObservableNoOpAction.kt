/*
 * A stateless observable handler that ignores its argument entirely.
 */
package com.vk.auth.ui.fastlogin

import io.reactivex.rxjava3.core.Observable

internal object ObservableNoOpAction : Function1<Observable<*>, Unit> {
    override fun invoke(observable: Observable<*>) {
    }
}
