/*
 * Builds the player's debug overlay and keeps the data it shows: two timestamped logs, one of user
 * interactions and one of CSAI ad events, plus a stream of instance snapshot strings. All three
 * are handed to DebugOverlayViewModelImpl with the show and close callbacks, which set the
 * player's overlay visibility. The logs stay empty until onFirstPresentation runs, because only
 * subscribeToEvents writes to them. The view model's action follows the player state and toggles
 * between play and pause.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.advertising.GAMAdsUseCase
import ca.zenvazo.jasper.api.config.snapshot.JasperGlobalConfiguration
import ca.zenvazo.jasper.api.config.snapshot.JasperInstanceSnapshot
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.configexplorer.ConfigurationExplorerUseCase
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.playbackRequest
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.state.JasperInstanceSnapshotManagementUseCase
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.startMonitoringWhenVisible

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Clock
import kotlin.time.Instant

@Instrumented
internal class DebugOverlayComponentImpl(
    private val player: KorePlayerEngine,
    jasperVersionName: String,
    i18N: I18N,
    clipboardUseCase: JasperClipboardUseCase,
    toastUseCase: ToastUseCase,
    instanceSnapshotManagementUseCase: JasperInstanceSnapshotManagementUseCase,
    backendConfiguration: JasperBackendConfiguration,
    displayAdsUseCase: DisplayAdsUseCase,
    gamAdsUseCase: GAMAdsUseCase,
    configurationExplorerUseCase: ConfigurationExplorerUseCase,
    private val userInteractionMonitor: UserInteractionMonitor,
    watchPreferencesUseCase: WatchPreferencesUseCase,
) : JasperDebugOverlayComponent {

    companion object {
        /**
         * Cap for each log: when a log already holds 50 entries, appendCapped keeps the last 49
         * and adds the new one, so the size stays 50.
         */
        const val LOG_MAX_SIZE = 50

        /**
         * Collects the snapshot version, the brand configuration read from the player's
         * configuration, the streaming form of the request, and a global configuration made of the
         * logger's current level name and the UI language code. It then lets the use case render
         * all of these as one string.
         */
        private fun buildSnapshot(
            jismuc: JasperInstanceSnapshotManagementUseCase,
            impl: DebugOverlayComponentImpl,
            backendConfiguration: JasperBackendConfiguration,
            playbackRequestAndLanguage: Pair<JasperPlaybackRequest, JasperUILanguage>,
        ): String {
            val (request, language) = playbackRequestAndLanguage
            val instanceSnapshotVersion = jismuc.instanceSnapshotVersion
            val brandConfiguration = ConfigurationHelper.getBrandConfiguration(impl.player.configuration)
            val streamingRequest = request.asStreamingRequest()
            val globalConfiguration = JasperGlobalConfiguration(
                JasperLogger.getInstance().logLevel.name,
                language.code,
            )
            return jismuc.generate(
                JasperInstanceSnapshot(
                    instanceSnapshotVersion,
                    backendConfiguration,
                    streamingRequest,
                    brandConfiguration,
                    globalConfiguration,
                ),
            )
        }

        // Keeps at most LOG_MAX_SIZE timestamped entries, newest last.
        private fun <T> appendCapped(list: List<Pair<Instant, T>>?, entry: T): List<Pair<Instant, T>> =
            (list?.takeLast(LOG_MAX_SIZE - 1) ?: emptyList()) + (Clock.System.now() to entry)

        /**
         * Both subscriptions are tied to the inner manager, so they live only as long as that
         * manager does, not as long as the outer one.
         */
        private fun subscribeToEvents(
            impl: DebugOverlayComponentImpl,
            innerCancellableManager: CancellableManager,
        ) {
            // Null interactions are dropped before logging, while ad events below are logged as
            // they arrive. Each emission builds a new list and assigns it to the subject, so
            // subscribers get the whole updated log.
            impl.userInteractionMonitor.userInteractionPublisher.filterNotNull().subscribe(innerCancellableManager) { impl.userInteractions.value = appendCapped(impl.userInteractions.value, it) }
            impl.player.csaiAdEvent.subscribe(innerCancellableManager) { impl.adEvents.value = appendCapped(impl.adEvents.value, it) }
        }

        /**
         * Wraps the toggle in a ViewModelAction, so nothing runs until the action is triggered.
         */
        private fun playerStateAction(
            impl: DebugOverlayComponentImpl,
            playerState: JasperPlayerState,
        ) = ViewModelAction {
            // Only PLAYING pauses. PAUSED and every other state call play, so a tap from a stopped
            // or buffering state tries to start playback.
            when (playerState) {
                JasperPlayerState.PLAYING -> impl.player.pause()
                JasperPlayerState.PAUSED -> impl.player.play()
                else -> impl.player.play()
            }
        }
    }

    /**
     * Behavior subjects seeded with empty lists, so a new subscriber sees the current log at once
     * and gets an empty list before any event.
     */
    private val userInteractions = Publishers.behaviorSubject<List<Pair<Instant, JasperUserInteraction>>>(emptyList())
    private val adEvents = Publishers.behaviorSubject<List<Pair<Instant, JasperAdEvent>>>(emptyList())

    /**
     * Each time the playback request or the UI language changes, the pair is rebuilt into a fresh
     * snapshot string.
     */
    private val snapshotPublisher = player.currentPlaybackSession.playbackRequest().safeCombine(JasperConfiguration.uiLanguage).map {
        buildSnapshot(instanceSnapshotManagementUseCase, this, backendConfiguration, it)
    }

    /**
     * The view model is given the negated overlay visibility stream and references to showOverlay
     * and closeOverlay, so it changes visibility only through the player.
     */
    override val viewModel: JasperDebugOverlayViewModel = DebugOverlayViewModelImpl(
        player,
        jasperVersionName,
        instanceSnapshotManagementUseCase.instanceSnapshotVersion,
        i18N,
        clipboardUseCase,
        toastUseCase,
        JasperBootstrap.authTokenHandler,
        snapshotPublisher,
        displayAdsUseCase,
        gamAdsUseCase,
        configurationExplorerUseCase,
        watchPreferencesUseCase,
        backendConfiguration,
        userInteractions,
        adEvents,
        player.debugOverlayVisible.reverse(),
        ::showOverlay,
        ::closeOverlay,
    ).apply {
        // The player state stream is shared, so the view model can subscribe to this action more
        // than once without subscribing to the player state again for each subscriber.
        action = player.playerState.shared().map {
            playerStateAction(this@DebugOverlayComponentImpl, it)
        }
    }

    /**
     * Event logging starts from here, through startMonitoringWhenVisible with the overlay
     * visibility stream. Logs built before the first presentation stay empty.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        startMonitoringWhenVisible(cancellableManager, player.debugOverlayVisible) { innerCancellableManager -> subscribeToEvents(this, innerCancellableManager) }
    }

    private fun closeOverlay() {
        player.setDebugOverlayVisible(false)
    }
    private fun showOverlay() {
        player.setDebugOverlayVisible(true)
    }
}
