package org.valtevan.mobileapp.android.network

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.network.SSO.SSOApiClient
import org.valtevan.mobileapp.android.network.SSO.response.ConfirmCreateUserResponse
import org.valtevan.mobileapp.android.network.SSO.response.LoginResponse
import org.valtevan.mobileapp.android.network.Valtevan.ValtevanApiClient
import org.valtevan.mobileapp.android.network.Valtevan.response.destitutes.DestituteResponse

/** The servers' answers that the jobs rest on, as the app's clients receive them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerRulesTest {
    @Before
    fun pointAtStandIns() = StandIns.pointAppAtThisMachine()

    @Test
    fun childDetailsByIdAndUnknownIdIsAnError() {
        var details: DestituteResponse? = null
        var error: Throwable? = null
        ValtevanApiClient().getDestitute("101", { details = it }, { error = it })
        // Only this call's error is expected here. If the first call failed instead, details would
        // stay null and the wait would run out.
        ValtevanApiClient().getDestitute("999", { }, { error = it })
        StandIns.idleUntil { details != null && error != null }
        assertEquals(101, details!!.id)
        assertNotNull(details!!.letterBody)
        assertNotNull(error)
    }

    @Test
    fun wrongPasswordAndUnknownCodeAnswerTheServersError() {
        var login: LoginResponse? = null
        var confirm: ConfirmCreateUserResponse? = null
        // The refusals arrive through the success callbacks as objects with success false and an
        // error message, so the error callbacks are left empty.
        SSOApiClient().doLogin("anna@charity.example", "wrong", { login = it }, { })
        SSOApiClient().confirmUser("no-such-code", { confirm = it }, { })
        StandIns.idleUntil { login != null && confirm != null }
        assertFalse(login!!.success)
        assertEquals("Неверный e-mail или пароль", login!!.errorMsg)
        assertFalse(confirm!!.success)
        assertEquals("Неизвестный код подтверждения", confirm!!.errorMsg)
    }
}
