// Stand-ins for the VK SDK's raw API error data behind the error UI.
package com.vk.auth.commonerror.error.api

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.api.sdk.exceptions.VKApiExecutionException

/** An API error reduced to the method and the way it should be shown. */
open class ApiRawError(val method: String, val viewType: ApiErrorViewType)

/** An error the VK API answered with. */
class VkRawError(
    method: String,
    viewType: ApiErrorViewType,
    val detailMessage: String?,
    val code: Int,
    val subcode: Int,
    val errorMsg: String?,
) : ApiRawError(method, viewType) {
    /** The API's error code ([code]), as the check-access screen names it. */
    val errorCode: Int get() = code

    companion object {
        fun mapFromVKApiException(e: VKApiExecutionException) = VkRawError(
            e.apiMethod, e.viewType ?: ApiErrorViewType.CUSTOM, e.detailMessage, e.code, e.subcode, e.errorMsg
        )
    }
}
