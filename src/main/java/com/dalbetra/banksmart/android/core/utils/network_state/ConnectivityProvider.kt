/*
 * Reports whether the active network offers internet capability and pushes each change to
 * registered listeners. The system network callback is registered when the first listener is added
 * and unregistered when a removal empties the list. Each listener receives the current state at
 * once when added, then again whenever the default network becomes available or is lost.
 */
package com.dalbetra.banksmart.android.core.utils.network_state

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Tells whether the device has a working network and notifies listeners when that changes
 * (used by the splash and the SMS/error page to choose between the no-internet and the server
 * error).
 */
class ConnectivityProvider private constructor(context: Context) {

    enum class NetworkState { CONNECTED, NOT_CONNECTED }

    interface ConnectivityStateListener {
        fun onStateChanged(state: NetworkState)
    }

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val listeners = mutableListOf<ConnectivityStateListener>()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = dispatch()
        override fun onLost(network: Network) = dispatch()
    }

    /**
     * Read afresh on each access. No active network gives null capabilities and so NOT_CONNECTED,
     * as does a network without the internet capability.
     */
    val networkState: NetworkState
        get() {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            return if (capabilities != null &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            ) NetworkState.CONNECTED else NetworkState.NOT_CONNECTED
        }

    fun addListener(listener: ConnectivityStateListener) {
        synchronized(listeners) {
            // The callback is registered when the list is empty, that is, for the first listener;
            // later listeners share it.
            if (listeners.isEmpty()) connectivityManager.registerDefaultNetworkCallback(callback)
            listeners.add(listener)
        }
        // Called outside the lock, so a new listener learns the current state without waiting for
        // a network change.
        listener.onStateChanged(networkState)
    }

    fun removeListener(listener: ConnectivityStateListener) {
        synchronized(listeners) {
            listeners.remove(listener)
            // Once the last listener leaves, the system callback is unregistered.
            if (listeners.isEmpty()) connectivityManager.unregisterNetworkCallback(callback)
        }
    }

    private fun dispatch() {
        val state = networkState
        // The state is read once and the list copied under the lock. Calls run on the copy outside
        // the lock, so a listener may add or remove listeners while being notified.
        synchronized(listeners) { listeners.toList() }.forEach { it.onStateChanged(state) }
    }

    companion object {
        @JvmStatic
        fun createProvider(context: Context): ConnectivityProvider = ConnectivityProvider(context)
    }
}
