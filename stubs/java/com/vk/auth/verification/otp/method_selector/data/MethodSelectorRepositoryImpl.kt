// Stand-in for the VK SDK's repository of the ecosystem verification calls (getVerificationMethods,
// sendOtp*, checkOtp): no server, answers from the sessions a run or test registers.
package com.vk.auth.verification.otp.method_selector.data

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.superapp.api.contract.DefaultSuperappApi
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsResponse
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemVerificationMethod
import com.vk.auth.verification.otp.method_selector.data.models.send.otp.SendOtpResponse
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.ConcurrentHashMap

/**
 * The verification calls of a session: [methods] lists what each session id may use; a code sent
 * goes to [sentCodes] (the user's phone, mail or app) and is right once, for that session.
 */
object MethodSelectorRepositoryImpl {
    const val CODE_LENGTH = 6

    /** The methods each session may use. */
    val methods: MutableMap<String, List<EcosystemVerificationMethod>> = ConcurrentHashMap()

    /** The last code sent, by session id. */
    val sentCodes: MutableMap<String, String> = ConcurrentHashMap()

    fun getVerificationMethods(sid: String): Observable<EcosystemGetVerificationMethodsResponse> =
        Observable.fromCallable { EcosystemGetVerificationMethodsResponse(methodsOf(sid, "ecosystem.getVerificationMethods")) }

    /** Sends a code for [sid] the [type] way. */
    fun sendOtp(sid: String, type: VerificationMethodTypes): Observable<SendOtpResponse> = Observable.fromCallable {
        val method = methodsOf(sid, "ecosystem.sendOtp").firstOrNull { it.type == type }
            ?: throw VKApiExecutionException(NO_AVAILABLE_WAYS, "ecosystem.sendOtp", "This way is not available")
        sentCodes[sid] = (100_000 + Math.floorMod(sid.hashCode() * 31L + System.nanoTime(), 900_000L)).toString()
        SendOtpResponse(method.info, CODE_LENGTH, method.timeout)
    }

    /** Checks [code] against the one sent for [sid]; a right code is used up and confirms the session for the sign-in. */
    fun checkOtp(sid: String, code: String): Observable<Boolean> = Observable.fromCallable {
        if (code.isEmpty() || !sentCodes.remove(sid, code)) {
            throw VKApiExecutionException(INCORRECT_CODE, "ecosystem.checkOtp", "Incorrect code", viewType = ApiErrorViewType.INPUT)
        }
        DefaultSuperappApi.VkAuth.confirmedSessions += sid
        true
    }

    private fun methodsOf(sid: String, method: String) =
        methods[sid]?.takeIf { it.isNotEmpty() } ?: throw VKApiExecutionException(NO_AVAILABLE_WAYS, method, "No way to confirm")

    private const val INCORRECT_CODE = 1110
    private const val NO_AVAILABLE_WAYS = com.vk.auth.utils.NO_AVAILABLE_VALIDATE_WAYS
}

/** The kind of verification method a list item stands for. */
fun MethodSelectorItem.VerificationType.mapToDomain(): VerificationMethodTypes = when (this) {
    is MethodSelectorItem.VerificationType.Sms -> VerificationMethodTypes.SMS
    is MethodSelectorItem.VerificationType.CallReset -> VerificationMethodTypes.CALLRESET
    is MethodSelectorItem.VerificationType.PushType -> VerificationMethodTypes.PUSH
    is MethodSelectorItem.VerificationType.EmailType -> VerificationMethodTypes.EMAIL
    is MethodSelectorItem.VerificationType.AppGeneratorType -> VerificationMethodTypes.CODEGEN
    is MethodSelectorItem.VerificationType.ReserveType -> VerificationMethodTypes.RESERVE_CODE
    is MethodSelectorItem.VerificationType.PasskeyType -> VerificationMethodTypes.PASSKEY
    is MethodSelectorItem.VerificationType.PasswordType -> VerificationMethodTypes.PASSWORD
}
