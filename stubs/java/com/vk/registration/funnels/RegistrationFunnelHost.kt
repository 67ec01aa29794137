// Stand-in for the VK SDK's contract of a screen that is a step of the registration funnel.
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

/** A screen reported to the registration funnel as [eventScreen]. */
interface RegistrationFunnelHost {
    val eventScreen: SchemeStatSak.EventScreen?
}
