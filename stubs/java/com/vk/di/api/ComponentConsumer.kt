// Stand-in for the VK SDK DI's component consumer.
package com.vk.di.api

/** Anything that obtains components (and gets a DI context of its own). */
interface ComponentConsumer
