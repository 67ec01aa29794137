/*
 * A host offers a custom view: checkCanBeProvided decides, then provide inflates it into a parent.
 */
package com.vk.auth.oauth.ui

import android.view.View
import android.view.ViewGroup

interface CustomOauthViewProvider {

    fun checkCanBeProvided(params: ProvideParams): Boolean

    fun provide(parent: ViewGroup): View

    class ProvideParams(private val oauthCount: Int)
}
