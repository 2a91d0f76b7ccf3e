package ca.zenvazo.jasper.player

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.players.PlayerScreenRule
import ca.talveno.mobile.android.players.ShadowSurfaceViewWithSurface
import ca.talveno.mobile.android.waitForTexts
import ca.talveno.mobile.android.watchhub.videoplayer.WatchHubVideoPlayerActivity
import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.common.ui.BaseJasperPlayerView
import ca.zenvazo.jasper.player.models.JasperOfflineWatchPreferences
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.provider.impl.DefaultKorePlayerDependencyProvider
import ca.zenvazo.jasper.player.request.JasperOfflineData
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

/**
 * The Jasper player that the app's watch hub page opens (content 77), driven as its platform player and host drive it:
 * its telemetry, the move to the next content or the up next one when one ends, the end of the session, the load of a
 * content through the platform player's helpers, and a content streamed from the content API (jasper-streaming: the
 * brand's player configuration, contents 77, on demand, and 78, live, with their manifest; 78 is 77's up next) with its up next,
 * client-side ads and live buffer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [ShadowSurfaceViewWithSurface::class])
class JasperKorePlayerTest {
    @get:Rule
    val appStatics = AppStartStatics()

    @get:Rule
    val playerScreen = PlayerScreenRule()

    private val cancellableManager = CancellableManager()
    private val players = Publishers.behaviorSubject<JasperKorePlayer>()
    private var screen: ActivityController<WatchHubVideoPlayerActivity>? = null

    @get:Rule
    val data = TemporaryFolder()
    private var server: ContentServer? = null

    @After
    fun closePlayer() {
        screen?.pause()?.stop()?.destroy()
        cancellableManager.cancel()
        JasperBootstrap.playerInstanceListener = null
        server?.stop()
        System.clearProperty("content.server.url")
    }

    @Test
    fun thePlayerReportsItsPlaybackSessionAsTelemetry() {
        val events = mutableListOf<JasperTelemetryEvent>()
        players.subscribe(cancellableManager) { player -> player.telemetryEventPublisher.subscribe(cancellableManager) { events += it } }

        openPlayer()

        assertTrue(events.toString(), events.any { it is JasperPlaybackSessionChangedTelemetryEvent })
    }

    @Test
    fun anEndedContentMovesOnToTheNextOneOfThePlaylist() {
        val player = openPlayer()
        player.setPlaybackRequests(listOf(offline("a"), offline("b")), null)
        idle()

        player.onPlayerStateChanged(JasperPlayerState.ENDED)
        idle()

        val session = player.currentSession()
        assertEquals("b", session.playbackRequest.contentId)
        assertEquals(JasperPlaybackSessionContextComingFrom.UP_NEXT, session.playbackSessionContext.comingFrom)
    }

    @Test
    fun anEndedContentMovesOnToItsUpNextContent() {
        // The served brand configuration's up next moves on by itself, with no UI of its own (enabledWithoutUi).
        val player = openPlayer(streaming = true)
        player.setPlaybackRequests(listOf(offline("a"), offline("b")), null)
        // a in another language: no request of the playlist, so only its up next content (the playlist's next) follows it
        player.setCurrentPlaybackRequest(offline("a").copy(playbackLanguage = "fr"), JasperPlaybackSessionContext.default)
        idle()

        player.onPlayerStateChanged(JasperPlayerState.ENDED)
        idle()

        val session = player.currentSession()
        assertEquals("b", session.playbackRequest.contentId)
        assertEquals(JasperPlaybackSessionContextComingFrom.UP_NEXT, session.playbackSessionContext.comingFrom)
    }

    @Test
    fun anEndedStreamedContentMovesOnToTheContentApisUpNextWhoseTitleThePageShows() {
        // The content API proposes 78 after 77 (contents/77/nextContent); the page was opened with 77's id alone.
        val player = openPlayer(streaming = true)
        waitFor { player.currentSessionInfo() is DataState.Data }

        player.onPlayerStateChanged(JasperPlayerState.ENDED)
        waitForTexts(screen!!.get().window.decorView) { "Overtime live" in it }
        assertEquals("78", player.currentSession().playbackRequest.contentId)
    }

    @Test
    fun aStreamedContentStartsItsClientSideAds() {
        val player = openPlayer(streaming = true)
        val events = mutableListOf<JasperTelemetryEvent>()
        player.telemetryEventPublisher.subscribe(cancellableManager) { events += it }
        waitFor { player.currentSessionInfo() is DataState.Data }

        // The ad SDK reports an ad playing that then makes no progress: the brand's CSAI stall timeout (1 s) ends it.
        player.onPlayerStateChanged(JasperPlayerState.PLAYING_AD)
        waitFor { events.any { it is JasperPlatformAdErrorTelemetryEvent && it.properties.errorMessage == "CSAI stall" } }
    }

    @Test
    fun aLiveContentsBufferIsEnabledWithoutPastBlackouts() {
        val player = openPlayer(streaming = true)
        player.setPlaybackRequest(JasperPlaybackRequest.Streaming("78"))
        waitFor { (player.currentSessionInfo() as? DataState.Data)?.value?.contentMetadata?.isLive }

        // The monitor the player's provider makes, over its live session and a two-hour window (the content API has no past blackout)
        var enabled: Boolean? = null
        DefaultKorePlayerDependencyProvider(player.configuration)
            .createLiveBufferMonitor(player.currentPlaybackSession, just(JasperOptional<Duration>(2.hours)))
            .isEnabled(player.isLive.map { it == true }, just(JasperOptional(2.hours.inWholeMilliseconds)), Duration.ZERO)
            .subscribe(cancellableManager) { enabled = it }
        waitFor { enabled }
    }

    @Test
    fun theEndOfTheLastContentEndsThePlaybackSession() {
        val player = openPlayer()
        var sessionEnded = false
        playerView().addPlayerEventListener(object : JasperPlayerEventListener {
            override fun onPlaybackSessionEnded() {
                sessionEnded = true
            }
        })
        player.setPlaybackRequests(listOf(offline("a")), null)
        idle()

        player.onPlayerStateChanged(JasperPlayerState.ENDED)
        idle()

        assertTrue(sessionEnded)
        assertEquals("a", player.currentSession().playbackRequest.contentId)
    }

    @Test
    fun aContentLoadsWithTheViewersWatchPreferences() {
        val player = openPlayer()

        player.setPlaybackRequest(
            offline("a").copy(watchPreferences = JasperOfflineWatchPreferences("fr", isDescribedVideo = false, textTrackLanguageCode = null))
        )
        idle()

        assertEquals("fr", JasperBootstrap.userSettingsUseCase.audioLanguage)
    }

    /** The watch hub's player; [streaming]: with the content server's brand configuration and content API. */
    private fun openPlayer(streaming: Boolean = false): JasperKorePlayer {
        if (streaming) serveContent()
        val app = (RuntimeEnvironment.getApplication() as App).also(AppHost::start)
        JasperBootstrap.playerInstanceListener = object : JasperPlayerInstanceListener {
            override val koreInstance = players
            override val previewInstance = Publishers.behaviorSubject<JasperPreviewOverlayViewModel>()
            override fun destroy() {}
        }
        val intent = WatchHubVideoPlayerActivity.intent(
            app, DefaultVideoPlayerPageNavigationData(VideoViewData(AxisContentId(77)), showRecommendations = false), null, null
        )
        screen = Robolectric.buildActivity(WatchHubVideoPlayerActivity::class.java, intent).setup()
        // The player is made once its brand configuration is there (fetched in the background when served).
        waitFor { players.value }
        return players.value!!
    }

    private fun serveContent() {
        File(javaClass.getResource("/jasper-streaming")!!.toURI()).copyRecursively(data.root)
        val server = ContentServer(data.root).start().also { server = it }
        System.setProperty("content.server.url", server.url)
        // The content API answers a manifest request with the manifest's address (here on the same server).
        for ((content, contentPackage) in listOf("77" to "5", "78" to "6")) {
            File(data.root, "capi.media-platform.example/destinations/tsn_digital/platforms/android/bond/contents/$content/contentPackages/$contentPackage/manifest.mpd")
                .apply { parentFile.mkdirs() }.writeText("${server.url}/media/manifest.mpd")
        }
    }

    private fun JasperKorePlayer.currentSessionInfo(): DataState<JasperPlaybackSessionInfo, Throwable>? {
        var info: DataState<JasperPlaybackSessionInfo, Throwable>? = null
        currentSession().sessionInfo.subscribe(cancellableManager) { info = it }
        return info
    }

    private fun <T : Any> waitFor(value: () -> T?) {
        val deadline = System.currentTimeMillis() + 180_000
        while (value().let { it == null || it == false } && System.currentTimeMillis() < deadline) idle()
        assertTrue("nothing within 3 minutes", value().let { it != null && it != false })
    }

    private fun offline(contentId: String) = JasperPlaybackRequest.Offline(contentId, data = JasperOfflineData.mockData)

    private fun JasperKorePlayer.currentSession(): JasperPlaybackSession {
        var session: JasperPlaybackSession? = null
        currentPlaybackSession.subscribe(cancellableManager) { session = it }
        return session!!
    }

    private fun playerView(): BaseJasperPlayerView {
        fun View.find(): BaseJasperPlayerView? =
            this as? BaseJasperPlayerView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find() } }
        return screen!!.get().window.decorView.find()!!
    }

    private fun idle() {
        val deadline = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
