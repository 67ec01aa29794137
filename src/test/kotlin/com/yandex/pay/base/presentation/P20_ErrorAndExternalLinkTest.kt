package com.yandex.pay.base.presentation

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.RecordingRouter
import com.yandex.pay.base.presentation.features.error.ErrorViewModel
import com.yandex.pay.base.presentation.features.externallink.ExternalLinkUiState
import com.yandex.pay.base.presentation.features.externallink.ExternalLinkViewModel
import com.yandex.pay.idleMain
import com.yandex.pay.storeConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P20: the external page opens the page it is given, and the error screen leads back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P20_ErrorAndExternalLinkTest {
    @Test
    fun p20_externalLinkOpensItsPageAndErrorLeadsBack() {
        val router = RecordingRouter()
        val page = ExternalLinkViewModel(storeConfig(), SavedStateHandle(mapOf("url" to "https://shop.example/terms")), router)
        idleMain()
        assertEquals(ExternalLinkUiState.OpenUrl("https://shop.example/terms"), page.store.stateFlow.value)

        ErrorViewModel(storeConfig(), router).onBackPressed()
        idleMain()
        assertEquals(listOf("back"), router.calls)
    }

    @Test
    fun anExternalLinkWithoutAPageClosesItself() {
        val router = RecordingRouter()
        val page = ExternalLinkViewModel(storeConfig(), SavedStateHandle(), router)
        idleMain()
        assertEquals(ExternalLinkUiState.Initial, page.store.stateFlow.value)
        assertEquals(listOf("back"), router.calls)
    }
}
