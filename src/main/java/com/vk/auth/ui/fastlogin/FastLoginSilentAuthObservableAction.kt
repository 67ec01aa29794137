/*
 * Binds silent auth info, auth metadata and a CompositeDisposable, so that any observable arriving
 * later goes to VkSilentAuthHandler.handleAuthObservable together with them.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.main.VkAuthMetaInfo
import com.vk.silentauth.SilentAuthInfo

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class FastLoginSilentAuthObservableAction(
    private val handler: VkSilentAuthHandler,
    private val silentAuthInfo: SilentAuthInfo,
    private val authMetaInfo: VkAuthMetaInfo,
    private val disposable: CompositeDisposable
) : Function1<Observable<*>, Unit> {
    /**
     * The caller's CompositeDisposable is passed along unchanged; this action never disposes it
     * itself.
     */
    override fun invoke(observable: Observable<*>) {
        handler.handleAuthObservable(silentAuthInfo, observable, authMetaInfo, disposable)
    }
}
