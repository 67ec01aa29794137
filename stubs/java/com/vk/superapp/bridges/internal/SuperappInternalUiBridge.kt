// Stand-in for the VK super-app kit's internal UI bridge.
package com.vk.superapp.bridges.internal

/** Internal UI bridge. */
interface SuperappInternalUiBridge
