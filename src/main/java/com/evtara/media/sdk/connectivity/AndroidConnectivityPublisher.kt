package com.evtara.media.sdk.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl

/**
 * The default network's kind while subscribed: read once on the first subscription, then followed
 * through the system's default-network callback; NONE when there is no default network.
 */
class AndroidConnectivityPublisher(context: Context) : BehaviorSubjectImpl<ConnectivityState>() {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            refresh(networkCapabilities.toConnectivityState())
        }

        override fun onLost(network: Network) {
            refresh(ConnectivityState.NONE)
        }
    }

    private fun refresh(state: ConnectivityState) {
        if (state != value) {
            value = state
        }
    }

    override fun onFirstSubscription() {
        super.onFirstSubscription()
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        refresh(capabilities?.toConnectivityState() ?: ConnectivityState.NONE)
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onNoSubscription() {
        super.onNoSubscription()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}

/**
 * Any capability set without Wi-Fi, Ethernet, or VPN transport that is not carried over cellular, even none, reports CELLULAR.
 */
internal fun NetworkCapabilities.toConnectivityState(): ConnectivityState = when {
    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            (hasTransport(NetworkCapabilities.TRANSPORT_VPN) &&
                    !hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) -> ConnectivityState.WIFI
    else -> ConnectivityState.CELLULAR
}
