// Stand-ins for the VK super-app kit's bridge contracts that the host fills in SuperappKit.init.
package com.vk.superapp.bridges

/** Why a user is logged out. */
enum class LogoutReason { USER, PHONE_VALIDATION_DECLINED }

/** Account manager bridge. */
interface SuperappAccountManagerBridge

/** UI design bridge. */
interface SuperappUiDesignBridge

/** UI router bridge. */
interface SuperappUiRouterBridge

/** Image bridge. */
interface SuperappUiImageBridge

/** Purchases bridge. */
interface SuperappPurchasesBridge

/** Links bridge. */
interface SuperappLinksBridge

/** SVG QR bridge. */
interface SuperappSvgQrBridge

/** Tap-and-pay bridge. */
interface SuperappGooglePayTapAndPayBridge

/** Location bridge. */
interface SuperappLocationBridge

/** Shortcut bridge. */
interface SuperappShortcutBridge

/** Lottie bridge. */
interface SuperappLottieBridge

/** Benchmark bridge. */
interface SuperappBenchmarkBridge

/** Notification bridge. */
interface SuperappNotificationBridge

/** Proxy bridge. */
interface SuperappProxyBridge

/** Ad mediation. */
interface AdvertisementMediation
