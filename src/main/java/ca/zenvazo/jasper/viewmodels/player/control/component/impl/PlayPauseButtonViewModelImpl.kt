/*
 * Drives a player's play/pause button from reactive streams. The latest user interaction is
 * reduced to one shared flag. That flag, paired with whether playback must stay linear, picks the
 * icon, the spoken label and hint, and the interaction sent when the button is tapped. Visibility
 * is computed separately from the scrubbing, player-state, buffering-indicator and feedback-image
 * streams, and is delivered on the UI thread. WEB_TV and ANDROID_TV follow their own rules: they
 * never show a stop icon and use their own hint texts, and on ANDROID_TV the button is never an
 * accessibility element.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * Each overridden property is assigned once in its initializer, and Kotlin runs those initializers
 * top to bottom. So isPaused must stay above every property that reads it, and hidden must stay
 * above isAccessibilityElement.
 */
@Instrumented
class PlayPauseButtonViewModelImpl(
    i18n: I18N,
    playerState: Publisher<JasperPlayerState>,
    nextUserInteraction: Publisher<JasperUserInteraction>,
    platform: JasperPlatform,
    requiresLinearPlayback: Publisher<Boolean>,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    isBufferingIndicatorHidden: Publisher<Boolean>,
    isFeedbackActionImageHidden: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {

    companion object {
        /**
         * True for every interaction other than Play, so Pause and Stop both yield true.
         */
        private fun isNotPlayInteraction(it: JasperUserInteraction): Boolean {
            return it !is JasperUserInteraction.Play
        }

        /**
         * The pair is (isPaused, requiresLinearPlayback). A false flag always gives the play icon
         * and ignores the second value. A true flag gives stop when playback must be linear and
         * pause otherwise; for example, (true, true) gives STOP_BUTTON. Each selector pairs the
         * normal image with its highlighted one.
         */
        private fun imageForState(pair: Pair<Boolean,  Boolean>): StateSelector<TrikotImageResource> {
            val isPaused = pair.first
            val requiresLinearPlayback = pair.second

            return if (!isPaused) {
                StateSelector(JasperImageResource.PLAY_BUTTON, JasperImageResource.PLAY_BUTTON_HIGHLIGHTED)
            } else {
                if (requiresLinearPlayback) {
                    StateSelector(JasperImageResource.STOP_BUTTON, JasperImageResource.STOP_BUTTON_HIGHLIGHTED)
                } else {
                    StateSelector(JasperImageResource.PAUSE_BUTTON, JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED)
                }
            }
        }

        /**
         * The TV counterpart of imageForState never picks the stop icon, so linear playback also
         * shows pause there.
         */
        private fun imageForPlayPause(isPaused: Boolean): StateSelector<TrikotImageResource> {
            return if (isPaused) StateSelector(JasperImageResource.PAUSE_BUTTON, JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED)
            else StateSelector(JasperImageResource.PLAY_BUTTON, JasperImageResource.PLAY_BUTTON_HIGHLIGHTED)
        }

        /**
         * The branches are checked in order, so on WEB_TV and ANDROID_TV a true flag reads as
         * pause even when linear playback is required, which matches the TV icon. Elsewhere,
         * (true, true) gives the stop label, (true, false) gives pause, and any false flag gives
         * play.
         */
        private fun buildAccessibilityLabel(platform: JasperPlatform, i18n: I18N, pair: Pair<Boolean, Boolean>): String {
            val isPaused = pair.first
            val requiresLinearPlayback = pair.second

            val label = if (isPaused && listOf(JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV).contains(platform)) {
                JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON
            } else if (isPaused && requiresLinearPlayback) {
                JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON
            } else if (isPaused) {
                JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON
            } else {
                JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON
            }

            return i18n.get(label)
        }

        /**
         * With a true flag, both the hint text and its announcement switch between the stop and
         * pause keys on requiresLinearPlayback. A false flag always uses the play pair.
         */
        private fun buildAccessibilityHint(i18n: I18N, pair: Pair<Boolean, Boolean>): ViewModelAccessibilityHint {
            val isPaused = pair.first
            val requiresLinearPlayback = pair.second

            val hint = if (isPaused) {
                val hintText =
                    i18n.get(if (requiresLinearPlayback) JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT else JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT)
                val announcement =
                    i18n.get(if (requiresLinearPlayback) JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT else JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT)
                ViewModelAccessibilityHint(hintText, announcement)
            } else {
                ViewModelAccessibilityHint(
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT),
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT)
                )
            }
            return hint
        }

        private fun buildTvAccessibilityHint(platform: JasperPlatform, i18n: I18N, pair: Pair<Boolean, Boolean>): ViewModelAccessibilityHint {
            val isPaused = pair.first
            val requiresLinearPlayback = pair.second
            // Only WEB_TV gets a prefix; on ANDROID_TV the hint is the suffix alone.
            val webTvPrefix = if (platform == JasperPlatform.WEB_TV) i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_WEB_TV_HINT_PREFIX) else ""
            // Both suffixes are resolved before the branch, and each uses the live non-DVR key
            // when linear playback is required.
            val pauseSuffix = if (requiresLinearPlayback) i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT) else i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT)
            val playSuffix = if (requiresLinearPlayback) i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT) else i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT)

            // The announcement key depends only on the flag, never on requiresLinearPlayback.
            val hint = if (isPaused) {
                ViewModelAccessibilityHint(
                    webTvPrefix + pauseSuffix,
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT)
                )
            } else {
                ViewModelAccessibilityHint(
                    webTvPrefix + playSuffix,
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT_CHANGE_ANNOUNCEMENT)
                )
            }

            return hint
        }

        /**
         * The tuple is (playerState, isPaused, requiresLinearPlayback). The player state is not
         * read here; its emissions only cause a new action to be built. The two flags are captured
         * as plain values, so a tap sends the interaction that matches the state at the time this
         * action was built.
         */
        private fun buildAction(
            delegate: JasperControlActionDelegate,
            impl: PlayPauseButtonViewModelImpl,
            it: Triple<JasperPlayerState, Boolean, Boolean>
        ): ViewModelAction {
            val isPaused = it.second
            val requiresLinearPlayback = it.third
            return ViewModelAction { _ ->
                delegate.onTogglePlayPause(impl.nextInteraction(isPaused, requiresLinearPlayback))
            }
        }

        /**
         * On WEB, ANDROID_TV and WEB_TV the button hides only once playback has ENDED. Other
         * platforms hide it while buffering with the indicator shown, while the scrubbing override
         * is set, or while the feedback image is visible. For example, buffering with
         * shouldHideBufferingIndicator false gives true whatever the other two values are.
         */
        private fun shouldHideControls(
            platform: JasperPlatform,
            it: NTuple4<Boolean, JasperPlayerState, Boolean, Boolean>
        ): Boolean {
            val (controlsHiddenOverride, playerState, shouldHideBufferingIndicator, isFeedbackActionImageHidden) = it
            return when(platform) {
                JasperPlatform.WEB, JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV -> playerState == JasperPlayerState.ENDED
                else -> (playerState.isBuffering() && !shouldHideBufferingIndicator) || controlsHiddenOverride || !isFeedbackActionImageHidden
            }
        }
    }

    // Keeps our internal state updated so our user interaction triggers the next progress to be pause and vise-versa
    private val isPaused = nextUserInteraction.map { isNotPlayInteraction(it) }.distinctUntilChanged().shared()

    /**
     * The TV platforms use the flag alone; all others pair it with requiresLinearPlayback so that
     * the stop icon can appear.
     */
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        if (platform in arrayOf(JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV)) {
            isPaused.map { imageForPlayPause(it) }
        } else {
            isPaused.safeCombine(requiresLinearPlayback).map { imageForState(it) }
        }
    override var accessibilityLabel: Publisher<String> = isPaused.safeCombine(requiresLinearPlayback).map {
        buildAccessibilityLabel(platform, i18n, it)
    }
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> =
        if (platform in arrayOf(JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV)) {
            // Only the TV hint drops repeated requiresLinearPlayback values before combining.
            isPaused.safeCombine(requiresLinearPlayback.distinctUntilChanged()).map { buildTvAccessibilityHint(platform, i18n, it) }
        } else {
            isPaused.safeCombine(requiresLinearPlayback).map { buildAccessibilityHint(i18n, it) }
        }
    /**
     * Each emission from any of the three sources yields a new action object carrying the current
     * flags.
     */
    override var action: Publisher<ViewModelAction> = playerState.safeCombine(isPaused, requiresLinearPlayback).map {
        buildAction(actionDelegate, this, it)
    }

    /**
     * The player state is de-duplicated before combining, and the result is moved onto the UI
     * thread by observeOn.
     */
    override var hidden: Publisher<Boolean> = hideControlsWhileScrubbing
        .safeCombine(playerState.distinctUntilChanged(), isBufferingIndicatorHidden, isFeedbackActionImageHidden)
        .map {
            shouldHideControls(platform, it)
        }.observeOn(UIThreadDispatchQueue())

    /**
     * Returns the interaction the current icon stands for: (true, true) gives Stop, (true, false)
     * gives Pause, and a false flag gives Play.
     */
    private fun nextInteraction(isCurrentlyPaused: Boolean, isLinearPlayback: Boolean): JasperUserInteraction {
        return if (isCurrentlyPaused && isLinearPlayback) JasperUserInteraction.Stop else if (isCurrentlyPaused) JasperUserInteraction.Pause else JasperUserInteraction.Play
    }

    /**
     * ANDROID_TV always opts out; other platforms pass the accessibility intent and the hidden
     * stream built above to the shared helper.
     */
    override var isAccessibilityElement: Publisher<Boolean> = when (platform) {
        JasperPlatform.ANDROID_TV -> just(false)
        else -> isAccessibilityElement(shouldBeAccessible, hidden)
    }
}
