/*
 * Generic wrapper for a JSON body whose payload sits under response.
 */
package com.vk.common.api.generated

import com.google.gson.annotations.SerializedName

data class RootResponseDto<T>(
    @SerializedName("response") val response: T
)
