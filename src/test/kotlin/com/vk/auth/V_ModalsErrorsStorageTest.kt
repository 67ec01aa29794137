/*
 * Covers three areas. The v10 test opens the already-bound bottom sheet with a `SignUpRouter` that
 * records its routes. The v16 tests check how `DefaultCommonApiErrorFactory` maps exceptions to
 * error strategies, and that `FullscreenErrorView`'s retry button calls its dismiss action. The
 * v18 test checks that creating `VkEncryptedKeyValueStorage` moves "access_token" out of the plain
 * `VKPreferencesKeyValueStorage` once and leaves other keys where they are.
 */
package com.vk.auth

import android.widget.FrameLayout
import android.widget.TextView
import com.vk.api.sdk.VKPreferencesKeyValueStorage
import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.commonerror.error.api.OauthRawError
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.commonerror.factory.DefaultCommonApiErrorFactory
import com.vk.auth.commonerror.fullscreen.FullscreenErrorView
import com.vk.auth.commonerror.strategy.AlertApiErrorStrategy
import com.vk.auth.commonerror.strategy.FullscreenApiErrorStrategy
import com.vk.auth.commonerror.strategy.SkipApiErrorStrategy
import com.vk.auth.commonerror.uierrors.UiErrorData
import com.vk.auth.encryptedprefs.VkEncryptedKeyValueStorage
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SupportReason
import com.vk.auth.oauth.ui.sberAlreadyBoundModal
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.core.api.models.AuthAnswer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException

/** V10 already-bound modals, V16 API error UI, V18 encrypted key storage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V_ModalsErrorsStorageTest {

    @Test
    fun v10_alreadyBoundModalSendsToPhoneEntryOrSupport() {
        val activity = authActivity()
        // Routes are recorded in the order of the taps.
        val opened = ArrayList<Any>()
        val router = object : SignUpRouter {
            override fun openEnterPhone() { opened += "phone" }
            override fun openSupport(reason: SupportReason) { opened += reason }
        }
        sberAlreadyBoundModal(router).open(activity)
        idle()
        // The sheet is found by its fragment tag; the cast and `!!` calls fail the test if it is
        // missing or has no window.
        val sheet = activity.supportFragmentManager.findFragmentByTag("SberVkIDAlreadyBound") as androidx.fragment.app.DialogFragment
        val root = sheet.dialog!!.window!!.decorView
        assertTrue(viewWithText(root, activity.getString(com.vk.auth.common.R.string.vk_auth_id_already_bound_to_another_sber_id_modal_title)) != null)
        // The support button is looked up before the other tap, and the expected list is phone
        // entry first, then the support reason.
        val support = viewWithText(root, "Contact support")!!
        viewWithText(root, "Use another number")!!.performClick()
        support.performClick()
        assertEquals(listOf("phone", SupportReason.AlreadyUsedPhone(true, "")), opened)
    }

    @Test
    fun v16_errorsMapToTheirScreensAndTheFullscreenErrorRetries() {
        val app = RuntimeEnvironment.getApplication()
        val factory = DefaultCommonApiErrorFactory(app)
        // A `RuntimeException` whose cause is an `IOException` must map to the full-screen offline
        // error.
        val offline = factory.create(RuntimeException(IOException("down"))) as FullscreenApiErrorStrategy
        assertEquals("No internet connection", offline.title)

        val activity = authActivity()
        var dismissed = 0
        // The dismiss action counts its calls, so one tap on try again must give exactly 1.
        val view = FullscreenErrorView(activity, UiErrorData.Fullscreen(offline.title, offline.message)) { dismissed++ }
        activity.setContentView(FrameLayout(activity).apply { addView(view) })
        assertEquals(offline.message, view.findViewById<TextView>(com.vk.auth.commonerror.R.id.fullscreen_error_message).text)
        view.findViewById<TextView>(com.vk.auth.commonerror.R.id.fullscreen_error_try_again_button).performClick()
        assertEquals(1, dismissed)
    }

    @Test
    fun v16_apiErrorRules() {
        val factory = DefaultCommonApiErrorFactory(RuntimeEnvironment.getApplication())
        // code 14 is skipped whatever the server asks
        assertTrue(factory.create(VKApiExecutionException(14, "auth.validate", "captcha", viewType = ApiErrorViewType.ALERT)) is SkipApiErrorStrategy)
        // A code 5 error with subcode 3 must become an alert whose raw error keeps the subcode.
        val alert = factory.create(VKApiExecutionException(5, "auth.validate", "bad", subcode = 3)) as AlertApiErrorStrategy
        assertEquals(3, (alert.rawError as VkRawError).subcode)
        // an OAuth answer without error_code keeps its own fields; one with it is read as an API error
        val oauth = factory.create(AuthException.DetailedAuthException(AuthAnswer(JSONObject("""{"error":"invalid_client","error_description":"no"}"""))))
        assertEquals("no", (oauth.rawError as OauthRawError).errorDescription)
        // Here the "error" field holds a whole API error encoded as a JSON string, and its
        // `error_code` 9 must come out as the raw error's code.
        val inner = JSONObject("""{"error_code":9,"error_msg":"flood","method":"auth.x"}""").toString()
        val api = factory.create(AuthException.DetailedAuthException(AuthAnswer(JSONObject().put("error", inner))))
        assertEquals(9, (api.rawError as VkRawError).code)
    }

    @Test
    fun v18_tokenKeysMoveIntoEncryptedStorageOnce() {
        val app = RuntimeEnvironment.getApplication()
        val plain = VKPreferencesKeyValueStorage(app)
        plain.put("access_token", "t1")
        plain.put("other", "kept")
        // Creating the storage moves "access_token" from plain storage into encrypted storage;
        // "other" stays plain and is not readable through the encrypted storage.
        val storage = VkEncryptedKeyValueStorage(app)
        assertEquals("t1", storage.get("access_token"))
        assertNull(plain.get("access_token"))
        assertEquals("kept", plain.get("other"))
        assertNull(storage.get("other"))

        // A value written to plain storage after the move is not moved again: a fresh encrypted
        // storage still reads "t2".
        storage.put("access_token", "t2")
        plain.put("access_token", "again")
        assertEquals("t2", VkEncryptedKeyValueStorage(app).get("access_token"))
        // Removing the key leaves nothing to read.
        storage.remove("access_token")
        assertNull(storage.get("access_token"))
    }
}
