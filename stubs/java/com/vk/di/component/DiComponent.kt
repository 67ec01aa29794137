// Stand-ins for the VK SDK DI's component contracts.
package com.vk.di.component

/** A DI component: a holder of dependencies that a DI context creates and keeps. */
interface DiComponent

/** A component kept for as long as the context that created it. */
interface PermanentDiComponent : DiComponent

/** A component kept for the whole application. */
interface ApplicationPermanentDiComponent : PermanentDiComponent
