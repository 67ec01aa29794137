/*
 * Sealed session type holding a token; Authorized narrows it to an access token and adds user data
 * and state.
 */
package com.vk.superapp.sessionmanagment.api.domain

sealed class Session(
    open val token: Token,
) {

    data class Authorized(
        override val token: Token.AccessToken,
        val userData: UserData,
        private val userState: UserState,
    ) : Session(token) {

        companion object {
            /**
             * Built from the EMPTY value of each part, with NORMAL state.
             */
            private val EMPTY = Authorized(
                token = Token.AccessToken.EMPTY,
                userData = UserData.EMPTY,
                userState = UserState.NORMAL
            )
        }
    }
}
