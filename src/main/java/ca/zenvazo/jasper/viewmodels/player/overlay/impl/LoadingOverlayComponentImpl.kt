/*
 * Builds the loading overlay's view model from the player engine, passing through the caller's
 * streams and callbacks. It adds two things of its own: a stream that tells whether the player
 * view is currently small, and a reload callback that asks the player to request the last content
 * again. The view model hands that callback to the timeout warning's retry button.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLoadingOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLoadingOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.remote.TvOverlaySecretHandler

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class LoadingOverlayComponentImpl(
    i18n: I18N,
    cancellableManager: CancellableManager,
    private val player: KorePlayerEngine,
    private val userInteractionMonitor: UserInteractionMonitor,
    playerStartedPlayingContent: Publisher<Boolean>,
    loadingTimeoutReached: Publisher<Boolean>,
    isPictureInPictureActive: Publisher<Boolean>,
    navigateBack: () -> Unit, // Called when the user has triggered a backward navigation command (i.e. back key on a remote)
    tvDebugOverlaySecretHandler: TvOverlaySecretHandler,
    tvPerformanceOverlaySecretHandler: TvOverlaySecretHandler,
) : JasperLoadingOverlayComponent {
    /**
     * Each display size the player emits is turned into a boolean by isSmallDisplaySize, so the
     * platform check runs again on every emission.
     */
    private val isSmallPlayerDisplayMode = player.playerViewDisplaySize.map {
        isSmallDisplaySize(it)
    }

    /**
     * Kotlin runs property initializers in declaration order, so this must stay below
     * isSmallPlayerDisplayMode, or the view model would receive null.
     */
    override val viewModel: JasperLoadingOverlayViewModel = LoadingOverlayViewModelImpl(
        i18n,
        cancellableManager,
        player,
        player.playerState,
        player.platformInformation.platform,
        isSmallPlayerDisplayMode,
        player.configuration.playerConfiguration.isBackArrowEnabled(),
        ::reloadPlayer,
        playerStartedPlayingContent,
        loadingTimeoutReached,
        isPictureInPictureActive,
        userInteractionMonitor::onUserInteraction,
        navigateBack,
        tvDebugOverlaySecretHandler,
        tvPerformanceOverlaySecretHandler
    )

    /**
     * On web, both SMALL and MINI count as small; on other platforms only MINI does. For example,
     * SMALL on a non-web platform returns false, so the timeout warning can still appear there.
     */
    private fun isSmallDisplaySize(playerViewDisplaySize: JasperPlayerViewDisplaySize): Boolean {
        return if (player.platformInformation.platform.isWeb(false)) {
            playerViewDisplaySize in listOf(JasperPlayerViewDisplaySize.SMALL, JasperPlayerViewDisplaySize.MINI)
        } else {
            playerViewDisplaySize == JasperPlayerViewDisplaySize.MINI
        }
    }

    /**
     * The request is tagged RELOAD_PLAYER so the player can tell this request apart from a normal
     * start.
     */
    private fun reloadPlayer() {
        player.updateCurrentPlaybackRequestWithLastContentId(
            JasperPlaybackSessionContext(
                JasperPlaybackSessionContextComingFrom.RELOAD_PLAYER
            )
        )
    }
}
