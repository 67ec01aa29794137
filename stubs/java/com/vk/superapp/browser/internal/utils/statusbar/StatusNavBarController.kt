// Stand-in for the VK mini-app engine's status and navigation bar controller.
package com.vk.superapp.browser.internal.utils.statusbar

/** Sets the status and navigation bars a mini app asks for. */
interface StatusNavBarController
