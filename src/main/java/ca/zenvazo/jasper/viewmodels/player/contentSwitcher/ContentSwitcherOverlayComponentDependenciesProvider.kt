/*
 * Collects the services, callbacks and reactive player-state streams that a content switcher
 * overlay component needs behind one interface, so a host can hand them over as a single object.
 * Plain values and use cases are read directly, the function-typed members are callbacks the
 * component invokes, and the Publishers are observed for changes.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.usecase.LiveRelatedContentUseCase
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * @suppress
 */
@Instrumented
interface ContentSwitcherOverlayComponentDependenciesProvider {
    val i18n: I18N
    val platform: JasperPlatform
    val configuration: JasperConfigurationProvider
    val authTokenHandler: AuthTokenHandler
    val authenticationUseCase: JasperAuthenticationUseCase
    val brandImageFlowProvider: JasperImageFlowProvider
    val playbackLanguageProvider: JasperPlaybackLanguageProvider
    val seriesUseCase: SeriesUseCase
    /**
     * A plain String here, whereas JasperBaseContentSwitcher takes its destination code as a
     * Publisher, so a consumer bridging the two must wrap this value.
     */
    val destinationCode: String
    val overlayActions: JasperOverlayActions
    /**
     * Called with each JasperUserInteraction; what it does is up to the implementer.
     */
    val onUserInteraction: (JasperUserInteraction) -> Unit
    /**
     * Receives a single String argument; the provider decides how subscription navigation happens.
     */
    val handleNavigationToSubscription: (String) -> Unit

    val liveRelatedContentUseCase: LiveRelatedContentUseCase
    /**
     * Two-argument callback taking a content id and a JasperPlaybackSessionContext, so the caller
     * must supply a session context along with the id.
     */
    val updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit
    val dismissTvControls: () -> Unit

    /**
     * Exposed as streams rather than snapshots, so a consumer sees later changes to the open
     * panel, display mode and live state, not just the value at creation.
     */
    val currentlyOpenedPanel: Publisher<JasperPanel>
    val isFullscreen: Publisher<Boolean>
    val isFloating: Publisher<Boolean>
    val isLive: Publisher<Boolean>
    val isPictureInPictureActive: Publisher<Boolean>
    /**
     * Wrapped in DataState with Throwable as the error type, so a consumer has to handle pending
     * and error states as well as loaded metadata.
     */
    val currentContentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>
}
