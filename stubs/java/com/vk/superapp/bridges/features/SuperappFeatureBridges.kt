// Stand-ins for the VK super-app kit's optional feature bridges.
package com.vk.superapp.bridges.features

/** Browser features bridge. */
interface SuperappBrowserFeaturesBridge

/** Voice assistant bridge. */
interface SuperappVoiceAssistantBridge
