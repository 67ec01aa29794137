/*
 * Builds the network snackbar view model over a NetworkConnection and sets its state by hand
 * through mutableState, checking that the store's hasConnections flag follows each change.
 * idleMain runs pending main-looper work after each step, so the flag is read only after the
 * update has been processed.
 */
package com.yandex.pay.base.presentation

import com.yandex.pay.RecordingRouter
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackBarViewModel
import com.yandex.pay.core.network.connectivity.NetworkConnection
import com.yandex.pay.core.network.connectivity.NetworkConnectionObserver
import com.yandex.pay.idleMain
import com.yandex.pay.storeConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** P17: the activity's network snackbar follows the device's connectivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class P17_ActivityInfrastructureTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun p17_snackbarStateFollowsConnectivity() {
        val connection = NetworkConnection(context)
        val viewModel = NetworkSnackBarViewModel(storeConfig(), RecordingRouter(), NetworkConnectionObserver(context, connection), connection)
        idleMain()
        // Before any manual change, the connection counts as available.
        assertTrue(viewModel.store.stateFlow.value.hasConnections)

        // Lost clears the flag, and Available on the next step sets it again, so a loss does not
        // stick.
        connection.mutableState.value = NetworkConnection.State.Lost
        idleMain()
        assertFalse(viewModel.store.stateFlow.value.hasConnections)

        connection.mutableState.value = NetworkConnection.State.Available
        idleMain()
        assertTrue(viewModel.store.stateFlow.value.hasConnections)
    }
}
