/*
 * Carries the raw OAuth error fields together with the method name and view type kept by
 * ApiRawError.
 */
package com.vk.auth.commonerror.error.api

import com.vk.api.sdk.exceptions.ApiErrorViewType

class OauthRawError(
    method: String,
    viewType: ApiErrorViewType,
    val error: String,
    private val errorType: String,
    val errorDescription: String
) : ApiRawError(method, viewType)
