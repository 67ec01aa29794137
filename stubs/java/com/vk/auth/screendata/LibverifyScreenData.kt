// Stand-in for the VK SDK's data of a libverify code check.
package com.vk.auth.screendata

import android.os.Parcelable
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.superapp.api.states.VkAuthState
import kotlinx.parcelize.Parcelize

/** A libverify check of [phone] in the session [sid] (libverify's own id: [externalId]). */
sealed class LibverifyScreenData : Parcelable {
    abstract val phone: String
    abstract val sid: String
    abstract val externalId: String
    abstract val presenterInfo: CheckPresenterInfo

    /** Confirms the sign-in [authState] of the phone shown as [phoneMask]. */
    @Parcelize
    data class Auth(
        override val phone: String,
        override val sid: String,
        override val externalId: String,
        val authState: VkAuthState,
        val phoneMask: String,
    ) : LibverifyScreenData() {
        override val presenterInfo: CheckPresenterInfo get() = CheckPresenterInfo.Auth(authState)
    }

    /** The libverify step of the method selector for [verificationScreenData], with [factorsNumber] factors. */
    @Parcelize
    data class MethodSelectorAuth(
        val verificationScreenData: VerificationScreenData,
        override val externalId: String,
        val factorsNumber: FactorsNumber,
        override val sid: String,
    ) : LibverifyScreenData() {
        override val phone: String get() = verificationScreenData.login.orEmpty()
        override val presenterInfo: CheckPresenterInfo get() = CheckPresenterInfo.MethodSelectorAuth(verificationScreenData)

        /** How many factors the sign-in has. */
        enum class FactorsNumber { ONE_FA, TWO_FA }
    }

    companion object {
        /** The method selector's libverify step from the API answer ([serviceCode]: the factors). */
        fun fromApiResponse(
            verificationScreenData: VerificationScreenData,
            externalId: String,
            serviceCode: MethodSelectorAuth.FactorsNumber,
            sid: String,
        ) = MethodSelectorAuth(verificationScreenData, externalId, serviceCode, sid)
    }
}
