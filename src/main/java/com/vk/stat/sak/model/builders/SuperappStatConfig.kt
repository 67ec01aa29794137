/*
 * App identity for session events; the user id is read once per builder.
 */
package com.vk.stat.sak.model.builders

data class SuperappStatConfig(
    val sakVersion: String,
    val packageName: String,
    val appId: Int,
    val deviceId: String,
    val userIdProvider: () -> Long,
)
