package com.evtara.media.sdk.connectivity

import android.net.NetworkCapabilities

import com.dralanor.trikot.http.connectivity.ConnectivityState

/**
 * Any capability set without Wi-Fi, Ethernet or VPN transport, even none, reports CELLULAR.
 */
internal fun NetworkCapabilities.toConnectivityState(): ConnectivityState = when {
    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> ConnectivityState.WIFI
    else -> ConnectivityState.CELLULAR
}
