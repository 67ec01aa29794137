/*
 * Writes a `PasskeyCheckInfo` to a `Parcel` and reads it back, checking that all fields survive,
 * and compares two passkey error states.
 */
package com.vk.auth

import android.os.Parcel
import com.vk.auth.passkey.PasskeyAlternative
import com.vk.auth.passkey.PasskeyCheckContentState
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.passkey.web.PasskeyWebAuthScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** V8 passkey: the screen's arguments survive the trip to the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V8_PasskeyTest {

    @Test
    fun v8_passkeyCheckArgumentsRoundTripAndTheErrorStatesDiffer() {
        // `forSdkFlow(true)` and `fromFlowType(true)` are expected to give `RESTORE` and
        // `PASSKEY_ONLY`, as the assertions after the round trip check.
        val info = PasskeyCheckInfo("+7 900 000-00-12", "sid-3", PasskeyAlternative.forSdkFlow(true), PasskeyWebAuthScreen.fromFlowType(true), true)
        val parcel = Parcel.obtain()
        info.writeToParcel(parcel, 0)
        // The parcel is rewound before reading; without this, reading would start at the end of
        // the written data.
        parcel.setDataPosition(0)
        val read = PasskeyCheckInfo.createFromParcel(parcel)
        // Equality covers the whole object, and the two checks below pin the enum values.
        assertEquals(info, read)
        assertEquals(PasskeyAlternative.RESTORE, read.alternative)
        assertEquals(PasskeyWebAuthScreen.PASSKEY_ONLY, read.passkeyWebScreen)

        val only = PasskeyCheckContentState.Error.OnlyPasskeyAuthAvailable
        val other = PasskeyCheckContentState.Error.AlternativeAuthAvailable
        // Both error states share a title and differ only in the alternative button's text.
        assertEquals(only.titleResId, other.titleResId)
        assertNotEquals(only.alternativeButtonTextId, other.alternativeButtonTextId)
    }
}
