package ca.zenvazo.jasper.player

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.players.PlayerScreenRule
import ca.talveno.mobile.android.players.ShadowSurfaceViewWithSurface
import ca.talveno.mobile.android.watchhub.videoplayer.WatchHubVideoPlayerActivity
import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.common.ui.BaseJasperPlayerView
import ca.zenvazo.jasper.player.models.JasperOfflineWatchPreferences
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.request.JasperOfflineData
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The Jasper player that the app's watch hub page opens (content 77), driven as its platform player and host drive it:
 * its telemetry, the move to the next content when one ends, the end of the session, and the load of a
 * content through the platform player's helpers.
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

    @After
    fun closePlayer() {
        screen?.pause()?.stop()?.destroy()
        cancellableManager.cancel()
        JasperBootstrap.playerInstanceListener = null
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

    private fun openPlayer(): JasperKorePlayer {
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
        idle()
        return players.value!!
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
