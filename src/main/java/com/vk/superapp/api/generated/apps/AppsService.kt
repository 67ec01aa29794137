/*
 * Builds request objects for the application API methods and turns their JSON replies into DTOs.
 * Each public method creates an InternalApiMethodCall with a method name and a reference to a
 * matching private parse function. It then adds the request parameters: required ones always,
 * nullable ones inside let blocks, so a null leaves that parameter out of the request. When the
 * returned ApiMethodCall is given a JsonReader, the attached parser reads the body as
 * RootResponseDto of the target type through the shared GsonHolder.gson and returns its response
 * field. The interface holds no fields, so no state passes between calls.
 */
package com.vk.superapp.api.generated.apps

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.apps.dto.AppsActionBannerDto
import com.vk.api.generated.apps.dto.AppsCheckInviteFriendResponseDto
import com.vk.api.generated.apps.dto.AppsInviteFriendActivityDto
import com.vk.api.generated.apps.dto.AppsIsNotificationsAllowedResponseDto
import com.vk.api.generated.apps.dto.AppsStartCallResponseDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.common.api.generated.GsonHolder
import com.vk.common.api.generated.InternalApiMethodCall
import com.vk.common.api.generated.RootResponseDto

/**
 * Every member has a body, so an object with no overrides, as AppsService() creates, is a complete
 * implementation. The private parse functions can be reached only from these bodies.
 */
interface AppsService {
    /**
     * @param appId ID of the application added groups to
     * @param groupId ID of the community added to the application
     * @param shouldSendPush Whether to send notification to the community on application adding
     * @return [BaseBoolIntDto]
     */
    public fun appsAddToGroup(
        appId: Int,
        groupId: UserId,
        shouldSendPush: Boolean?,
    ): ApiMethodCall<BaseBoolIntDto> = InternalApiMethodCall("apps.addToGroup", ::parseAddToGroupResponse).apply {
        addParam("app_id", appId, 0)
        addParam("group_id", groupId, 1L)
        // When shouldSendPush is null, no should_send_push entry is added to the request.
        shouldSendPush?.let { addParam("should_send_push", it) }
    }

    /**
     * @param appId Application ID.
     * @return [BaseOkResponseDto]
     */
    public fun appsAllowNotifications(appId: Int): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall("apps.allowNotifications", ::parseAllowNotificationsResponse).apply {
        // This method and appsDenyNotifications are built the same way and both parse into
        // BaseOkResponseDto; only the method name sent differs.
        addParam("app_id", appId, 0)
    }

    /**
     * @param appId Application Id
     * @param isBadgeAllowed true - application has badge, false - not
     * @return [BaseBoolIntDto]
     */
    public fun appsChangeAppBadgeStatus(appId: Int, isBadgeAllowed: Boolean): ApiMethodCall<BaseBoolIntDto> = InternalApiMethodCall("apps.changeAppBadgeStatus", ::parseChangeAppBadgeStatusResponse).apply {
        addParam("app_id", appId)
        // Unlike the other app_id parameters in this interface, this one calls addParam with no
        // third argument, so a different overload handles it.
        addParam("is_badge_allowed", isBadgeAllowed)
    }

    /**
     * @param userId User ID.
     * @param appId Application ID.
     * @return [AppsCheckInviteFriendResponseDto]
     */
    public fun appsCheckInviteFriend(userId: UserId, appId: Int): ApiMethodCall<AppsCheckInviteFriendResponseDto> = InternalApiMethodCall("apps.checkInviteFriend", ::parseCheckInviteFriendResponse).apply {
        // user_id gets 0L and app_id gets 1 as the extra argument. appsIsNotificationsAllowed uses
        // the reverse pairing, with 1L for user_id and 0 for app_id.
        addParam("user_id", userId, 0L)
        addParam("app_id", appId, 1)
    }

    /**
     * @param appId Application ID.
     * @return [BaseOkResponseDto]
     */
    public fun appsDenyNotifications(appId: Int): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall("apps.denyNotifications", ::parseDenyNotificationsResponse).apply {
        addParam("app_id", appId, 0)
    }

    /**
     * @param appId Application ID.
     * @return [AppsActionBannerDto]
     */
    public fun appsGetActionMenuBanner(appId: Int): ApiMethodCall<AppsActionBannerDto> = InternalApiMethodCall("apps.getActionMenuBanner", ::parseActionMenuBannerResponse).apply {
        addParam("app_id", appId, 0)
    }

    /**
     * @param userId User ID.
     * @param activity Activity type.
     * @param appId Application ID.
     * @param requestKey Request key.
     * @return [BaseBoolIntDto]
     */
    public fun appsInviteFriend(
        userId: UserId,
        activity: AppsInviteFriendActivityDto? = null,
        appId: Int? = null,
        requestKey: String? = null,
    ): ApiMethodCall<BaseBoolIntDto> = InternalApiMethodCall("apps.inviteFriend", ::parseInviteFriendResponse).apply {
        addParam("user_id", userId, 0L)
        // The activity DTO is sent as its value property, not as the object itself. A null
        // activity is left out.
        activity?.let { addParam("activity", it.value) }
        // app_id is optional here, yet when present it gets the same extra argument 1 as in
        // appsRecommend and appsCheckInviteFriend.
        appId?.let { addParam("app_id", it, 1) }
        requestKey?.let { addParam("request_key", it) }
    }

    /**
     * @param userId User ID.
     * @param appId Application ID.
     * @return [AppsIsNotificationsAllowedResponseDto]
     */
    public fun appsIsNotificationsAllowed(userId: UserId? = null, appId: Int? = null): ApiMethodCall<AppsIsNotificationsAllowedResponseDto> = InternalApiMethodCall("apps.isNotificationsAllowed", ::parseIsNotificationsAllowedResponse).apply {
        // Both parameters are optional. If both are null, the request has no parameters beyond the
        // method name.
        userId?.let { addParam("user_id", it, 1L) }
        appId?.let { addParam("app_id", it, 0) }
    }

    /**
     * @param appId Application ID.
     * @param isRecommended true for adding recommendation, false for removing recommendation.
     * @return [BaseBoolIntDto]
     */
    public fun appsRecommend(appId: Int, isRecommended: Boolean): ApiMethodCall<BaseBoolIntDto> = InternalApiMethodCall("apps.recommend", ::parseRecommendResponse).apply {
        addParam("app_id", appId, 1)
        // The Boolean goes to addParam unchanged; how it is encoded depends on that overload.
        addParam("is_recommended", isRecommended)
    }

    /**
     * @param appId Application ID.
     * @return [AppsStartCallResponseDto]
     */
    public fun appsStartCall(appId: Int): ApiMethodCall<AppsStartCallResponseDto> = InternalApiMethodCall("apps.startCall", ::parseStartCallResponse).apply {
        addParam("app_id", appId, 0)
    }

    /**
     * TypeToken.getParameterized builds the generic RootResponseDto<BaseBoolIntDto> type at
     * runtime, because a Kotlin class literal cannot express it. Gson reads straight from the
     * given reader, and only the response field of the envelope is returned to the caller.
     */
    private fun parseAddToGroupResponse(json: JsonReader): BaseBoolIntDto = GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(json, TypeToken.getParameterized(RootResponseDto::class.java, BaseBoolIntDto::class.java).type).response

    /**
     * This parser uses the same envelope as parseAddToGroupResponse, with BaseOkResponseDto as the
     * inner type.
     */
    private fun parseAllowNotificationsResponse(json: JsonReader): BaseOkResponseDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(json, TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response

    /**
     * This body is identical to parseAddToGroupResponse, parseInviteFriendResponse and
     * parseRecommendResponse. Each is still passed separately as the parser for its own method.
     */
    private fun parseChangeAppBadgeStatusResponse(json: JsonReader): BaseBoolIntDto = GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(json, TypeToken.getParameterized(RootResponseDto::class.java, BaseBoolIntDto::class.java).type).response

    private fun parseCheckInviteFriendResponse(json: JsonReader): AppsCheckInviteFriendResponseDto = GsonHolder.gson.fromJson<RootResponseDto<AppsCheckInviteFriendResponseDto>>(json, TypeToken.getParameterized(RootResponseDto::class.java, AppsCheckInviteFriendResponseDto::class.java).type).response

    private fun parseDenyNotificationsResponse(json: JsonReader): BaseOkResponseDto = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(json, TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response

    /**
     * The parser name follows the result type rather than the method name appsGetActionMenuBanner;
     * the function reference is what links the two.
     */
    private fun parseActionMenuBannerResponse(json: JsonReader): AppsActionBannerDto = GsonHolder.gson.fromJson<RootResponseDto<AppsActionBannerDto>>(json, TypeToken.getParameterized(RootResponseDto::class.java, AppsActionBannerDto::class.java).type).response

    private fun parseInviteFriendResponse(json: JsonReader): BaseBoolIntDto = GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(json, TypeToken.getParameterized(RootResponseDto::class.java, BaseBoolIntDto::class.java).type).response

    /**
     * The inner type must match the ApiMethodCall type argument of appsIsNotificationsAllowed, or
     * the declared return type would not hold.
     */
    private fun parseIsNotificationsAllowedResponse(json: JsonReader): AppsIsNotificationsAllowedResponseDto = GsonHolder.gson.fromJson<RootResponseDto<AppsIsNotificationsAllowedResponseDto>>(json, TypeToken.getParameterized(RootResponseDto::class.java, AppsIsNotificationsAllowedResponseDto::class.java).type).response

    private fun parseRecommendResponse(json: JsonReader): BaseBoolIntDto = GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(json, TypeToken.getParameterized(RootResponseDto::class.java, BaseBoolIntDto::class.java).type).response

    /**
     * Each parse function differs only in its type argument. A new method needs one of these,
     * passed by reference to its InternalApiMethodCall.
     */
    private fun parseStartCallResponse(json: JsonReader): AppsStartCallResponseDto = GsonHolder.gson.fromJson<RootResponseDto<AppsStartCallResponseDto>>(json, TypeToken.getParameterized(RootResponseDto::class.java, AppsStartCallResponseDto::class.java).type).response
}
