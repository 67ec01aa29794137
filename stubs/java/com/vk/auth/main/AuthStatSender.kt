// Stand-in for the VK SDK's sender of sign-in screen statistics (events go nowhere: no statistics back end).
package com.vk.auth.main

/** Reports taps and results of sign-in screens. */
interface AuthStatSender {
    /** A sign-in screen. */
    enum class Screen { UNKNOWN, LOGIN, EXCHANGE_LOGIN, NAME, PHONE, PHONE_CODE, SUCCESS_VALIDATE_PHONE, SUCCESS_UNLINK_PHONE }

    /** The screen's state when tapped. */
    enum class Status { DEFAULT, EXCHANGE_LOGIN }

    /** What was tapped. */
    enum class Element { AVATAR_BUTTON, LOGIN_BUTTON, SIGN_UP_BUTTON }

    fun onClick(screen: Screen, status: Status, element: Element) {}
    fun onScreenSuccess(screen: Screen) {}
    fun onScreenFail(screen: Screen, error: Throwable) {}
    fun onGenderPredictionSuccess(screen: Screen) {}
    fun onGenderPredictionFail(screen: Screen, error: Throwable) {}

    companion object {
        /** A sender with no statistics back end. */
        val NONE = object : AuthStatSender {}
    }
}
