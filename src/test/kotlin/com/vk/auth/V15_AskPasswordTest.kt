/*
 * Checks that the need-password router starts the ask-password activity with the requested data
 * and tracking extras, and that each data type survives parceling. The router is built on a helper
 * activity, and the started intent is read back through Robolectric's shadow. The data extra is
 * then written to a fresh Parcel and read back, so the assertions compare restored fields, not the
 * object that was passed in.
 */
package com.vk.auth

import android.os.Parcel
import com.vk.auth.delegates.password.VkNeedPasswordRouter
import com.vk.auth.ui.password.askpassword.VkAskPasswordActivity
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.ui.password.askpassword.VkExtendSilentTokenData
import com.vk.auth.ui.password.askpassword.VkcMigrationPasswordForLoginData
import com.vk.silentauth.SilentTokenProviderInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** V15 ask-password: the need-password router opens the ask-password screen with what is asked for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V15_AskPasswordTest {

    /**
     * Writes data as a parcelable, rewinds to position 0 and reads it back with T's class loader.
     * The rewind is needed because reading starts at the current position, which sits at the end
     * after writing.
     */
    private inline fun <reified T> roundTrip(data: VkAskPasswordData): T {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(data, 0)
        parcel.setDataPosition(0)
        return parcel.readParcelable<VkAskPasswordData>(T::class.java.classLoader) as T
    }

    @Test
    fun v15_routerOpensTheAskPasswordScreenWithTheSilentTokenData() {
        val activity = authActivity()
        val tracking = listOf(RegistrationTrackingElement("screen", "fast_login"))
        val data = VkExtendSilentTokenData("silent-7", "uuid-7", listOf(SilentTokenProviderInfo(1, "com.vk.app")))
        // The lambda supplies the tracking list, which must come back unchanged as the
        // KEY_TRACKING extra.
        VkNeedPasswordRouter(activity) { tracking }.openEnterPassword(data)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(VkAskPasswordActivity::class.java.name, intent.component!!.className)
        // The extra is round-tripped, so the fields compared are the ones restored from a parcel.
        val sent = roundTrip<VkExtendSilentTokenData>(intent.getParcelableExtra(VkAskPasswordActivity.KEY_DATA)!!)
        assertEquals("uuid-7", sent.silentTokenUuid)
        assertEquals(listOf(SilentTokenProviderInfo(1, "com.vk.app")), sent.silentTokenProviderInfoItems)
        assertEquals(tracking, intent.getParcelableArrayListExtra<RegistrationTrackingElement>(VkAskPasswordActivity.KEY_TRACKING))
    }

    @Test
    fun v15_migrationDataKeepsItsSessionAndAnAbsentUser() {
        val activity = authActivity()
        // A null tracking supplier leaves the tracking extra absent, which the next assertion
        // checks as null.
        VkNeedPasswordRouter(activity, null).openEnterPassword(VkcMigrationPasswordForLoginData("sid-9", null))
        val intent = shadowOf(activity).nextStartedActivity
        assertNull(intent.getParcelableArrayListExtra<RegistrationTrackingElement>(VkAskPasswordActivity.KEY_TRACKING))
        val sent = roundTrip<VkcMigrationPasswordForLoginData>(intent.getParcelableExtra(VkAskPasswordActivity.KEY_DATA)!!)
        assertEquals("sid-9", sent.sid)
        assertNull(sent.user)
        // A user with a login is round-tripped directly, without the router, so the non-null user
        // case is covered too.
        val withUser = roundTrip<VkcMigrationPasswordForLoginData>(VkcMigrationPasswordForLoginData("s", VkAskPasswordData.User("Anna K", null, "anna")))
        assertEquals("anna", withUser.user!!.login)
    }
}
