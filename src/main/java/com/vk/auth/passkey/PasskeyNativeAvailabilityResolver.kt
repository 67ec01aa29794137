/*
 * Reports whether the device and the service allow native passkey sign-in. The hardware check
 * needs Google Play services plus Android 9 or newer; the service check also requires the auth
 * library's passkey configuration.
 */
package com.vk.auth.passkey

import android.content.Context
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.vk.auth.internal.AuthLibBridge

/**
 * Проверяет, можно ли пользоваться нативной поддержкой Passkey на устройстве
 */
internal object PasskeyNativeAvailabilityResolver {

    /**
     * The check needs both a SUCCESS result from Play services and SDK_INT of at least 28
     * (Build.VERSION_CODES.P).
     */
    fun isPasskeyAvailableByHardware(): Boolean {
        val gmsAvailability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        val isGservicesPresent = gmsAvailability == ConnectionResult.SUCCESS
        val isApi28 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
        return isGservicesPresent && isApi28
    }

    fun isPasskeyConfiguredByService(): Boolean {
        // Because of short-circuiting, the Play services query runs only when passkey is
        // configured.
        return AuthLibBridge.isPasskeyConfigured() && isPasskeyAvailableByHardware()
    }

    /**
     * The context is resolved from AuthLibBridge on first use, not when the object is loaded.
     */
    private val context by lazy(ContextSupplier)
    private object ContextSupplier : () -> Context {
        override fun invoke() = AuthLibBridge.appContext
    }

}
