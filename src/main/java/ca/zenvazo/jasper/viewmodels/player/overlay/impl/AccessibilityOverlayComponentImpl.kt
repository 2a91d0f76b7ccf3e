/*
 * Builds two accessibility view models for the player overlay: a mobile button and a TV view, and
 * both toggle overlay visibility through the supplied callback. The button takes its
 * accessibility-element flag straight from the mobile publisher. The TV view instead combines
 * accessibility state with four overlay and playback flags. Both are hidden while accessibility is
 * inactive, through the reversed accessibility stream. The TV view reads its label, hint and
 * action from the button, so the button property must stay declared above it.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperAccessibilityUseCase
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperAccessibilityOverlayComponent
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.processors.NTuple5
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class AccessibilityOverlayComponentImpl(
    i18n: I18N,
    accessibilityUseCase: JasperAccessibilityUseCase,
    shouldBeAccessibleOnMobile: Publisher<Boolean>,
    isPanelOrUpNextOverlayHidden: Publisher<Boolean>,
    isPlayingAdsOrInError: Publisher<Boolean>,
    isInBlackout: Publisher<Boolean>,
    isTvOverlayHidden: Publisher<Boolean>,
    private val updatePlayerOverlayVisibility: () -> Unit,
) : JasperAccessibilityOverlayComponent {

    /**
     * Shared by both view models: it feeds the hidden state of each, and it is the first value in
     * the TV view's combination.
     */
    private val accessibilityActive = accessibilityUseCase.isAccessibilityActive

    override val toggleControlsForAccessibilityButton: ButtonViewModel = button {
        configureToggleButton(
            shouldBeAccessibleOnMobile = shouldBeAccessibleOnMobile,
            i18n = i18n
        )
    }

    // TV variant reuses the mobile button's label, hint and action
    override val tvToggleControlsForAccessibilityView: ViewModel =
        MutableViewModel().apply {
            // The five publishers are combined in this order into an NTuple5, and
            // shouldShowToggleControls destructures them by position, so both orders must change
            // together; distinctUntilChanged drops repeated equal results.
            accessibilityElement = accessibilityActive.safeCombine(
                isPanelOrUpNextOverlayHidden,
                isPlayingAdsOrInError,
                isInBlackout,
                isTvOverlayHidden
            ).map {
                shouldShowToggleControls(it)
            }.distinctUntilChanged()
            accessibilityLabel = toggleControlsForAccessibilityButton.accessibilityLabel
            accessibilityHint = toggleControlsForAccessibilityButton.accessibilityHint
            action = toggleControlsForAccessibilityButton.action
            hidden = accessibilityActive.reverse()
        }

    /**
     * Runs inside the button builder, so every property is set on the button under construction.
     */
    private fun MutableButtonViewModel.configureToggleButton(
        shouldBeAccessibleOnMobile: Publisher<Boolean>,
        i18n: I18N,
    ) {
        accessibilityElement = shouldBeAccessibleOnMobile
        // The label and hint are translated once here and wrapped with just, so they do not update
        // afterwards.
        accessibilityLabel = i18n[JasperKWordTranslation.ACCESSIBILITY_VIDEO_PLAYER].just()
        accessibilityHint = ViewModelAccessibilityHint(i18n[JasperKWordTranslation.ACCESSIBILITY_TOGGLE_CONTROLS_HINT]).just()
        // The action argument is ignored, and each tap simply calls the visibility callback.
        action = ViewModelAction { _: Any? -> updatePlayerOverlayVisibility.invoke() }.just()
        hidden = accessibilityActive.reverse()
    }

    /**
     * Worked example: accessibility active, TV overlay hidden, panel hidden, no ads or error and
     * no blackout gives true; if only isPlayingAdsOrInError turns true, the result is false and
     * the TV view stops being an accessibility element.
     */
    private fun shouldShowToggleControls(tuple: NTuple5<Boolean, Boolean, Boolean, Boolean, Boolean>): Boolean {
        val (isAccessibilityActive, isPanelOrUpNextOverlayHidden, isPlayingAdsOrInError, isInBlackout, isTvOverlayHidden) = tuple
        return (isAccessibilityActive
                && isTvOverlayHidden
                && isPanelOrUpNextOverlayHidden
                && !isPlayingAdsOrInError
                && !isInBlackout)
    }
}
