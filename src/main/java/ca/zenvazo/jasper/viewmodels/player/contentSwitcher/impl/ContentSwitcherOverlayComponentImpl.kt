/*
 * Builds the player's content-switcher overlay. It feeds configuration flags and dependency
 * streams into an anonymous JasperBaseContentSwitcher subclass and exposes that subclass's view
 * model as viewModel. The subclass sends open, close, season and content selections to the overlay
 * actions and the playback request, and records a user interaction for each. Choosing the content
 * that is already playing only dismisses the overlay. Once onFirstPresentation has run, leaving
 * fullscreen (except on web) or entering picture-in-picture closes the switcher, but only when it
 * is the open panel.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.api.config.models.isPictureInPictureEnabled
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.ContentSwitcherOverlayComponentDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperBaseContentSwitcher
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherTvOSNavigationDelegate

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Represents a component used to display an overlay to switch content for vod and live.
 */
@Instrumented
class ContentSwitcherOverlayComponentImpl(
    contentSwitcherOverlayDependencies: ContentSwitcherOverlayComponentDependenciesProvider
) : JasperContentSwitcherOverlayComponent {
    private val dependencies: ContentSwitcherOverlayComponentDependenciesProvider =
        contentSwitcherOverlayDependencies

    /**
     * Used twice in bindings: as the playback language as is, and, mapped through toUiLanguage, as
     * the translation language.
     */
    private val currentPlaybackLanguage =
        dependencies.playbackLanguageProvider.currentPlaybackLanguage

    /**
     * True only when the player configuration, its contentSwitcher and its live section all exist
     * and enableUpselling is exactly true. Any null along the chain gives false.
     */
    private val liveUpsellingEnabled: Boolean =
        dependencies
            .configuration
            .playerConfiguration?.contentSwitcher
            ?.live
            ?.enableUpselling == true

    private val vodUpsellingEnabled: Boolean =
        dependencies
            .configuration
            .playerConfiguration?.contentSwitcher
            ?.vod
            ?.enableUpselling == true

    /**
     * The nullable live section is passed to isEnabled as is, so a missing section is decided by
     * that extension, not here.
     */
    private val liveEnabled = dependencies
        .configuration
        .playerConfiguration
        ?.contentSwitcher
        ?.live
        .isEnabled()

    private val vodEnabled = dependencies
        .configuration
        .playerConfiguration
        ?.contentSwitcher
        ?.vod
        .isEnabled()

    /**
     * An inverted flag: true only when displayUnsubscribedContent is exactly false. A null value
     * or a missing section gives false, and the value goes to shouldFilterLockedContentForLive.
     */
    private val liveHidesUnsubscribed: Boolean =
        dependencies
            .configuration
            .playerConfiguration?.contentSwitcher
            ?.live
            ?.displayUnsubscribedContent == false

    private val vodHidesUnsubscribed: Boolean =
        dependencies
            .configuration
            .playerConfiguration?.contentSwitcher
            ?.vod
            ?.displayUnsubscribedContent == false

    /**
     * Turns each data value of the metadata stream into a JasperContent. The base switcher and
     * onContentSelection both subscribe to this same shared stream.
     */
    private val currentContent = dependencies.currentContentMetadata
        .mapData { it.toContent() }
        .shared()

    /**
     * All configuration flags are read once, when the component is built, and wrapped with just.
     * Later configuration changes therefore never reach this switcher.
     */
    private val bindings =
        object : JasperBaseContentSwitcher(
            i18n = dependencies.i18n,
            upsellingEnabledForLive = just(liveUpsellingEnabled),
            upsellingEnabledForVod = just(vodUpsellingEnabled),
            destinationCode = just(dependencies.destinationCode),
            seriesUseCase = dependencies.seriesUseCase,
            liveRelatedContentUseCase = dependencies.liveRelatedContentUseCase,
            authenticationUseCase = dependencies.authenticationUseCase,
            currentlyPlayingContent = currentContent,
            currentContentMediaId = dependencies
                .currentContentMetadata
                .filterValue()
                .map { JasperOptional(it.mediaId) },
            isFloating = dependencies.isFloating,
            isLive = dependencies.isLive,
            playbackLanguage = currentPlaybackLanguage,
            brandImageFlowProvider = dependencies.brandImageFlowProvider,
            platform = dependencies.platform,
            translationLanguage = currentPlaybackLanguage
                .map { it.toUiLanguage() },
            isContentSwitcherEnabledForLive = just(liveEnabled),
            isContentSwitcherEnabledForVod = just(vodEnabled),
            shouldFilterLockedContentForLive = just(liveHidesUnsubscribed),
            shouldFilterLockedContentForVod = just(vodHidesUnsubscribed)
        ) {
            // Runs the base season handling first, then records a selectSeason interaction for the
            // same season.
            override fun onSeasonSelection(season: JasperSeason) {
                super.onSeasonSelection(season)
                dependencies.onUserInteraction(UserInteractionFactory.ContentSwitcher.selectSeason(season))
            }

            override fun closeOverlayAction() {
                // The season override is cleared only in onAnimationEnd. This way the panel keeps
                // the chosen season while it animates out, and the next opening starts without an
                // override.
                dependencies.overlayActions.closeContentSwitcherPanel(
                    onAnimationEnd = { resetSeasonOverride() }
                )
                dependencies.onUserInteraction(JasperUserInteraction.CloseContentSwitcher)
            }

            override fun openOverlayAction() {
                dependencies.overlayActions.openContentSwitcherPanel()
                dependencies.onUserInteraction(JasperUserInteraction.OpenContentSwitcher)
            }

            // Waits for the first data value of currentContent and compares its id with the
            // selection. Example: while "A" plays, selecting "A" only dismisses the overlay;
            // selecting "B" updates the playback request with a CONTENT_SWITCHER session context.
            override fun onContentSelection(contentId: String) {
                Promise.from(
                    currentContent
                        .filterIsData()
                        .map { it.value.id }
                )
                    .onSuccess { currentContentId ->
                        if (currentContentId == contentId) {
                            dismissOverlay()
                        } else {
                            dependencies.updateCurrentPlaybackRequestWithContentId(
                                contentId,
                                JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.CONTENT_SWITCHER)
                            )

                            // Subscribes only after the request update. It takes the first data
                            // value the metadata stream yields and reports startEpisode with that
                            // value's contentId and the requested contentId.
                            Promise.from(
                                dependencies.currentContentMetadata
                                    .filterIsData()
                            )
                                .onSuccess {
                                    dependencies.onUserInteraction(
                                        UserInteractionFactory.ContentSwitcher.startEpisode(
                                            it.value.contentId,
                                            contentId
                                        )
                                    )
                                }
                        }
                    }
            }

            // Setting the override to None drops any season the user picked.
            private fun resetSeasonOverride() {
                seasonSelectionOverride.value = SeasonOverride.None
            }

            private fun dismissOverlay() {
                // TVOS is tested before the general isTv case, so tvOS uses the native-controls
                // delegate. If that delegate is null, nothing is dismissed. Platforms that are
                // neither TVOS nor TV fall back to closeOverlayAction, which also records the
                // close interaction.
                when {
                    dependencies.platform == JasperPlatform.TVOS -> tvOSNavigationDelegate?.dismissNativeControls()
                    dependencies.platform.isTv -> dependencies.dismissTvControls()
                    else -> closeOverlayAction()
                }
            }

            override fun handleNavigationToSubscription(contentId: String) {
                dependencies.handleNavigationToSubscription(contentId)
            }
        }

    private val contentSwitcherViewModel = bindings.viewModel

    /**
     * Held through weakAtomicReference, so this component does not keep the delegate alive; reads
     * can give null.
     */
    override var tvOSNavigationDelegate: JasperContentSwitcherTvOSNavigationDelegate? by weakAtomicReference()

    override val viewModel: JasperContentSwitcherOverlayViewModel =
        contentSwitcherViewModel

    /**
     * Codes that fromCode does not recognize fall back to English.
     */
    private fun String.toUiLanguage() =
        JasperUILanguage.fromCode(this) ?: JasperUILanguage.EN

    /**
     * Both subscriptions live as long as the given manager and end when it is cancelled. Calling
     * this again adds another pair of subscriptions.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        subscribeFullscreenChanges(cancellableManager)
        subscribePictureInPicture(cancellableManager)
    }

    /**
     * Reads only the first emitted panel value. Closing goes through bindings.closeOverlayAction,
     * so the animated close, the season reset and the CloseContentSwitcher interaction all happen
     * as they do for a user-initiated close.
     */
    private fun closeIfContentSwitcherOpened() {
        Promise.from(
            dependencies
                .currentlyOpenedPanel
        )
            .onSuccess { currentlyOpenedPanel ->
                if (currentlyOpenedPanel == JasperPanel.CONTENT_SWITCHER) {
                    bindings.closeOverlayAction()
                }
            }
    }

    private fun JasperContentMetadata.toContent() = JasperContent(this)

    /**
     * Subscribes only when fullscreen is enabled in the configuration. Each false emission,
     * meaning fullscreen was left, tries to close the switcher, except on WEB where the panel
     * stays open.
     */
    private fun subscribeFullscreenChanges(cancellableManager: CancellableManager) {
        if (dependencies.configuration.playerConfiguration.isFullscreenEnabled()) {
            dependencies.isFullscreen.subscribe(cancellableManager) {
                if (!it) {
                    if (dependencies.platform != JasperPlatform.WEB) {
                        closeIfContentSwitcherOpened()
                    }
                }
            }
        }
    }

    /**
     * Subscribes only when picture-in-picture is enabled in the configuration. Each true emission
     * closes the switcher if it is open, and false emissions are ignored.
     */
    private fun subscribePictureInPicture(cancellableManager: CancellableManager) {
        if (dependencies.configuration.playerConfiguration.isPictureInPictureEnabled()) {
            dependencies
                .isPictureInPictureActive
                .subscribe(cancellableManager) { isPipActive ->
                    if (isPipActive) {
                        closeIfContentSwitcherOpened()
                    }
                }
        }
    }
}
