/*
 * Adapts a player engine and a user-interaction monitor into the dependencies a content-switcher
 * overlay needs, passing most constructor arguments straight through as overrides. Content
 * metadata and live status are gated: each player value is switched onto the readiness stream,
 * emitted only when it emits true, and consecutive duplicates are dropped. Destination code and
 * platform are read once at construction, other player streams are exposed unchanged, and the
 * callbacks are method references bound to the player and monitor.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.usecase.LiveRelatedContentUseCase
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.ContentSwitcherOverlayComponentDependenciesProvider
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import kotlin.reflect.KFunction
import org.reactivestreams.Publisher

/**
 * The player, monitor and readiness stream are plain parameters, not properties; they stay
 * reachable only through the values derived from them below.
 */
class ContentSwitcherOverlayComponentDependenciesProviderImpl(
    player: KorePlayerEngine,
    userInteractionMonitor: UserInteractionMonitor,
    override val i18n: I18N,
    override val currentlyOpenedPanel: Publisher<JasperPanel>,
    override val overlayActions: JasperOverlayActions,
    override val authenticationUseCase: JasperAuthenticationUseCase,
    override val authTokenHandler: AuthTokenHandler,
    override val seriesUseCase: SeriesUseCase,
    override val liveRelatedContentUseCase: LiveRelatedContentUseCase,
    override val playbackLanguageProvider: JasperPlaybackLanguageProvider,
    override val brandImageFlowProvider: JasperImageFlowProvider,
    override val dismissTvControls: () -> Unit,
    isReadyForAsyncTask: Publisher<Boolean>,
) : ContentSwitcherOverlayComponentDependenciesProvider {

    // Values are only forwarded once the player is ready for async tasks.
    override val currentContentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> =
        player.contentMetadata.switchMap { contentMetadata ->
            isReadyForAsyncTask.filter { it }.map { contentMetadata }
        }.distinctUntilChanged()

    /**
     * Evaluated once when the provider is built, so this is a snapshot of the backend
     * configuration at that moment.
     */
    override val destinationCode: String =
        player.configuration.backendConfiguration.destinationCode

    override val platform: JasperPlatform =
        player.platformInformation.platform

    /**
     * Unlike metadata and live status, this stream is not gated on readiness and emits whenever
     * the player does.
     */
    override val isFullscreen: Publisher<Boolean> =
        player.isFullscreen

    override val isFloating: Publisher<Boolean> =
        player.isFloating

    /**
     * If the player emits true while readiness is false, nothing is emitted until readiness turns
     * true; if readiness then emits true twice, only one true passes distinctUntilChanged.
     */
    override val isLive: Publisher<Boolean> =
        player.isLive.switchMap { live ->
            isReadyForAsyncTask.filter { it }.map { live == true }
        }.distinctUntilChanged()

    override val isPictureInPictureActive: Publisher<Boolean> =
        player.isPictureInPictureActive

    /**
     * Bound to this player instance, so calls go to the engine passed at construction.
     */
    override val updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit = player::setPlaybackRequestWithContentId

    override val handleNavigationToSubscription: (String) -> Unit = player::handleNavigationToSubscription

    /**
     * Interactions reported by the overlay reach the monitor given at construction.
     */
    override val onUserInteraction: (JasperUserInteraction) -> Unit = userInteractionMonitor::onUserInteraction

    override val configuration: JasperConfigurationProvider = player.configuration
}
