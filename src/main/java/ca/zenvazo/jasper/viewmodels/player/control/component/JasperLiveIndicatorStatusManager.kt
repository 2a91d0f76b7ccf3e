/*
 * Exposes a stream telling whether live playback is at the live edge.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component

import org.reactivestreams.Publisher

interface JasperLiveIndicatorStatusManager {
    val isOnLiveEdge: Publisher<Boolean>
}
