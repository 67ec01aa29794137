// Stand-in for the VK SDK's provider of one-tap accounts that other VK apps on the device offer.
// No VK app is on the device, so it offers no account unless the run or a test hands one over.
package com.vk.silentauth.client

import com.vk.silentauth.SilentAuthInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/** Keeps the accounts offered for one-tap sign-in. */
class CachedSilentAuthInfoProvider {
    /** The accounts other VK apps offer (none unless handed over). */
    @Volatile
    var offeredAccounts: List<SilentAuthInfo> = emptyList()

    /** Reloads the offered accounts and hands them to [callback] on the main thread. */
    fun updateCache(callback: (List<SilentAuthInfo>) -> Unit): Disposable =
        Single.fromCallable { offeredAccounts }.observeOn(AndroidSchedulers.mainThread()).subscribe(callback) { callback(emptyList()) }
}
