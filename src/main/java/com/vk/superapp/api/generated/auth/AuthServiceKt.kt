/*
 * Builds an AuthService whose methods all run the interface's default bodies.
 */
@file:JvmName("AuthServiceKt")

package com.vk.superapp.api.generated.auth

/**
 * Each call returns a new stateless anonymous instance.
 */
fun AuthService(): AuthService = object : AuthService {}
