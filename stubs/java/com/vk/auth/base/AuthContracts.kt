// Stand-ins for the VK SDK's base contracts of a sign-in screen and its presenter.
package com.vk.auth.base

/** A sign-in screen. */
interface AuthView

/** The presenter of a sign-in screen [V]. */
interface AuthPresenter<V : AuthView> {
    fun attachView(view: V)
    fun detachView()
}
