/*
 * Computes, as a Boolean publisher, whether the AirPlay button should be hidden, for both the real
 * button and a fake one. Scrubbing is checked first. When scrubbing does not hide the button, live
 * status, AirPlay availability, floating mode and the live/VOD AirPlay settings decide. If the
 * button is still visible after that, the content-metadata ad rule decides, with its meaning
 * flipped for the fake button. The result drops repeated values and is delivered on the UI thread
 * queue.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.player.KorePlayerProperties
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

fun shouldHideAirplayButton(
    isLive: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    korePlayerProperties: KorePlayerProperties,
    isFakeButton: Boolean
): Publisher<Boolean> {
    // switchMap swaps inner streams, so the combined player streams are ignored while scrubbing
    // hides the controls and are subscribed again once the flag turns false.
    val hiddenByPlayerState = hideControlsWhileScrubbing
        .switchMap { hideControlsWhileScrubbing ->
            if (hideControlsWhileScrubbing) {
                just(true)
            } else {
                isLive.safeCombine(
                    korePlayerProperties.isAirplayAvailable,
                    korePlayerProperties.isFloating
                ).map {
                    val isLive = it.first
                    val isAirplayAvailable = it.second
                    val isFloating = it.third

                    // This reduces to hidden when live with AirPlay disabled for live, when VOD
                    // with it disabled for VOD, when AirPlay is unavailable, or when floating; for
                    // example live, enabled for live, available and not floating gives false.
                    !(
                        !isLive ||
                            (
                                isLive &&
                                    korePlayerProperties.configuration.playerConfiguration?.airplay.isEnabledForLive()
                                )
                        ) ||
                        !(
                            isLive ||
                                (
                                    !isLive &&
                                        korePlayerProperties.configuration.playerConfiguration?.airplay.isEnabledForVOD()
                                    )
                            ) ||
                        !isAirplayAvailable ||
                        isFloating
                }
            }
        }
    val preventedByAdRule = korePlayerProperties.contentMetadata.filterValue().map { contentMetadata ->
        contentMetadata.shouldPreventAirplayPlaybackBecauseOfAdRule(korePlayerProperties.configuration)
    }
    // A true from the player-state check wins outright, and only a false hands the decision to the
    // ad rule.
    return hiddenByPlayerState
        .switchMap { hidden ->
            if (hidden) {
                just(true)
            } else {
                // The real button hides where the ad rule prevents AirPlay; the fake one shows there instead.
                preventedByAdRule.map {
                    if (isFakeButton) {
                        !it
                    } else {
                        it
                    }
                }
            }
        }
        .distinctUntilChanged()
        .observeOn(UIThreadDispatchQueue())
}
