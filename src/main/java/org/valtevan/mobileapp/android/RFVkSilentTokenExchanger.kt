/*
 * Connects VK silent sign-in to the app's own sign-in backend. The VK SDK calls
 * exchangeSilentToken with the user's silent token and details. callBackend sends them through
 * SSOApiClient and throws on an HTTP error, an empty body or a backend failure.
 * exchangeSilentToken passes a good response to Personal.activity and returns VK tokens from it,
 * and it turns any exception into an error result.
 */
package org.valtevan.mobileapp.android

import android.content.Context
import com.bugfender.sdk.Bugfender
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.silentauth.SilentAuthInfo
import java.io.IOException
import org.valtevan.mobileapp.android.network.SSO.SSOApiClient
import org.valtevan.mobileapp.android.network.SSO.SignInData
import org.valtevan.mobileapp.android.network.SSO.response.LoginResponse
import org.valtevan.mobileapp.android.screens.personal.Personal
import retrofit2.Response

/**
 * Обменивает SilentToken на наш JWT, и возвращает его VkSDK
 */
class RFVkSilentTokenExchanger(private val context: Context) : VkSilentTokenExchanger {

    private var ssoClient = SSOApiClient()

    override fun exchangeSilentToken(
        user: SilentAuthInfo,
        modifiedUser: VkFastLoginModifiedUser?,
        source: SilentAuthSource,
    ): VkSilentTokenExchanger.Result {
        return try {
            // Try to call backend
            val response = callBackend(
                silentToken = user.token,
                uuid = user.uuid,
                firstName = user.firstName,
                lastName = user.lastName
            )


            // A null confirmationMailSent counts as false. Both branches return the same success
            // result and differ only in which Personal.activity method gets the response.
            if (response.confirmationMailSent ?: false) {
                Personal.activity.showVKIDAlert(response)
                // A null vkidAccessToken throws here, and the catch below turns the sign-in into
                // an error result.
                VkSilentTokenExchanger.Result.Success(
                    response.vkidAccessToken!!,
                    response.vkidUserId
                )
            } else {
                Personal.activity.onSSOSignInSuccess(response)
                VkSilentTokenExchanger.Result.Success(
                    response.vkidAccessToken!!,
                    response.vkidUserId
                )
            }
        } catch (e: Exception) {
            //we need to log the error to Bugfender
            Bugfender.e("VK", "RFVkSilentTokenExchanger Error: " + e.localizedMessage)

            // The last argument is true for every exception except IOException, so network
            // failures are reported apart from backend and parsing errors.
            VkSilentTokenExchanger.Result.Error(
                e,
                e.localizedMessage.toString(),
                e !is IOException
            )
        }
    }

    @Throws(Exception::class)
    private fun callBackend(
        silentToken: String,
        uuid: String,
        firstName: String,
        lastName: String,
    ): LoginResponse {
        // The email value is fixed for every VK sign-in. The user is identified by vkidUuid and
        // vkidSilentToken.
        val response: Response<LoginResponse> = ssoClient.signInSync(
            SignInData(
                email = "z@z",
                idToken = "",
                provider = "vkontakte",
                firstName = firstName,
                lastName = lastName,
                vkidUuid = uuid,
                vkidSilentToken = silentToken,
                vkidAppPlatform = "android"
            )
        )
        // The checks run in order: HTTP status, then a non-null body, then the body's success
        // flag. Each failure throws with its own message, which exchangeSilentToken logs.
        if (!response.isSuccessful) {
            throw Exception(response.message() + " " + response.errorBody())
        }
        val body: LoginResponse = (response.body() ?: throw Exception("Response is null"))
        if (!body.success) {
            throw Exception(body.errorMsg.toString())
        }
        return body
    }
}
