/*
 * Wires the episodes panel button's view model to reactive streams: a fixed translated
 * accessibility label, an expanded state that follows whether the episodes panel is the open
 * panel, a fixed two-image selector, a toggle action and a derived hidden flag. The action takes a
 * value from the panel stream when it runs and either closes or opens the episode panel, reporting
 * the matching user interaction to the overlay implementation. The accessibility exposure is built
 * from the hidden stream, so hidden has to be assigned first.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.api.config.models.isEpisodeSelectorEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutablePanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class EpisodesButtonBuilder(
    private val i18n: I18N,
    private val panelPublisher: Publisher<JasperPanel>,
    private val impl: JasperControlOverlayViewModelImpl,
    private val isAccessibilityEnabled: Publisher<Boolean>,
    private val actions: JasperOverlayActions
) {
    fun bindPanelButton(panelButton: MutablePanelButtonViewModel) {
        panelButton.accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SHOW_EPISODES_BUTTON).just()
        panelButton.accessibilityExpanded = panelPublisher.map(EpisodesPanelCheck::isEpisodesPanel)
        panelButton.imageResource = StateSelector(
            JasperImageResource.EPISODES_BUTTON,
            JasperImageResource.EPISODES_BUTTON_HIGHLIGHTED
        ).just()
        panelButton.action = ViewModelAction {
            // Promise.from takes a value from panelPublisher when the action runs, so the branch
            // depends on the panel open at tap time, not on later panel changes.
            Promise.from(panelPublisher).onSuccess { currentlyOpenedPanel ->
                if (currentlyOpenedPanel == JasperPanel.EPISODES) {
                    actions.closeEpisodePanel()
                    impl.handleUserInteraction(JasperUserInteractionType.CLOSE_EPISODE_SELECTOR.toUserInteraction())
                } else {
                    actions.openEpisodePanel()
                    impl.handleUserInteraction(JasperUserInteractionType.OPEN_EPISODE_SELECTOR.toUserInteraction())
                    // Only opening notifies the action delegate of an overlay interaction; closing
                    // does not.
                    impl.actionDelegate.onOverlayInteraction()
                }
            }
        }.just()
        // Hidden while scrubbing, while floating, or when the episode selector is disabled
        panelButton.hidden = (if (impl.playerConfiguration.isEpisodeSelectorEnabled) {
            // switchMap drops the previous inner stream on each new pair, so once scrubbing or
            // floating becomes true the title and fullscreen stream stops driving the flag.
            impl.isUserScrubbing.safeCombine(impl.player.isFloating).switchMap { (userScrubbing, isFloating) ->
                if (!userScrubbing && !isFloating) {
                    impl.isFullscreen.safeCombine(impl.contentTitleState, impl.isLive).map { (isFullscreen, showerTitle, isLive) ->
                        if (isLive) {
                            true
                        } else if (impl.player.platformInformation.platform.isWeb(true)) {
                            !showerTitle
                        } else {
                            !isFullscreen || !showerTitle
                        }
                    }
                } else {
                    true.just()
                }
            }
        } else true.just()).observeOn(UIThreadDispatchQueue())
        // Reads panelButton.hidden, so this assignment must stay after the hidden assignment
        // above.
        panelButton.accessibilityElement = isAccessibilityElement(isAccessibilityEnabled, panelButton.hidden)
    }

    private object EpisodesPanelCheck {
        /**
         * Used as a method reference for accessibilityExpanded; true only for
         * JasperPanel.EPISODES.
         */
        fun isEpisodesPanel(panel: JasperPanel) = panel == JasperPanel.EPISODES
    }
}
