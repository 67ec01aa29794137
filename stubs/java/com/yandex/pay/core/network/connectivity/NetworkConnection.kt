// Stand-in: the device's network connectivity, as the platform reports it.
package com.yandex.pay.core.network.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The device's connectivity: Initial until the platform reports a change. */
public class NetworkConnection(private val context: Context) {
    internal val mutableState = MutableStateFlow<State>(State.Initial)
    public val state: StateFlow<State> = mutableState

    /** Whether a network is up now. */
    public fun isConnected(): Boolean =
        context.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null

    /** A connectivity report. */
    public sealed interface State {
        public object Initial : State
        public object Available : State
        public object Lost : State
    }
}

/** Listens to the platform's connectivity reports while subscribed. */
public class NetworkConnectionObserver(private val context: Context, private val connection: NetworkConnection) {
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            connection.mutableState.value = NetworkConnection.State.Available
        }

        override fun onLost(network: Network) {
            connection.mutableState.value = NetworkConnection.State.Lost
        }
    }
    private var subscribed = false

    public fun subscribe() {
        if (subscribed) return
        context.getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(callback)
        subscribed = true
    }

    public fun unsubscribe() {
        if (!subscribed) return
        context.getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(callback)
        subscribed = false
    }
}
