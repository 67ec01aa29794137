// Stand-in for the VK super-app kit's story box request of a mini app.
package com.vk.superapp.bridges.dto

/** A story a mini app asks to publish, as its JSON text. */
data class WebStoryBoxData(val json: String)
