/*
 * Drives the TV overlay shown during an ad break. Player state decides whether the overlay is
 * visible. Ad position, ad count, elapsed time and duration streams feed localized counter and
 * remaining-time labels, which are also joined into one accessibility label. The remote play/pause
 * action reads the player state to pick the pause or play callback.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerTvAdOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperPlayerTvAdOverlayViewModelImpl(
    i18N: I18N,
    playerState: Publisher<JasperPlayerState>,
    adBreakAdPosition: Publisher<Int>,
    adBreakTotalAds: Publisher<Int>,
    adBreakCurrentTime: Publisher<Long>,
    adBreakDuration: Publisher<Long>,
    playAction: () -> Unit,
    pauseAction: () -> Unit
) : MutableViewModel(), JasperPlayerTvAdOverlayViewModel {
    /**
     * Each state is paired with the one before it so a PAUSED state can be told apart: PLAYING_AD
     * then PAUSED gives true, while PLAYING then PAUSED gives false.
     */
    private val isPlayingAd: Publisher<Boolean> = playerState.withPreviousValue().map { (previousPlayerState, currentPlayerState) ->
        return@map when (currentPlayerState) {
            JasperPlayerState.PLAYING_AD,
            JasperPlayerState.PAUSED_AD -> true
            // A pause that directly follows ad playback is still part of the ad break
            JasperPlayerState.PAUSED -> previousPlayerState == JasperPlayerState.PLAYING_AD
            else -> false
        }
    }

    override var hidden: Publisher<Boolean> = isPlayingAd.reverse()
    override val adBreakCounterLabel = label {
        // Positions equal to the no-ad marker are dropped, so that marker is never formatted into
        // the counter text.
        text = adBreakAdPosition
            .filter { it != JasperAdContent.noAd.positionInAdBreak }
            .safeCombine(adBreakTotalAds)
            .map { (adPosition, totalAds) ->
                i18N.t(
                    JasperKWordTranslation.AD_COUNT_LABEL,
                    "position" to adPosition.toString(),
                    "total" to totalAds.toString()
                )
            }
        // A break with zero or one ad shows no counter.
        hidden = adBreakTotalAds.map { it <= 1 }
    }
    override val adBreakRemainingTimeLabel: LabelViewModel = label {
        text = adBreakCurrentTime
            .safeCombine(adBreakDuration)
            .map { (currentTime, duration) ->
                val remainingTime = duration - currentTime
                // The remaining time is a raw difference passed to the translation without
                // formatting: a duration of 30000 and a current time of 12000 give 18000.
                i18N.t(JasperKWordTranslation.AD_REMAINING_TIME, "remainingTime" to remainingTime.toString())
            }
    }

    override val accessibilityContainer: MutableViewModel = MutableViewModel().apply {
        accessibilityElement = just(true)
        // This reuses both label publishers, so it follows the same filtering and combining as the
        // visible labels.
        accessibilityLabel = adBreakCounterLabel.text
            .safeCombine(adBreakRemainingTimeLabel.text)
            .map { "${it.first}, ${it.second}" }
    }
    override val onRemotePlayPauseAction = ViewModelAction {
        // Any state other than PLAYING_AD, including PAUSED_AD and PAUSED, leads to playAction.
        Promise.from(playerState).onSuccess { currentState ->
            if (currentState == JasperPlayerState.PLAYING_AD) {
                pauseAction()
            } else {
                playAction()
            }
        }
    }
}
