// Stand-ins for the VK super-app kit's multi-account parts.
package com.vk.superapp.multiaccount.api

/** The multi-account id of this install. */
data class MultiAccountIdData(val id: String) {
    companion object {
        val EMPTY = MultiAccountIdData("")
    }
}

/** Updates the accounts' info. */
open class MultiAccountInfoUpdater

/** Opens the multi-account screens. */
interface MultiAccountRouter {
    companion object {
        val STUB: MultiAccountRouter = object : MultiAccountRouter {}
    }
}

/** Keeps the accounts. */
interface MultiAccountRepository {
    companion object {
        val STUB: MultiAccountRepository = object : MultiAccountRepository {}
    }
}
