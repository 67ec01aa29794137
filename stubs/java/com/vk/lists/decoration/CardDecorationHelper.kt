// Stand-in for the VK SDK's list card decoration helper.
package com.vk.lists.decoration

/** Groups list rows into cards. */
class CardDecorationHelper(private val provider: SimpleCardProvider) {
    /** Says where cards start and end. */
    interface SimpleCardProvider {
        fun isCardStart(position: Int): Boolean = false
    }
}
