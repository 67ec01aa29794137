// Stand-in for the VK super-app kit's story subscription request.
package com.vk.superapp.bridges.dto

/** A request to subscribe a story to a mini app. */
class WebAppSubscribeStoryApp(val appId: Long, val storyOwnerId: Long, val storyId: Int)
