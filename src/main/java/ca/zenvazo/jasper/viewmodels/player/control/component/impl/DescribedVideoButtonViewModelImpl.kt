package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isStylable
import ca.zenvazo.jasper.api.config.models.shouldUsePlaybackEndpoint
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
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
class DescribedVideoButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    hasMultipleLanguages: Publisher<Boolean>,
    shouldHideAtEnd: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {

    companion object {
        /**
         * An empty track list maps to false; without the check, all() on an empty list is true and
         * the button would show as selected and disabled before any audio track is known.
         */
        private fun Publisher<List<JasperPlayerTrack.Audio>>.allAudioDescribed() =
            this.map {
                if (it.isEmpty()) {
                    false
                } else {
                    it.all { audioTrack -> audioTrack.isDescribedVideo }
                }
            }

        /**
         * The four flags come from safeCombine in the order scrubbing, floating, multiple
         * languages, end reached; any one being true hides the button.
         */
        private fun Publisher<NTuple4<Boolean, Boolean, Boolean, Boolean>>.hiddenWhenBusy(korePlayerProperties: KorePlayerProperties) =
            this.switchMap {
                val tuple = it

                val hasBusyPlayer = tuple.component1() ||
                        tuple.component2() ||
                        tuple.component3() ||
                        tuple.component4()

                if (hasBusyPlayer) {
                    true.just()
                } else when {
                    // When captions are not stylable, the button is hidden while described video
                    // is unavailable. When they are stylable, it is always hidden.
                    !korePlayerProperties.configuration.playerConfiguration?.closedCaptions.isStylable ->
                        korePlayerProperties.isDescribedVideoAvailable.reverse()

                    else -> true.just()
                }
            }

        private fun tapDescribedVideo(actionDelegate: JasperControlActionDelegate, prop: Any?) {
            actionDelegate.onTapDescribedVideoButton()
        }

        private fun describedVideoLabel(i18n: I18N, describedVideoActive: Boolean): String {
            return if (describedVideoActive)
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_DESCRIBED_VIDEO_BUTTON)
            else
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_DESCRIBED_VIDEO_BUTTON)
        }
    }

    override var imageResource: Publisher<StateSelector<TrikotImageResource>>
    override var action: Publisher<ViewModelAction>
    override var selected: Publisher<Boolean>
    override var hidden: Publisher<Boolean>
    override var enabled: Publisher<Boolean>
    override var accessibilityLabel: Publisher<String>
    override var isAccessibilityElement: Publisher<Boolean>

    private val allTracksDescribed = korePlayerProperties
        .playerTracks
        .audioTracks()
        .allAudioDescribed()

    init {
        imageResource =
            StateSelector<TrikotImageResource>(
                JasperImageResource.DESCRIBED_VIDEO_BUTTON,
                JasperImageResource.DESCRIBED_VIDEO_BUTTON_HIGHLIGHTED
            ).just()

        action = ViewModelAction { tapDescribedVideo(actionDelegate, it) }.just()

        // Shown as selected when described video is on, or when every track is described and there
        // is no plain track to switch to.
        selected = safeCombine(
            korePlayerProperties.isDescribedVideoActive,
            allTracksDescribed
        ).map { (videoActive, allDescribed) -> videoActive || allDescribed }

        // The config check runs once, at construction. Later config changes do not re-evaluate it,
        // and without both flags the button stays hidden.
        hidden =
            if (korePlayerProperties.configuration.playerConfiguration.isDescribedVideoEnabled &&
                korePlayerProperties.configuration.apiConfiguration?.capiBrandApiConfiguration.shouldUsePlaybackEndpoint
            ) {
                safeCombine(
                    hideControlsWhileScrubbing,
                    korePlayerProperties.isFloating,
                    hasMultipleLanguages,
                    shouldHideAtEnd
                ).hiddenWhenBusy(korePlayerProperties)
            } else {
                true.just()
            }

        // Disabled when every track is described, since toggling would change nothing.
        enabled = allTracksDescribed.reverse()

        // The label names what a tap will do: "disable" while active, "enable" otherwise.
        accessibilityLabel = korePlayerProperties.isDescribedVideoActive.map {
            describedVideoLabel(i18n, it)
        }

        // Accessibility follows hidden, so a hidden button is never offered to assistive tech.
        isAccessibilityElement = isAccessibilityElement(shouldBeAccessible, hidden)
    }
}
