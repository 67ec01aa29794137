// Stand-ins for the VK API SDK's error types.
package com.vk.api.sdk.exceptions

/** An error of a VK API call. */
open class VKApiException(message: String? = null) : Exception(message)

/** An error the VK API answered with. */
open class VKApiExecutionException(val code: Int, val apiMethod: String, val errorMsg: String? = null) :
    VKApiException(errorMsg)
