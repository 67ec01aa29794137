package com.vk.superapp.api.generated.ecosystem

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.ecosystem.dto.EcosystemCheckOtpResponseDto
import com.vk.api.generated.ecosystem.dto.EcosystemCheckOtpVerificationMethodDto
import com.vk.api.generated.ecosystem.dto.EcosystemGetVerificationMethodsResponseDto
import com.vk.api.generated.ecosystem.dto.EcosystemSendOtpResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.common.api.generated.GsonHolder
import com.vk.common.api.generated.InternalApiMethodCall
import com.vk.common.api.generated.RootResponseDto

/**
 * As in the auth service, every method has a body. Calls are only built here, and each parser
 * returns only the response field of the root object.
 */
interface EcosystemService {
    /**
     * Подтверждает одноразовый код для восстановления аккаунта
     *
     * @param sid ID сессии для восстановления аккаунта
     * @param code Одноразовый код для подтверждения
     * @param deviceId Уникальный идентификатор устройства пользователя
     * @param verificationMethod Метод верификации
     *
     * @return [EcosystemCheckOtpResponseDto]
     */
    fun ecosystemCheckOtp(
        sid: String,
        code: String,
        deviceId: String,
        verificationMethod: EcosystemCheckOtpVerificationMethodDto? = null,
    ): ApiMethodCall<EcosystemCheckOtpResponseDto> = InternalApiMethodCall(method =
        "ecosystem.checkOtp", parse = ::parseCheckOtpResponse).apply {
        // sid, code and deviceId are non-null, so these three parameters are always sent. Only the
        // verification method may be left out.
        addParam("sid", sid)
        addParam("code", code)
        addParam("device_id", deviceId)
        // The DTO's value property is sent, not the DTO itself, so the wire string comes from that
        // field.
        verificationMethod?.let { addParam("verification_method", it.value) }
    }

    /**
     * Возвращает доступные методы верификации для восстановления аккаунта
     *
     * @param sid ID сессии для восстановления аккаунта
     * @param deviceId Уникальный идентификатор устройства пользователя
     *
     * @return [EcosystemGetVerificationMethodsResponseDto]
     */
    fun ecosystemGetVerificationMethods(sid: String? = null, deviceId: String? = null):
        ApiMethodCall<EcosystemGetVerificationMethodsResponseDto> =
        InternalApiMethodCall(method = "ecosystem.getVerificationMethods",
            parse = ::parseGetVerificationMethodsResponse).apply {
            // Both arguments may be null, and a null one is left out of the request entirely. The
            // send methods below follow the same rule.
            sid?.let { addParam("sid", it) }
            deviceId?.let { addParam("device_id", it) }
        }

    /**
     * Отправляет одноразовый код для восстановления аккаунта путем звонка
     *
     * @param sid ID сессии для восстановления аккаунта
     * @param deviceId Уникальный идентификатор устройства пользователя
     *
     * @return [EcosystemSendOtpResponseDto]
     */
    fun ecosystemSendOtpCallReset(sid: String? = null, deviceId: String? = null):
        ApiMethodCall<EcosystemSendOtpResponseDto> = InternalApiMethodCall(method =
        "ecosystem.sendOtpCallReset", parse = ::parseSendOtpCallResetResponse).apply {
        // The four send methods differ only in the method name they call. They share
        // EcosystemSendOtpResponseDto, so changing that type affects all of them.
        sid?.let { addParam("sid", it) }
        deviceId?.let { addParam("device_id", it) }
    }

    /**
     * Отправляет одноразовый код для восстановления аккаунта на email
     *
     * @param sid ID сессии для восстановления аккаунта
     * @param deviceId Уникальный идентификатор устройства пользователя
     *
     * @return [EcosystemSendOtpResponseDto]
     */
    fun ecosystemSendOtpEmail(sid: String? = null, deviceId: String? = null):
        ApiMethodCall<EcosystemSendOtpResponseDto> = InternalApiMethodCall(method =
        "ecosystem.sendOtpEmail", parse = ::parseSendOtpEmailResponse).apply {
        sid?.let { addParam("sid", it) }
        deviceId?.let { addParam("device_id", it) }
    }

    /**
     * Отправляет одноразовый код для восстановления аккаунта путем push-уведомления
     *
     * @param sid ID сессии для восстановления аккаунта
     * @param deviceId Уникальный идентификатор устройства пользователя
     *
     * @return [EcosystemSendOtpResponseDto]
     */
    fun ecosystemSendOtpPush(sid: String? = null, deviceId: String? = null):
        ApiMethodCall<EcosystemSendOtpResponseDto> = InternalApiMethodCall(method =
        "ecosystem.sendOtpPush", parse = ::parseSendOtpPushResponse).apply {
        sid?.let { addParam("sid", it) }
        deviceId?.let { addParam("device_id", it) }
    }

    /**
     * Отправляет одноразовый код для восстановления аккаунта через SMS
     *
     * @param sid ID сессии для восстановления аккаунта
     * @param deviceId Уникальный идентификатор устройства пользователя
     *
     * @return [EcosystemSendOtpResponseDto]
     */
    fun ecosystemSendOtpSms(sid: String? = null, deviceId: String? = null):
        ApiMethodCall<EcosystemSendOtpResponseDto> = InternalApiMethodCall(method =
        "ecosystem.sendOtpSms", parse = ::parseSendOtpSmsResponse).apply {
        sid?.let { addParam("sid", it) }
        deviceId?.let { addParam("device_id", it) }
    }

    /**
     * The parameterized type token keeps the generic argument that erasure would drop, so Gson
     * builds the DTO instead of a map.
     */
    private fun parseCheckOtpResponse(it: JsonReader): EcosystemCheckOtpResponseDto {
        val rootResponse = GsonHolder.gson.fromJson<RootResponseDto<EcosystemCheckOtpResponseDto>>(it,
                TypeToken.getParameterized(RootResponseDto::class.java, EcosystemCheckOtpResponseDto::class.java).type)
        return rootResponse.response
    }

    /**
     * Every parser here reads the whole root object and returns only its response field.
     */
    private fun parseGetVerificationMethodsResponse(it: JsonReader): EcosystemGetVerificationMethodsResponseDto {
        val rootResponse =
            GsonHolder.gson.fromJson<RootResponseDto<EcosystemGetVerificationMethodsResponseDto>>(it,
                TypeToken.getParameterized(RootResponseDto::class.java,
                    EcosystemGetVerificationMethodsResponseDto::class.java).type)
        return rootResponse.response
    }

    /**
     * These four parsers are identical apart from their names. Each is tied to its own call
     * through the method reference.
     */
    private fun parseSendOtpCallResetResponse(it: JsonReader): EcosystemSendOtpResponseDto {
        val rootResponse =
            GsonHolder.gson.fromJson<RootResponseDto<EcosystemSendOtpResponseDto>>(it,
                TypeToken.getParameterized(RootResponseDto::class.java, EcosystemSendOtpResponseDto::class.java).type)
        return rootResponse.response
    }

    private fun parseSendOtpEmailResponse(it: JsonReader): EcosystemSendOtpResponseDto {
        val rootResponse =
            GsonHolder.gson.fromJson<RootResponseDto<EcosystemSendOtpResponseDto>>(it,
                TypeToken.getParameterized(RootResponseDto::class.java, EcosystemSendOtpResponseDto::class.java).type)
        return rootResponse.response
    }

    private fun parseSendOtpPushResponse(it: JsonReader): EcosystemSendOtpResponseDto {
        val rootResponse =
            GsonHolder.gson.fromJson<RootResponseDto<EcosystemSendOtpResponseDto>>(it,
                TypeToken.getParameterized(RootResponseDto::class.java, EcosystemSendOtpResponseDto::class.java).type)
        return rootResponse.response
    }

    private fun parseSendOtpSmsResponse(it: JsonReader): EcosystemSendOtpResponseDto {
        val rootResponse =
            GsonHolder.gson.fromJson<RootResponseDto<EcosystemSendOtpResponseDto>>(it,
                TypeToken.getParameterized(RootResponseDto::class.java, EcosystemSendOtpResponseDto::class.java).type)
        return rootResponse.response
    }
}
