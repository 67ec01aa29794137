// Stand-in for the VK SDK's location helper: answers from the device's last known location.
package com.vk.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import io.reactivex.rxjava3.core.Observable

/** The device's location, from the platform location service. */
object LocationUtils {
    private fun manager(context: Context) = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    @SuppressLint("MissingPermission")
    fun getCurrentLocationHighAccuracy(context: Context): Observable<Location> = Observable.defer {
        val manager = manager(context)
        val location = manager?.getProviders(true)?.firstNotNullOfOrNull {
            runCatching { manager.getLastKnownLocation(it) }.getOrNull()
        }
        if (location != null) Observable.just(location) else Observable.empty()
    }

    fun getCurrentLocationHighAccuracyFast(ctx: Context, millis: Long): Observable<Location> =
        getCurrentLocationHighAccuracy(ctx)

    fun getCurrentLocationHighAccuracyFastWithCheck(ctx: Context, millis: Long): Observable<Location> =
        if (isLocationEnabled(ctx)) getCurrentLocationHighAccuracy(ctx) else Observable.empty()

    fun isLocationEnabled(context: Context): Boolean = manager(context)?.isLocationEnabled == true
}
