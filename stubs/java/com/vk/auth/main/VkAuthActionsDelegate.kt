// Stand-in for the VK SDK's delegate that runs a sign-in for a screen.
package com.vk.auth.main

import com.vk.auth.api.models.AuthResult
import io.reactivex.rxjava3.core.Observable

/** Runs a sign-in and hands its result to the screen's auth observer. */
fun interface VkAuthActionsDelegate {
    fun runAuth(auth: Observable<AuthResult>)
}
