// Stand-in for the VK SDK's silent sign-in source.
package com.vk.auth.main

/** Where a silent sign-in was started from. */
enum class SilentAuthSource { FAST_LOGIN, ONE_TAP, BUTTON, BY_LOGIN, BY_PHONE, UNKNOWN }
