/*
 * Builds the groups.getById call. Ids are joined into group_ids, each required to be at least 1.
 * Field enums are sent by their value strings. A null list leaves that parameter out. The returned
 * call carries parseResponse, which reads the JSON wrapper and returns only its response part.
 */
package com.vk.common.api.generated.groups

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.groups.dto.GroupsFieldsDto
import com.vk.api.generated.groups.dto.GroupsGetByIdObjectResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.common.api.generated.GsonHolder
import com.vk.common.api.generated.InternalApiMethodCall
import com.vk.common.api.generated.RootResponseDto
import com.vk.dto.common.id.UserId

interface GroupsService {
    fun groupsGetById(
        groupIds: List<UserId>?,
        fields: List<GroupsFieldsDto>?
    ): ApiMethodCall<GroupsGetByIdObjectResponseDto> {
        val methodCall = InternalApiMethodCall(
            method = "groups.getById",
            parse = ::parseResponse
        )
        groupIds?.let { methodCall.addParam("group_ids", it, min = 1L) }
        fields?.let {  methodCall.addParam("fields", it.map { it.value }) }
        return methodCall
    }

    private fun parseResponse(reader: JsonReader): GroupsGetByIdObjectResponseDto {
        // The parameterized type keeps the generic argument that Gson would otherwise lose to
        // erasure.
        val rootType = TypeToken.getParameterized(
            RootResponseDto::class.java,
            GroupsGetByIdObjectResponseDto::class.java
        ).type
        return GsonHolder.gson.fromJson<RootResponseDto<GroupsGetByIdObjectResponseDto>>(reader, rootType).response
    }
}
