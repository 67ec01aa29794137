package com.vk.superapp.api.generated.auth

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.auth.dto.AuthCheckAccessResponseDto
import com.vk.api.generated.auth.dto.AuthExchangeTokenInfoDto
import com.vk.api.generated.auth.dto.AuthGetExchangeTokenResponseDto
import com.vk.api.generated.auth.dto.AuthInitPasswordCheckResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.common.api.generated.GsonHolder
import com.vk.common.api.generated.InternalApiMethodCall
import com.vk.common.api.generated.RootResponseDto

/**
 * Every member has a body, so the interface needs no overrides to be used. Each method only builds
 * a call object and sends nothing by itself.
 */
interface AuthService {
    /**
     * Метод предназначен для проверки доступа напрямую через сервер
     *
     * @param clientId Client ID
     * @param token Токен
     * @param password Пароль
     * @param code Код доступа
     *
     * @return [AuthCheckAccessResponseDto]
     */
    fun authCheckAccess(
        clientId: Int? = null,
        token: String? = null,
        password: String? = null,
        code: String? = null,
    ): ApiMethodCall<AuthCheckAccessResponseDto> = InternalApiMethodCall(method = "auth.checkAccess", parse = ::parseCheckAccessResponse).apply {
        // A null argument adds no parameter, so the request leaves the key out instead of sending
        // an empty value. The same holds for every optional argument in this interface.
        clientId?.let { addParam("client_id", it) }
        token?.let { addParam("token", it) }
        password?.let { addParam("password", it) }
        code?.let { addParam("code", it) }
    }

    /**
     * Возвращает exchange токен(ы), пригодные для использования в SDK
     *
     * @param createCommonToken Обычный Exchange-токен
     * @param createTierTokens Токен для TIER
     *
     * @return [AuthGetExchangeTokenResponseDto]
     */
    fun authGetExchangeToken(
        createCommonToken: Boolean? = null,
        createTierTokens: Boolean? = null,
    ): ApiMethodCall<AuthGetExchangeTokenResponseDto> = InternalApiMethodCall(method =
        "auth.getExchangeToken", parse = ::parseGetExchangeTokenResponse).apply {
        // Passing false still sends the parameter. Only null leaves it out.
        createCommonToken?.let { addParam("create_common_token", it) }
        createTierTokens?.let { addParam("create_tier_tokens", it) }
    }

    /**
     * Возвращает набор параметров, позволяющих идентифицировать
     * пользователя, чьи токены передаются в качестве параметра запроса
     *
     * @param exchangeTokens Токены, получаемые от SDK на клиенте
     * @param deviceId идентификатор устройства пользователя
     * @param targetAppId идентификатор приложения, которое запрашивает информацию
     *
     * @return kotlin.collections.List<AuthExchangeTokenInfoDto>
     */
    fun authGetExchangeTokensInfo(
        exchangeTokens: List<String>? = null,
        deviceId: String? = null,
        targetAppId: Int? = null,
    ): ApiMethodCall<List<AuthExchangeTokenInfoDto>> = InternalApiMethodCall(method =
        "auth.getExchangeTokensInfo", parse = ::parseGetExchangeTokensInfoResponse).apply {
        // Unlike the other methods, this one returns a bare list, so its parser has to build a
        // nested List type.
        exchangeTokens?.let { addParam("exchange_tokens", it) }
        deviceId?.let { addParam("device_id", it) }
        targetAppId?.let { addParam("target_app_id", it) }
    }

    /**
     * Метод предназначен для проверки пароля как одному из факторов входа через сервер
     *
     * @param clientId ID приложения
     * @param token Access token
     * @param accessFactor Фактор доступа, для которого идет проверка
     *
     * @return [AuthInitPasswordCheckResponseDto]
     */
    fun authInitPasswordCheck(
        clientId: Int? = null,
        token: String? = null,
        accessFactor: String? = null,
    ): ApiMethodCall<AuthInitPasswordCheckResponseDto> = InternalApiMethodCall(method =
        "auth.initPasswordCheck",
        parse = ::parseInitPasswordCheckResponse).apply {
        clientId?.let { addParam("client_id", it) }
        token?.let { addParam("token", it) }
        accessFactor?.let { addParam("access_factor", it) }
    }

    /**
     * Kotlin allows private interface members with bodies. The method reference passed as parse is
     * bound to the instance the call was made on. The server wraps the payload in a root object,
     * and only its response field is returned.
     */
    private fun parseCheckAccessResponse(it: JsonReader): AuthCheckAccessResponseDto {
        // getParameterized is needed because the generic argument is erased at runtime. A plain
        // class token would lose the DTO type.
        val rootResponse = GsonHolder.gson.fromJson<RootResponseDto<AuthCheckAccessResponseDto>>(it,
                TypeToken.getParameterized(RootResponseDto::class.java, AuthCheckAccessResponseDto::class.java).type)
        return rootResponse.response
    }

    private fun parseGetExchangeTokenResponse(it: JsonReader): AuthGetExchangeTokenResponseDto {
        val rootResponse =
            GsonHolder.gson.fromJson<RootResponseDto<AuthGetExchangeTokenResponseDto>>(it,
                TypeToken.getParameterized(RootResponseDto::class.java, AuthGetExchangeTokenResponseDto::class.java).type)
        return rootResponse.response
    }

    /**
     * The type is nested twice: RootResponseDto of List of AuthExchangeTokenInfoDto. Without the
     * inner level, Gson would fill the list with untyped maps instead of DTOs.
     */
    private fun parseGetExchangeTokensInfoResponse(it: JsonReader): List<AuthExchangeTokenInfoDto> {
        val rootResponse =
            GsonHolder.gson.fromJson<RootResponseDto<List<AuthExchangeTokenInfoDto>>>(it,
                TypeToken.getParameterized(RootResponseDto::class.java,
                    TypeToken.getParameterized(List::class.java, AuthExchangeTokenInfoDto::class.java).type).type)
        return rootResponse.response
    }

    private fun parseInitPasswordCheckResponse(it: JsonReader): AuthInitPasswordCheckResponseDto {
        val rootResponse =
            GsonHolder.gson.fromJson<RootResponseDto<AuthInitPasswordCheckResponseDto>>(it,
                TypeToken.getParameterized(RootResponseDto::class.java, AuthInitPasswordCheckResponseDto::class.java).type)
        return rootResponse.response
    }
}
