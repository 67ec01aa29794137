// Stand-in: the signed-in user's details and avatar, as the session's repositories hold them.
package com.yandex.pay.base.core.usecases.user

import android.graphics.drawable.Drawable
import com.yandex.pay.base.architecture.usecases.FlowUseCase
import com.yandex.pay.base.core.models.user.UserDetails
import com.yandex.pay.base.core.repositories.user.UserDetailsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The signed-in user's details, null when signed out. */
public class GetUserDetailsUseCase(private val repository: UserDetailsRepository) : FlowUseCase<UserDetails?> {
    override fun execute(): Flow<UserDetails?> = repository.state
}

/** A user's avatar picture. */
public class UserAvatar(public val value: Drawable)

/** The signed-in user's avatar; avatars are not fetched here, so there is none. */
public class GetUserAvatarUseCase(private val avatar: UserAvatar? = null) : FlowUseCase<UserAvatar?> {
    override fun execute(): Flow<UserAvatar?> = flowOf(avatar)
}
