/*
 * Drives a cast play/pause button from the current play-button action and a linear-playback flag.
 * The image and the accessibility hint combine both streams, while the label and the tap action
 * depend on the action alone. PLAY and RESTART decide the image and hint first; only for other
 * actions does linear playback switch pause to stop. RESTART taps go to the restart action and
 * every other tap goes to the toggle action.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.cast.JasperCastPlayButtonAction

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class WebCastPlayPauseButtonViewModelImpl(
    i18n: I18N,
    requiresLinearPlayback: Publisher<Boolean>,
    playButtonAction: Publisher<JasperCastPlayButtonAction>,
    onTogglePlayPause: ViewModelAction,
    onRestartAction: ViewModelAction
) :
    MutableButtonViewModel() {
    /**
     * safeCombine pairs the latest action with the latest flag, so the image changes when either
     * input changes.
     */
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = playButtonAction.safeCombine(requiresLinearPlayback)
        .map(::imageResourceFor)
    /**
     * Only the action is used here, so for PAUSE under linear playback the label keeps the pause
     * wording while the image and hint show stop.
     */
    override var accessibilityLabel: Publisher<String> = playButtonAction
        .map { accessibilityLabelFor(i18n, it) }
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = playButtonAction
        .safeCombine(requiresLinearPlayback)
        .map { accessibilityHintFor(i18n, it) }

    /**
     * Re-emits the chosen ViewModelAction each time the play-button action changes, so a tap
     * always uses the latest choice.
     */
    override var action: Publisher<ViewModelAction> = playButtonAction.map {
        actionFor(
            onRestartAction,
            onTogglePlayPause,
            it
        )
    }

    private fun accessibilityHintFor(i18n: I18N, it: Pair<JasperCastPlayButtonAction, Boolean>): ViewModelAccessibilityHint {
        val action = it.first
        val requiresLinearPlayback = it.second
        // The branch order matters: PLAY and RESTART are checked before the flag, so
        // requiresLinearPlayback only affects the remaining action, PAUSE, choosing the stop hint
        // over the pause hint.
        return when {
            action == JasperCastPlayButtonAction.PLAY -> ViewModelAccessibilityHint(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT),
                hintAnnouncement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT)
            )
            action == JasperCastPlayButtonAction.RESTART -> ViewModelAccessibilityHint(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON),
                hintAnnouncement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON_HINT_ANNOUNCEMENT)
            )
            requiresLinearPlayback -> ViewModelAccessibilityHint(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT),
                hintAnnouncement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT)
            )
            else -> ViewModelAccessibilityHint(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT),
                hintAnnouncement = i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT)
            )
        }
    }

    private fun accessibilityLabelFor(
        i18n: I18N,
        it: JasperCastPlayButtonAction
    ) = when (it) {
        JasperCastPlayButtonAction.PLAY -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
        JasperCastPlayButtonAction.RESTART -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON)
        JasperCastPlayButtonAction.PAUSE -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)
    }

    private fun actionFor(
        onRestartAction: ViewModelAction,
        onTogglePlayPause: ViewModelAction,
        it: JasperCastPlayButtonAction
    ) = when (it) {
        // PLAY and PAUSE share the toggle action. Only RESTART gets its own callback.
        JasperCastPlayButtonAction.RESTART -> onRestartAction
        else -> onTogglePlayPause
    }

    private fun imageResourceFor(
        it: Pair<JasperCastPlayButtonAction, Boolean>
    ): StateSelector<TrikotImageResource> {
        val action = it.first
        val requiresLinearPlayback = it.second
        // Same order as the hint. Example: (PLAY, true) gives the play images, (PAUSE, true) gives
        // the stop images, and (PAUSE, false) gives the pause images.
        return when {
            action == JasperCastPlayButtonAction.PLAY -> StateSelector(
                JasperImageResource.PLAY_BUTTON,
                JasperImageResource.PLAY_BUTTON_HIGHLIGHTED
            )
            action == JasperCastPlayButtonAction.RESTART ->
                StateSelector(
                    JasperImageResource.RESTART_BUTTON,
                    JasperImageResource.RESTART_BUTTON_HIGHLIGHTED
                )
            requiresLinearPlayback -> StateSelector(
                JasperImageResource.STOP_BUTTON,
                JasperImageResource.STOP_BUTTON_HIGHLIGHTED
            )
            else -> StateSelector(
                JasperImageResource.PAUSE_BUTTON,
                JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED
            )
        }
    }
}
