/*
 * Builds the end-screen overlay for the player and exposes it as two lazily created view models,
 * one for TV and one for other platforms. Player state, display size, picture-in-picture, casting
 * and the caller's flags are combined into a single hidden/shown flag, which is passed to the
 * non-TV view model. The TV view model gets the raw ended flag instead. Both view models receive
 * callbacks for restarting, going back and, on non-TV, starting related content. Each callback
 * drives the player engine and then reports the interaction to the user-interaction monitor.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperEndScreenOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperEndScreenOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvEndScreenOverlayViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.NTuple6
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class EndScreenOverlayComponentImpl(
    i18N: I18N,
    relatedContents: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    thumbnailUrl: Publisher<JasperOptional<String>>,
    private val korePlayerEngine: KorePlayerEngine,
    private val userInteractionMonitor: UserInteractionMonitor,
    platform: JasperPlatform,
    playerStartedPlayingContent: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    private val navigateBack: () -> Unit,
    upNextDisplayType: Publisher<JasperUpNextDisplayType>,
    shouldShowEndScreen: Publisher<Boolean>,
    controlActionDelegate: JasperControlActionDelegate,
    brandImageFlowProvider: JasperImageFlowProvider
) : JasperEndScreenOverlayComponent {
    /**
     * The ended flag is true only in ENDED; distinctUntilChanged makes moves between other states,
     * such as PLAYING to PAUSED, emit a single false.
     */
    private val playerEndedState = korePlayerEngine.playerState.map { state ->
        isPlayerEnded(state)
    }.distinctUntilChanged()

    private val isMiniPlayer = korePlayerEngine.playerViewDisplaySize.map { displaySize ->
        isMiniPlayerOnNonWeb(platform, displaySize)
    }

    /**
     * The six sources go into the tuple in this order, and isEndScreenHidden destructures them by
     * position, so changing the order here changes the meaning. The result is the value from
     * isEndScreenHidden, where true means hidden, and startWith(true) emits hidden before all
     * sources have produced values.
     */
    private val isEndScreenVisible = playerEndedState.safeCombine(
        korePlayerEngine.isPictureInPictureActive,
        isMiniPlayer,
        playerStartedPlayingContent,
        korePlayerEngine.isCasting,
        shouldShowEndScreen
    ).map { tuple ->
        isEndScreenHidden(tuple)
    }.startWith(true)
        .shared()
        .distinctUntilChanged()

    /**
     * Built on first read of tvViewModel and reused afterwards, so the constructor arguments it
     * captures are only used if the TV model is requested.
     */
    private val lazyTvViewModel by lazy {
        createTvViewModel(
            i18N = i18N,
            thumbnailUrl = thumbnailUrl,
            brandImageFlowProvider = brandImageFlowProvider,
            isUpNextOverlayHidden = isUpNextOverlayHidden,
            shouldShowEndScreen = shouldShowEndScreen,
            playerStartedPlayingContent = playerStartedPlayingContent,
        )
    }

    /**
     * Built on first read of viewModel and then shared by every caller, which is also when the
     * engine's playerConfiguration is read.
     */
    private val lazyViewModel by lazy {
        createViewModel(
            i18N = i18N,
            platform = platform,
            relatedContents = relatedContents,
            upNextMetadata = upNextMetadata,
            isUpNextOverlayHidden = isUpNextOverlayHidden,
            upNextDisplayType = upNextDisplayType,
            controlActionDelegate = controlActionDelegate,
            brandImageFlowProvider = brandImageFlowProvider
        )
    }

    private fun onNavigateBackAction() {
        navigateBack.invoke()
    }

    /**
     * The playback request is reset with the RESTART context before the restart interaction is
     * reported.
     */
    private fun onRestartAction() {
        korePlayerEngine.updateCurrentPlaybackRequestWithLastContentId(JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RESTART))

        // Waits for a data value of the content metadata and reports the restart with that value's
        // content id.
        Promise
            .from(korePlayerEngine.contentMetadata.filterIsData())
            .onSuccess { contentData ->
                userInteractionMonitor.onUserInteraction(UserInteractionFactory.restart(contentData.value.contentId))
            }
    }

    /**
     * Passed to the non-TV view model as the handler for choosing related content, together with
     * the session context the caller supplies.
     */
    private fun updateCurrentPlaybackRequestWithRelatedContentId(contentId: String, playbackSessionContext: JasperPlaybackSessionContext) {
        korePlayerEngine.setPlaybackRequestWithContentId(contentId, playbackSessionContext)
        // The interaction reports two ids: the content id from the engine's metadata and the
        // related contentId passed in.
        Promise
            .from(korePlayerEngine.contentMetadata.filterIsData())
            .onSuccess { contentData ->
                userInteractionMonitor.onUserInteraction(UserInteractionFactory.relatedContentEpisodeStart(contentData.value.contentId, contentId))
            }
    }

    override val tvViewModel: JasperTvEndScreenOverlayViewModel
        get() = lazyTvViewModel

    private fun createTvViewModel(
        i18N: I18N,
        thumbnailUrl: Publisher<JasperOptional<String>>,
        brandImageFlowProvider: JasperImageFlowProvider,
        isUpNextOverlayHidden: Publisher<Boolean>,
        shouldShowEndScreen: Publisher<Boolean>,
        playerStartedPlayingContent: Publisher<Boolean>
    ): JasperTvEndScreenOverlayViewModel {
        // Gets playerEndedState rather than the combined hidden flag, plus the restart and back
        // handlers as function references.
        return TvEndScreenOverlayViewModelImpl(
            i18N,
            thumbnailUrl,
            brandImageFlowProvider,
            playerEndedState,
            isUpNextOverlayHidden,
            shouldShowEndScreen,
            playerStartedPlayingContent,
            ::onRestartAction,
            ::onNavigateBackAction
        )
    }

    private fun createViewModel(
        i18N: I18N,
        platform: JasperPlatform,
        relatedContents: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
        upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
        isUpNextOverlayHidden: Publisher<Boolean>,
        upNextDisplayType: Publisher<JasperUpNextDisplayType>,
        controlActionDelegate: JasperControlActionDelegate,
        brandImageFlowProvider: JasperImageFlowProvider
    ): JasperEndScreenOverlayViewModel {
        // Gets the combined hidden flag, the back, restart and related-content handlers, and
        // several live engine streams: metadata, floating, picture-in-picture and fullscreen. The
        // invalid-season-trim flag is read once from the engine configuration when the model is
        // built.
        return EndScreenOverlayViewModelImpl(
            i18N,
            platform,
            korePlayerEngine.configuration.playerConfiguration,
            relatedContents,
            upNextMetadata,
            ::onRestartAction,
            ::updateCurrentPlaybackRequestWithRelatedContentId,
            isEndScreenVisible,
            isUpNextOverlayHidden,
            korePlayerEngine.contentMetadata,
            korePlayerEngine.isFloating,
            korePlayerEngine.isPictureInPictureActive,
            korePlayerEngine.configuration.playerConfiguration.isInvalidSeasonTrimEnabled,
            ::onNavigateBackAction,
            upNextDisplayType,
            controlActionDelegate,
            korePlayerEngine.isFullscreen,
            brandImageFlowProvider
        )
    }

    companion object {
        // Hidden unless playback ended with the end screen allowed, outside PiP, the mini player and casting
        private fun isEndScreenHidden(
            tuple: NTuple6<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean>
        ): Boolean {
            val (
                isPlayerEnded,
                isInPipMode,
                isMiniPlayer,
                hasPlayerStarted,
                isCasting,
                shouldShowEndScreen
            ) = tuple
            // Example: ended, started, allowed, and not in PiP, mini player or casting, gives
            // false, so the screen is shown. Any one of those conditions flipping, such as casting
            // becoming true, gives true.
            return !shouldShowEndScreen || !isPlayerEnded || isInPipMode || isMiniPlayer || !hasPlayerStarted || isCasting
        }

        /**
         * A MINI display counts as mini only off WEB, so on web the mini size alone never hides
         * the end screen.
         */
        private fun isMiniPlayerOnNonWeb(platform: JasperPlatform, viewMode: JasperPlayerViewDisplaySize): Boolean {
            return viewMode == JasperPlayerViewDisplaySize.MINI && platform != JasperPlatform.WEB
        }

        private fun isPlayerEnded(state: JasperPlayerState): Boolean {
            return state == JasperPlayerState.ENDED
        }
    }

    /**
     * Returns the lazily built non-TV view model, so repeated reads give the same instance.
     */
    override val viewModel: JasperEndScreenOverlayViewModel
        get() = lazyViewModel
}
