// Stand-in for the VK SDK's store of the accounts saved on this device (kept in memory; none unless a run or test saves one).
package com.vk.auth.init.carousel

import android.content.Context
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.UserItem
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.CopyOnWriteArrayList

/** The saved accounts the saved-account carousel offers. */
object UsersStore {
    private val users = CopyOnWriteArrayList<UserItem>()

    /** Saves [user], in place of a saved account with the same id. */
    fun save(user: UserItem) {
        users.removeAll { it.userId == user.userId }
        users += user
    }

    /** The saved accounts, in the order saved (the in-memory list is its own cache). */
    fun loadUsersAsync(context: Context, fromCache: Boolean): Single<List<UserItem>> = Single.fromCallable { users.toList() }

    fun delete(context: Context, userId: UserId?) {
        users.removeAll { it.userId == userId }
    }
}
