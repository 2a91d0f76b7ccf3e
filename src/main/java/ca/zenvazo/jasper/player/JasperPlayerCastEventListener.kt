/*
 * Receives cast connection, cast player, device availability and subscription navigation events;
 * every method defaults to doing nothing, so implementers override only what they need.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastState

interface JasperPlayerCastEventListener {
    fun onCastConnectionStateChanged(state: JasperCastState) = Unit

    fun onCastPlayerStateChanged(state: JasperCastPlayerState) = Unit

    fun onDevicesAreAvailableChanged(devicesAreAvailable: Boolean) = Unit

    fun handleNavigationToSubscription(contentId: String) = Unit
}
