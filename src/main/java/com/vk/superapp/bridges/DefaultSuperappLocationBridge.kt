/*
 * Forwards each location query unchanged to LocationUtils, adding no caching, filtering or
 * threading of its own, so the returned Observables and the enabled check behave exactly as
 * LocationUtils defines them.
 */
package com.vk.superapp.bridges

import android.content.Context
import android.location.Location
import com.vk.location.LocationUtils
import io.reactivex.rxjava3.core.Observable

class DefaultSuperappLocationBridge : SuperappLocationBridge {

    override fun getCurrentLocationHighAccuracy(context: Context): Observable<Location> {
        return LocationUtils.getCurrentLocationHighAccuracy(context)
    }

    override fun getCurrentLocationHighAccuracyFast(
        ctx: Context,
        millis: Long
    ): Observable<Location> {
        // The millis value is passed through as given; what it limits is decided by LocationUtils.
        return LocationUtils.getCurrentLocationHighAccuracyFast(ctx, millis)
    }

    override fun getCurrentLocationHighAccuracyFastWithCheck(
        ctx: Context,
        millis: Long
    ): Observable<Location> {
        return LocationUtils.getCurrentLocationHighAccuracyFastWithCheck(ctx, millis)
    }

    override fun isLocationEnabled(context: Context): Boolean {
        return LocationUtils.isLocationEnabled(context)
    }
}
