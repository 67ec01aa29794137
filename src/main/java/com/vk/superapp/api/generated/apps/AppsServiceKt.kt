package com.vk.superapp.api.generated.apps

/**
 * Applications
 */
public fun AppsService(): AppsService = object : AppsService {}
