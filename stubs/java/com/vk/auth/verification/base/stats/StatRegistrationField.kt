// Stand-in for the VK SDK's contract of a value sent as a registration funnel field.
package com.vk.auth.verification.base.stats

import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem

/** A value that becomes a funnel field. */
interface StatRegistrationField {
    fun toRegistrationField(): RegistrationFieldItem
}
