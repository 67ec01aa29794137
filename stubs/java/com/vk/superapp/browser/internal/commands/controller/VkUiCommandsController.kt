// Stand-in for the VK mini-app engine's command controller.
package com.vk.superapp.browser.internal.commands.controller

/** Runs the commands a mini app sends. */
interface VkUiCommandsController
