package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isStylable
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class TextTrackButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    hasMultipleLanguages: Publisher<Boolean>,
    shouldHideAtEnd: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {
    override var selected: Publisher<Boolean> = korePlayerProperties.textTrackActive
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = korePlayerProperties
        .textTrackActive
        .map { textTrackActive -> closedCaptionImageResource(textTrackActive) }
    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            run {
                // The tap argument is ignored; the tap is only forwarded to the delegate.
                onTapTextTrack(actionDelegate, it)
            }
        }
    )

    /**
     * Captions config is read once here, so later config changes do not affect this stream. When
     * closed captions are not enabled, the button stays hidden whatever the other inputs emit. The
     * final result is delivered on the UI thread.
     */
    override var hidden: Publisher<Boolean> = korePlayerProperties.configuration.playerConfiguration?.closedCaptions.isEnabled().let { captionsEnabled ->
        if (captionsEnabled) {
            // switchMap drops the previous inner stream on each new combination, so an older text
            // track availability stream stops driving visibility.
            hideControlsWhileScrubbing.safeCombine(hasMultipleLanguages, korePlayerProperties.isFloating, shouldHideAtEnd).switchMap {
                shouldShowTextTrackButton(
                    korePlayerProperties,
                    it
                )
            }
        } else {
            just(true)
        }
    }.observeOn(UIThreadDispatchQueue())

    override var accessibilityLabel: Publisher<String> = selected.map { selectedAccessibilityLabel(i18n, it) }
    /**
     * Accessibility follows the same hidden stream, so screen readers skip the button whenever it
     * is hidden.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)

    /**
     * The label names the action a tap performs: while captions are active it announces disabling
     * them.
     */
    private fun selectedAccessibilityLabel(i18n: I18N, it: Boolean): String {
        return when (it) {
            true -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_CLOSED_CAPTION_BUTTON)
            else -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_CLOSED_CAPTION_BUTTON)
        }
    }

    private fun onTapTextTrack(delegate: JasperControlActionDelegate, it: Any?) {
        delegate.onTapTextTrackButton()
    }

    // Emits true when the button must be hidden; otherwise follows the text track availability
    private fun shouldShowTextTrackButton(
        korePlayerProperties: KorePlayerProperties,
        data: NTuple4<Boolean, Boolean, Boolean, Boolean>
    ): Publisher<Boolean> {
        val hideControlsWhileScrubbing = data.component1()
        val hasMultipleLanguages = data.component2()
        val isFloating = data.component3()
        val shouldHideAtEnd = data.component4()

        // Any of the four flags, or stylable captions, forces hidden. Only when all are false does
        // visibility follow the text track. For example, all false, not stylable and a track
        // available emits false, so the button shows.
        return when (
            hideControlsWhileScrubbing ||
                hasMultipleLanguages ||
                isFloating ||
                shouldHideAtEnd ||
                korePlayerProperties.configuration.playerConfiguration?.closedCaptions.isStylable()
        ) {
            true -> just(true)
            else -> korePlayerProperties.isTextTrackAvailable.reverse()
        }
    }

    private fun closedCaptionImageResource(it: Boolean): StateSelector<TrikotImageResource> = when (it) {
        // The active selector passes a third state image; the inactive one passes only two.
        true -> StateSelector(
            JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE,
            JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE_HIGHLIGHTED,
            JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE
        )
        else -> StateSelector(
            JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE,
            JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE_HIGHLIGHTED
        )
    }
}
