// Stand-in for the VK SDK DI's context contract.
package com.vk.di.context

/** A scope that components are obtained in. */
interface DiContext
