/*
 * Drives the TV ad overlay by turning player state transitions into an ad-playing flag and hiding
 * the overlay whenever that flag is false. It builds a counter label from ad position and total,
 * and a remaining-time label from current time and duration. It joins the two label texts into one
 * accessibility label. Remote play/pause and skip-break requests go to the callbacks passed in.
 * The skip button's visibility combines the overlay's hidden stream with whether the break can be
 * skipped.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.impl.SkipBreaksButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerTvOSAdOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class PlayerTvOSAdOverlayViewModelImpl(
    i18N: I18N,
    playerState: Publisher<JasperPlayerState>,
    adPosition: Publisher<Int>,
    adBreakTotalAds: Publisher<Int>,
    adCurrentTime: Publisher<Long>,
    adDuration: Publisher<Long>,
    adBreakSkippable: Publisher<Boolean>,
    playAction: () -> Unit,
    pauseAction: () -> Unit,
    skipAdBreakAction: () -> Unit,
): MutableViewModel(), JasperPlayerTvOSAdOverlayViewModel {

    // A pause that directly follows ad playback still counts as ad playback
    private val adPlaying: Publisher<Boolean> = playerState.withPreviousValue().map { (previous, current) ->
        when (current) {
            JasperPlayerState.PLAYING -> false
            JasperPlayerState.PLAYING_AD -> true
            JasperPlayerState.PAUSED_AD -> true
            // Previous is the state emitted just before this one, so PLAYING_AD then PAUSED gives
            // true, while PLAYING then PAUSED gives false.
            JasperPlayerState.PAUSED -> previous == JasperPlayerState.PLAYING_AD
            else -> false
        }
    }


    /**
     * The skip button reads this publisher once while the class is being built, so assigning a new
     * value here later does not change the skip button's visibility.
     */
    override var hidden: Publisher<Boolean> = adPlaying.reverse()

    override val adBreakCounterLabel: LabelViewModel = label {
        // Position 0 is filtered out, so no counter text appears until a non-zero position arrives
        // and the total has also emitted; position 2 with total 3 fills the translation with "2"
        // and "3".
        text = adPosition
            .filter { it != 0 }
            .safeCombine(adBreakTotalAds)
            .map { (position, totalAds) ->
                i18N.t(
                    JasperKWordTranslation.AD_COUNT_LABEL,
                    "position" to position.toString(),
                    "total" to totalAds.toString()
                )
            }

        // A break with a total of 0 or 1 ads hides the counter, so a single-ad break shows no "1
        // of 1".
        hidden = adBreakTotalAds.map {
            it <= 1
        }
    }

    override val adBreakRemainingTimeLabel: LabelViewModel = label {
        text = adCurrentTime.safeCombine(adDuration).map { (time, duration) ->
            val remainingTime = duration - time

            // Remaining time is duration minus current time, in whatever unit those streams use;
            // duration 30 and time 12 give 18. That value is passed both as a count argument,
            // truncated to Int, and as the named text value.
            i18N.t(
                JasperKWordTranslation.AD_REMAINING_TIME,
                remainingTime.toInt(),
                "remainingTime" to remainingTime.toString()
            )
        }
    }

    override val accessibilityContainer = MutableViewModel().apply {
        accessibilityElement = just(true)
        // Emits only once both label texts have emitted, and joins them as "counter, remaining
        // time". Because the counter text waits for a non-zero position, this label waits for it
        // as well.
        accessibilityLabel = adBreakCounterLabel.text.safeCombine(adBreakRemainingTimeLabel.text).map { (counter, remainingTime) ->
            "$counter, $remainingTime"
        }
    }

    override val onRemotePlayPauseAction = ViewModelAction {
        // Reads the player state once when the action runs. Only PLAYING_AD triggers pause; every
        // other state, including PAUSED_AD, triggers play.
        Promise.from(playerState).onSuccess {
            when (it) {
                JasperPlayerState.PLAYING_AD -> {
                    pauseAction()
                }
                else -> {
                    playAction()
                }
            }
        }
    }

    override val adBreakSkipButton: JasperSkipBreaksButtonViewModel = SkipBreaksButtonViewModelImpl(
        i18n = i18N,
        useShortText = just(false),
        action = just(
            ViewModelAction {
                skipAdBreakAction()
            }
        ),
        skipMessage = just(i18N.t(JasperKWordTranslation.AD_SKIP_BREAK_BUTTON)),
        isAccessibilityElement = just(true)
    ).apply {
        // Hidden whenever the overlay is hidden or the break is not skippable; a skippable break
        // that is playing shows the button.
        hidden = this@PlayerTvOSAdOverlayViewModelImpl.hidden.safeCombine(adBreakSkippable).map { (isHidden, isSkippable) ->
            isHidden || !isSkippable
        }
    }
}
