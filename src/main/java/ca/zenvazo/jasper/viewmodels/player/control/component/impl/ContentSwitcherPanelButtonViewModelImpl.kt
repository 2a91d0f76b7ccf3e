package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutablePanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class ContentSwitcherPanelButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    actionDelegate: JasperControlActionDelegate,
) : MutablePanelButtonViewModel("contentSwitcherButton") {
    companion object {
        private fun isContentSwitcherOpen(it: JasperPanel) = it == JasperPanel.CONTENT_SWITCHER

        private fun toggleContentSwitcherAction(actionDelegate: JasperControlActionDelegate, @Suppress("UNUSED_PARAMETER") p: Any?) {
            actionDelegate.onTapContentSwitcherButton()
        }

        private fun isEpisodicMetadata(it: JasperContentMetadata) = it.isEpisodic

        private fun isLiveMetadata(it: JasperContentMetadata) = it.isLive

        /**
         * Live content always hides the button. On web only an episode list is required. Elsewhere
         * both fullscreen and an episode list are required, e.g. native, fullscreen, episodic and
         * not live gives false, so the button is shown.
         */
        private fun shouldHideControls(korePlayerProperties: KorePlayerProperties, triple: Triple<Boolean, Boolean, Boolean>): Boolean {
            val (isFullscreen, hasEpisodesList, isLive) = triple

            return if (isLive) {
                true
            } else if (korePlayerProperties.platformInformation.platform.isWeb(true)) {
                !hasEpisodesList
            } else {
                !isFullscreen || !hasEpisodesList
            }
        }

        /**
         * Scrubbing-hide or floating overrides everything and hides the button at once. The
         * metadata rules apply only when neither is set.
         */
        private fun resolveHiddenWhileScrubbing(
            korePlayerProperties: KorePlayerProperties,
            impl: ContentSwitcherPanelButtonViewModelImpl,
            pair: Pair<Boolean, Boolean>,
        ): Publisher<Boolean> {
            val (hideControlsWhileScrubbing, isFloating) = pair
            return if (hideControlsWhileScrubbing || isFloating) {
                true.just()
            } else {
                // The order must match the destructuring in shouldHideControls: fullscreen, then
                // episodic, then live.
                safeCombine(
                    korePlayerProperties.isFullscreen,
                    impl.episodicSource,
                    impl.liveSource,
                )
                    .map { shouldHideControls(korePlayerProperties, it) }
            }
        }
    }

    /**
     * Metadata without a value is filtered out, so the episodic and live flags come only from
     * loaded metadata.
     */
    private val episodicSource: Publisher<Boolean> =
        korePlayerProperties.contentMetadata
            .filterValue()
            .map { isEpisodicMetadata(it) }

    private val liveSource: Publisher<Boolean> =
        korePlayerProperties.contentMetadata
            .filterValue()
            .map { isLiveMetadata(it) }

    override var hidden: Publisher<Boolean> =
        if (korePlayerProperties.configuration.playerConfiguration?.contentSwitcher?.vod?.isEnabled == true) {
            safeCombine(hideControlsWhileScrubbing, korePlayerProperties.isFloating)
                .switchMap { resolveHiddenWhileScrubbing(korePlayerProperties, this, it) }
        } else {
            true.just()
        }.observeOn(UIThreadDispatchQueue())

    override var isAccessibilityElement: Publisher<Boolean> = shouldBeAccessible.isAccessibilityElement(hidden)
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        StateSelector<TrikotImageResource>(JasperImageResource.CONTENT_SWITCHER_BUTTON, JasperImageResource.CONTENT_SWITCHER_BUTTON_HIGHLIGHTED)
            .just()
    override var accessibilityLabel: Publisher<String> = i18n[JasperKWordTranslation.ACCESSIBILITY_SHOW_CONTENT_SWITCHER_BUTTON].just()
    override var action: Publisher<ViewModelAction> = ViewModelAction { p -> toggleContentSwitcherAction(actionDelegate, p) }.just()
    /**
     * Expanded only while the content switcher is the open panel.
     */
    override var accessibilityExpanded: Publisher<Boolean> = currentlyOpenedPanel.map { isContentSwitcherOpen(it) }
}
