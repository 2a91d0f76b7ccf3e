package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.api.capi.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.language.filterDescribedVideo
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal object MiniPlayerCheckFunction : (JasperPlayerViewDisplaySize) -> Boolean {
    override fun invoke(playerViewDisplaySize: JasperPlayerViewDisplaySize): Boolean = playerViewDisplaySize == JasperPlayerViewDisplaySize.MINI
}

internal object SmallOrMiniCheckFunction : (JasperPlayerViewDisplaySize) -> Boolean {
    /**
     * True for both MINI and SMALL. Any other size returns false.
     */
    override fun invoke(playerViewDisplaySize: JasperPlayerViewDisplaySize): Boolean = listOf(JasperPlayerViewDisplaySize.MINI, JasperPlayerViewDisplaySize.SMALL).contains(playerViewDisplaySize)
}

internal class ClosedCaptionsLabelFunction(private val i18n: I18N) : (Boolean) -> String {
    /**
     * The label names the action the press performs, so an active state reads as "disable".
     */
    override fun invoke(active: Boolean): String = if (active) {
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_CLOSED_CAPTION_BUTTON)
    } else {
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_CLOSED_CAPTION_BUTTON)
    }
}

internal object ClosedCaptionsSelectorFunction : (Boolean) -> StateSelector<JasperImageResource> {
    override fun invoke(active: Boolean): StateSelector<JasperImageResource> = if (active) {
        // The active selector supplies a third image, while the inactive one supplies only two.
        StateSelector(
            JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE,
            JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE_HIGHLIGHTED,
            JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE
        )
    } else {
        StateSelector(
            JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE,
            JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE_HIGHLIGHTED
        )
    }
}

internal class ClosedCaptionsSubscriber(
    private val viewModel: JasperControlOverlayViewModelImpl,
    private val userSettingsUseCase: JasperUserSettingsUseCase
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        // Reads the current caption state and text tracks once through a Promise, so each press
        // toggles from the value at that moment instead of staying subscribed.
        Promise.from(
            viewModel.player.closedCaptionsActive.safeCombine(
                viewModel.textTracks
            )
        )
            .onSuccess(ClosedCaptionsStateHandler(userSettingsUseCase, viewModel))
    }

    class ClosedCaptionsStateHandler(
        private val userSettingsUseCase: JasperUserSettingsUseCase,
        private val viewModel: JasperControlOverlayViewModelImpl
    ) : (Pair<Boolean, List<JasperPlayerTrack.Text>>) -> Unit {
        override fun invoke(data: Pair<Boolean, List<JasperPlayerTrack.Text>>) {
            val (active, closedCaptionsTracks) = data
            // The flag is the state before the press. Turning captions off stores the language of
            // the "none" text track.
            if (active) {
                userSettingsUseCase.setTextLanguage(JasperPlayerTrack.Text.none.language)
            } else {
                // Turning captions on picks the first text track. With an empty list the saved
                // language is left unchanged, but the active flag below still flips.
                closedCaptionsTracks.firstOrNull()?.let { closedCaptionsTrack ->
                    userSettingsUseCase.setTextLanguage(closedCaptionsTrack.language)
                }
            }
            // Settings and player both get the negated flag, so the stored preference and playback
            // stay in step.
            userSettingsUseCase.setClosedCaptionsActive(!active)
            viewModel.player.setClosedCaptionsActive(!active)
            // Telemetry reports the new state, so ENABLED is sent when captions were previously
            // off.
            val interactionType = if (!active) JasperUserInteractionType.ENABLED_CLOSED_CAPTION else JasperUserInteractionType.DISABLED_CLOSED_CAPTION
            viewModel.handleUserInteraction(interactionType.toUserInteraction())
        }
    }
}

internal class ClosedCaptionsAvailabilityFunction(
    private val isControlsHidden: Boolean,
    private val viewModel: JasperControlOverlayViewModelImpl
) : (Triple<Boolean, Boolean, Boolean>) -> Publisher<Boolean> {
    /**
     * Yields true whenever any of the three flags is set or controls are hidden. Otherwise it
     * follows the inverse of caption availability, so it is true when captions are unavailable.
     */
    override fun invoke(data: Triple<Boolean, Boolean, Boolean>) =
        if (data.first || data.second || data.third || isControlsHidden) just(true) else viewModel.player.isClosedCaptionsAvailable.reverse()
}

internal object ActiveFlagsCombiner : (Pair<Boolean, Boolean>) -> Boolean {
    /**
     * True when at least one of the two flags is set.
     */
    override fun invoke(data: Pair<Boolean, Boolean>): Boolean = data.first || data.second
}

internal class DescribedVideoLabelFunction(private val i18n: I18N) : (Boolean) -> String {
    override fun invoke(active: Boolean): String = if (active) {
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_DESCRIBED_VIDEO_BUTTON)
    } else {
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_DESCRIBED_VIDEO_BUTTON)
    }
}

internal class DescribedVideoSubscriber(
    private val viewModel: JasperControlOverlayViewModelImpl,
    private val userSettingsUseCase: JasperUserSettingsUseCase
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        Promise.from(
            viewModel.player.isDescribedVideoActive.safeCombine(
                viewModel.audioTracksState
            )
        )
            .onSuccess(DescribedVideoStateHandler(userSettingsUseCase, viewModel))
    }

    class DescribedVideoStateHandler(
        private val userSettingsUseCase: JasperUserSettingsUseCase,
        private val viewModel: JasperControlOverlayViewModelImpl
    ) : (Pair<Boolean, List<JasperPlayerTrack.Audio>>) -> Unit {
        override fun invoke(data: Pair<Boolean, List<JasperPlayerTrack.Audio>>) {
            val (active, audioTracks) = data
            // Tracks are filtered for the new state (!active), and the first match sets the audio
            // language. If nothing matches, the language stays as it was while the flag still
            // flips.
            filterDescribedVideo(audioTracks, !active).firstOrNull()?.let {
                userSettingsUseCase.setAudioLanguage(it.language)
            }
            userSettingsUseCase.setDescribedVideoActive(!active)
            viewModel.player.setDescribedVideoActive(!active)
            // The interaction type is keyed to the old state, so DEACTIVATED is sent when
            // described video was on.
            if (active) {
                viewModel.handleUserInteraction(JasperUserInteractionType.DESCRIBED_VIDEO_DEACTIVATED.toUserInteraction())
            } else {
                viewModel.handleUserInteraction(JasperUserInteractionType.DESCRIBED_VIDEO_ACTIVATED.toUserInteraction())
            }
        }
    }
}

internal class DescribedVideoAvailabilityFunction(
    private val isControlsHidden: Boolean,
    private val viewModel: JasperControlOverlayViewModelImpl
) : (Triple<Boolean, Boolean, Boolean>) -> Publisher<Boolean> {
    /**
     * Same rule as the caption check, using described video availability.
     */
    override fun invoke(data: Triple<Boolean, Boolean, Boolean>): Publisher<Boolean> =
        if (data.first || data.second || data.third || isControlsHidden) just(true) else viewModel.player.isDescribedVideoAvailable.reverse()
}

internal class ShareButtonConfigurator(
    private val i18n: I18N,
    private val viewModel: JasperControlOverlayViewModelImpl,
    private val accessibilityPublisher: Publisher<Boolean>,
    private val currentPanelPublisher: Publisher<JasperPanel>,
    private val overlayActions: JasperOverlayActions
) : (MutableButtonViewModel) -> Unit {
    override fun invoke(viewModel: MutableButtonViewModel) {
        viewModel.accessibilityLabel = just(
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_SHARE_BUTTON)
        )
        // Evaluated once when the button is configured. A later change to isShareEnabled does not
        // update the visibility.
        viewModel.hidden = just(!this.viewModel.player.isShareEnabled)
        viewModel.accessibilityElement = accessibilityPublisher.isAccessibilityElement(viewModel.hidden)
        viewModel.imageResource = just(StateSelector(JasperImageResource.SHARE_BUTTON))
        viewModel.action = just(
            ViewModelAction(
                SettingsPanelSubscriber(
                    currentPanelPublisher,
                    overlayActions,
                    this.viewModel
                )
            )
        )
    }

    class SettingsPanelSubscriber(
        private val publisher: Publisher<JasperPanel>,
        private val overlayActions: JasperOverlayActions,
        private val viewModel: JasperControlOverlayViewModelImpl
    ) : (Any?) -> Unit {
        override fun invoke(data: Any?) {
            Promise.from(publisher).onSuccess(SettingsPanelChangeHandler(overlayActions, viewModel))
        }

        class SettingsPanelChangeHandler(
            private val overlayActions: JasperOverlayActions,
            private val viewModel: JasperControlOverlayViewModelImpl
        ) : (JasperPanel) -> Unit {
            /**
             * The share button toggles the settings panel. When the settings panel is open on any
             * tab, it is closed instead of switching to the share tab.
             */
            override fun invoke(panel: JasperPanel) {
                if (panel == JasperPanel.SETTINGS) {
                    overlayActions.closeSettingsPanel()
                    viewModel.player.onUserInteraction(JasperUserInteractionType.CLOSE_SETTINGS.toUserInteraction())
                } else {
                    overlayActions.openSettingsPanel(JasperSettingsTab.SHARE)
                    viewModel.player.onUserInteraction(JasperUserInteractionType.OPEN_SETTINGS.toUserInteraction())
                    // Only opening the panel reports an overlay interaction to the delegate.
                    // Closing reports only to the player.
                    viewModel.actionDelegate.onOverlayInteraction()
                }
            }
        }
    }
}
