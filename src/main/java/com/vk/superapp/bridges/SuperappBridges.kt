/*
 * Holds the process-wide bridge instances that the super-app reaches through top-level properties.
 * Each lateinit one must be assigned before it is first read, since reading it unassigned throws
 * UninitializedPropertyAccessException.
 */
package com.vk.superapp.bridges

import com.vk.superapp.bridges.features.SuperappBrowserFeaturesBridge
import com.vk.superapp.bridges.features.SuperappVoiceAssistantBridge
import com.vk.superapp.bridges.internal.SuperappInternalUiBridge

public lateinit var superappAnalytics: SuperappAnalyticsBridge
public lateinit var superappInternalUi: SuperappInternalUiBridge
public lateinit var superappAccountManagerBridge: SuperappAccountManagerBridge
public lateinit var superappApi: SuperappApiBridge
public lateinit var superappUi: SuperappUiDesignBridge
public lateinit var superappUiRouter: SuperappUiRouterBridge
public lateinit var superappAdBridge: SuperappAdBridge
public lateinit var superappAuth: SuperappAuthBridge
public lateinit var superappImage: SuperappUiImageBridge
public lateinit var superappPurchasesBridge: SuperappPurchasesBridge
public lateinit var superappLinksBridge: SuperappLinksBridge
public lateinit var superappSvgQrBridge: SuperappSvgQrBridge
public lateinit var superappGooglePayTransactionsBridge: SuperappGooglePayTransactionsBridge
public lateinit var superappGooglePayTapAndPayBridge: SuperappGooglePayTapAndPayBridge
public lateinit var superappLocationBridge: SuperappLocationBridge
public lateinit var superappShortcutBridge: SuperappShortcutBridge
public lateinit var superappLottieBridge: SuperappLottieBridge

/**
 * These getters have no backing field and return null on every read, so nothing can assign them
 * and callers must treat these features as absent.
 */
public val superappBenchmarkBridge: SuperappBenchmarkBridge? get() = null

public val superappBrowserFeatures: SuperappBrowserFeaturesBridge? get() = null

public val superappNotification: SuperappNotificationBridge? get() = null

public val superappProxy: SuperappProxyBridge? get() = null

public val superappVoiceAssistant: SuperappVoiceAssistantBridge? get() = null
