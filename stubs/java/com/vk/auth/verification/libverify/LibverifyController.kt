// Stand-in for the libverify phone-check library the VK SDK drives: no verification service, a code
// "sent" to the phone lands in [LibverifyController.sentCodes].
package com.vk.auth.verification.libverify

import android.content.Context
import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.api.sdk.exceptions.VKApiExecutionException
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.ConcurrentHashMap

/** Makes the libverify controller of a service; the host registers one (AuthLibBridge.libverifyControllerProvider). */
fun interface LibverifyControllerProvider {
    fun createLibverifyController(context: Context, service: String): LibverifyController
}

/** Checks a phone for the libverify [service]: a code goes to the phone and is right once, for its session. */
class LibverifyController(val context: Context, val service: String) {

    /** Sends a code to [phone] for session [sid]; answers the code's length. */
    fun requestCode(sid: String, phone: String): Observable<Int> = Observable.fromCallable {
        if (phone.isBlank()) throw VKApiExecutionException(1000, "libverify.verify", "No phone to verify")
        sentCodes[sid] = (1000 + Math.floorMod((sid + phone).hashCode() * 31L + System.nanoTime(), 9000L)).toString()
        CODE_LENGTH
    }

    /** Checks [code] against the one sent for [sid]. */
    fun checkCode(sid: String, code: String): Observable<Boolean> = Observable.fromCallable {
        if (code.isEmpty() || !sentCodes.remove(sid, code)) {
            throw VKApiExecutionException(1110, "libverify.check", "Incorrect code", viewType = ApiErrorViewType.INPUT)
        }
        true
    }

    companion object {
        const val CODE_LENGTH = 4

        /** The last code sent, by session id (the phone). */
        val sentCodes: MutableMap<String, String> = ConcurrentHashMap()
    }
}
