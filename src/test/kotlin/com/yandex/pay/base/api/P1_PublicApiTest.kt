/*
 * Checks that merchant data and an order id written into one Parcel come back in write order, the
 * merchant equal and the order keeping its value. It also checks that the shared YPay object
 * reports system locale, system theme and support. The Robolectric runner supplies a working
 * Parcel under a plain Application.
 */
package com.yandex.pay.base.api

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P1: the public API's settings and merchant data, which pass through Bundles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P1_PublicApiTest {
    @Test
    fun p1_merchantDataAndOrderIdSurviveAParcel() {
        val merchant = MerchantData(MerchantId("m-1"), MerchantName("Shop"), url = null)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(merchant, 0)
        parcel.writeParcelable(OrderId("order-7"), 0)
        // Rewinds to the start so the reads see the objects in write order: MerchantData first,
        // then OrderId.
        parcel.setDataPosition(0)

        assertEquals(merchant, parcel.readParcelable<MerchantData>(MerchantData::class.java.classLoader))
        assertEquals("order-7", parcel.readParcelable<OrderId>(OrderId::class.java.classLoader)!!.value)
        parcel.recycle()

        // YPay is a shared object, so these checks expect its locale and theme still at their
        // system values.
        assertEquals(Locale.SYSTEM, YPay.locale)
        assertEquals(YPayThemeColorScheme.SYSTEM, YPay.theme)
        assertTrue(YPay.isSupported)
    }
}
