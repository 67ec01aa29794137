package com.vk.superapp.api.generated.ads

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.ads.dto.AdsRetargetingHitDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.common.api.generated.GsonHolder
import com.vk.common.api.generated.InternalApiMethodCall
import com.vk.common.api.generated.RootResponseDto

/**
 * Every method has a default body, so an empty implementation is enough to use the service. Each
 * method pairs the API method name with the parser for its reply.
 */
interface AdsService {
    /**
     * @param pixelCode Pixel code.
     * @param conversionEvent Conversion event type.
     * @param conversionValue Event value.
     * @param httpRef HTTP referrer.
     * @param appId Application ID.
     */
    public fun adsConversionHit(
        pixelCode: String,
        conversionEvent: String,
        conversionValue: Float?,
        httpRef: String?,
        appId: Int?,
    ): ApiMethodCall<BaseBoolIntDto> = InternalApiMethodCall("ads.conversionHit", ::parseConversionHitResponse).apply {
        addParam("pixel_code", pixelCode)
        addParam("conversion_event", conversionEvent)
        // Optional values are added only when non-null, so a missing value is left out of the
        // request instead of being sent empty.
        conversionValue?.let { addParam("conversion_value", it) }
        httpRef?.let { addParam("http_ref", it) }
        appId?.let { addParam("app_id", it) }
    }

    /**
     * @param pixelCode Pixel code.
     * @param event Action type.
     * @param targetGroupId Target list ID.
     * @param priceListId Price list ID.
     * @param productsEvent Action type with a product.
     * @param productsParams Product parameters.
     * @param httpRef HTTP referrer.
     * @param appId Application ID.
     */
    public fun adsRetargetingHit(
        pixelCode: String,
        event: String?,
        targetGroupId: Int?,
        priceListId: Int?,
        productsEvent: String?,
        productsParams: String?,
        httpRef: String?,
        appId: Int?,
    ): ApiMethodCall<AdsRetargetingHitDto> = InternalApiMethodCall("ads.retargetingHit", ::parseRetargetingHitResponse).apply {
        addParam("pixel_code", pixelCode)
        // Only pixel_code is always sent here; every other argument is added only when given.
        event?.let { addParam("event", it) }
        targetGroupId?.let { addParam("target_group_id", it) }
        priceListId?.let { addParam("price_list_id", it) }
        productsEvent?.let { addParam("products_event", it) }
        productsParams?.let { addParam("products_params", it) }
        httpRef?.let { addParam("http_ref", it) }
        appId?.let { addParam("app_id", it) }
    }

    /**
     * The reply arrives wrapped in RootResponseDto. Its generic type is built at runtime with
     * TypeToken because a class literal alone loses the type argument. Only the inner response is
     * returned.
     */
    private fun parseConversionHitResponse(json: JsonReader): BaseBoolIntDto = GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(json, TypeToken.getParameterized(RootResponseDto::class.java, BaseBoolIntDto::class.java).type).response

    private fun parseRetargetingHitResponse(json: JsonReader): AdsRetargetingHitDto = GsonHolder.gson.fromJson<RootResponseDto<AdsRetargetingHitDto>>(json, TypeToken.getParameterized(RootResponseDto::class.java, AdsRetargetingHitDto::class.java).type).response
}
