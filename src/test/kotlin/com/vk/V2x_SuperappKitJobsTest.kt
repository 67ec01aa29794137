/*
 * Checks four parts of the super-app kit: the bridges that kit init sets up, one generated API
 * call's parameters and range check, the multi-account stub component with its parcelable entry
 * point, and the DI context's component registry. Sign-in state lives in VkClientAuthLib and lasts
 * across tests, so the bridge test logs out before and after it. The registry test registers a
 * factory on the application's DiContextImpl and then on a second, separate context. It checks
 * that each context builds its own instance once and hands that same one back.
 */
package com.vk

import android.os.Parcel
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.VkClientAuthLib
import com.vk.di.component.DiComponent
import com.vk.di.component.factory.DiComponentFactory
import com.vk.di.component.factory.DiComponentFactoryWrapperImpl
import com.vk.di.context.DiContextImpl
import com.vk.di.context.diContext
import com.vk.di.core.ComponentNodeKey
import com.vk.di.obtainComponent
import com.vk.di.obtainComponentHolder
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.apps.AppsService
import com.vk.superapp.bridges.DefaultSuperappApiBridge
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.multiaccount.api.MultiAccountAnalytics
import com.vk.superapp.multiaccount.api.MultiAccountComponent
import com.vk.superapp.multiaccount.api.MultiAccountEntryPoint
import com.vk.superapp.multiaccount.api.MultiAccountIdData
import com.vk.stat.sak.scheme.SchemeStatSak
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** V22 bridges and generated API calls, V24 multi-account API, V28 DI registry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V2x_SuperappKitJobsTest {
    @Test
    fun v22_initJoinsBridgesAndAuthBridgeReadsTheSignedInUser() {
        // The kit must be started before superappApi and superappAuth are read, since the
        // assertions below expect SuperappKit.init to have filled them.
        startVkKit()
        assertTrue(superappApi is DefaultSuperappApiBridge)
        // Logging out first clears any sign-in an earlier test left, so the empty token and
        // UserId.DEFAULT below come from this logout alone.
        VkClientAuthLib.logout()
        assertEquals("", superappAuth.getAuth().accessToken)
        assertEquals(UserId.DEFAULT, superappAuth.getAuth().userId)

        // The bridge should read back exactly this token and user 42, with no other step between
        // onAuth and getAuth.
        VkClientAuthLib.onAuth(AuthResult("token", null, UserId(42)))
        assertEquals("token", superappAuth.getAuth().accessToken)
        assertTrue(superappAuth.isLoggedIn)
        // blockingFirst waits for the first emission, and single() throws unless the list holds
        // exactly one user, so the test fails on zero or several users as well as on a wrong id.
        val users = superappApi.users.sendGetUsersShortInfo(listOf(UserId(42))).blockingFirst()
        assertEquals(UserId(42), users.single().id)
        // Logging out again keeps this sign-in from leaking into later tests.
        VkClientAuthLib.logout()
    }

    @Test
    fun v22_generatedCallCarriesItsParamsAndRejectsOutOfRangeIds() {
        // Each argument becomes a string parameter: 5 becomes "5", UserId(7) becomes "7" and true
        // becomes "1".
        val call = AppsService().appsAddToGroup(5, UserId(7), true)
        assertEquals("apps.addToGroup", call.methodName)
        assertEquals(mapOf("app_id" to "5", "group_id" to "7", "should_send_push" to "1"), call.paramsMap)
        // A null flag drops the key from paramsMap entirely rather than sending an empty value.
        assertEquals(false, AppsService().appsAddToGroup(5, UserId(7), null).paramsMap.containsKey("should_send_push"))
        // An app id of -1 is rejected while the call is built. runCatching captures the throw so
        // its type can be checked.
        val error = runCatching { AppsService().appsAddToGroup(-1, UserId(7), null) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
    }

    @Test
    fun v24_multiAccountStubsAndEntryPointParcel() {
        // The stub factory is given an empty DiComponentProvider, so it builds its component
        // without looking anything up. Its analytics id is expected to start at EMPTY.
        val component = MultiAccountComponent.STUB_FACTORY.createComponent(object : com.vk.di.component.factory.DiComponentProvider {})
        assertEquals(MultiAccountIdData.EMPTY, component.analytics.multiAccountId.value)
        // With a null field item, the test expects registrationFields to be an empty list rather
        // than a list holding null.
        val data = MultiAccountAnalytics.SendRegistrationData(null, SchemeStatSak.TypeRegistrationItem.EventType.AUTH_START, null, null as SchemeStatSak.RegistrationFieldItem?)
        assertTrue(data.registrationFields.isEmpty())

        val parcel = Parcel.obtain()
        parcel.writeParcelable(MultiAccountEntryPoint.Deeplink(true), 0)
        // setDataPosition(0) rewinds to where the write began. Without it, readParcelable would
        // start after the written data.
        parcel.setDataPosition(0)
        val read = parcel.readParcelable<MultiAccountEntryPoint>(javaClass.classLoader)
        parcel.recycle()
        assertEquals(MultiAccountEntryPoint.Deeplink(true), read)
        // Besides being equal after the round trip, a Deeplink reports "deeplink" as its value.
        assertEquals("deeplink", read!!.value)
    }

    /**
     * Comp is an empty component that serves as both the registry key and the product.
     */
    private class Comp : DiComponent

    @Test
    fun v28_diRegistryReturnsTheComponentItsFactoryMadeOnce() {
        val app = startVkKit()
        val ctx = app.diContext as DiContextImpl
        // The factory makes a new Comp on every call, so getting the same instance twice below
        // shows the context keeps the first one.
        ctx.registerComponentFactory(Comp::class, DiComponentFactoryWrapperImpl<Comp, Any, com.vk.di.ComponentKey<Any>>(DiComponentFactory { Comp() }))
        val first = app.diContext.obtainComponent(Comp::class)
        // Obtaining by KClass and by Java Class reach the same entry.
        assertSame(first, app.diContext.obtainComponent(Comp::class.java))

        val other = DiContextImpl("other", null, emptyList(), emptyList(), obtainComponentHolder)
        // Nothing is registered on the new context yet, so obtaining Comp throws
        // IllegalStateException.
        val missing = runCatching { other.obtainComponent(ComponentNodeKey(Comp::class, null)) }.exceptionOrNull()
        assertTrue(missing is IllegalStateException)
        other.registerComponentFactory(Comp::class, DiComponentFactoryWrapperImpl<Comp, Any, com.vk.di.ComponentKey<Any>>(DiComponentFactory { Comp() }))
        // The second context's factory builds its own Comp, so instances are not shared between
        // contexts.
        assertNotSame(first, other.obtainComponent(ComponentNodeKey(Comp::class, null)))
    }
}
