package ca.zenvazo.jasper.player

import android.os.Looper
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.players.PlayerScreenRule
import ca.talveno.mobile.android.players.ShadowSurfaceViewWithSurface
import ca.talveno.mobile.android.watchhub.videoplayer.WatchHubVideoPlayerActivity
import ca.zenvazo.jasper.JasperBootstrap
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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The player's telemetry, started with the player that the app's watch hub page opens: the dispatchers report its
 * playback session on the player's telemetry publisher, which the analytics, ad beacon and measurement listeners read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [ShadowSurfaceViewWithSurface::class])
class PlayerTelemetryTest {
    @get:Rule
    val appStatics = AppStartStatics()

    @get:Rule
    val playerScreen = PlayerScreenRule()

    private val cancellableManager = CancellableManager()

    @After
    fun stopListening() {
        cancellableManager.cancel()
        JasperBootstrap.playerInstanceListener = null
    }

    @Test
    fun thePlayerReportsItsPlaybackSessionAsTelemetry() {
        val app = (RuntimeEnvironment.getApplication() as App).also(AppHost::start)
        val players = Publishers.behaviorSubject<JasperKorePlayer>()
        JasperBootstrap.playerInstanceListener = object : JasperPlayerInstanceListener {
            override val koreInstance = players
            override val previewInstance = Publishers.behaviorSubject<JasperPreviewOverlayViewModel>()
            override fun destroy() {}
        }
        val events = mutableListOf<JasperTelemetryEvent>()
        players.subscribe(cancellableManager) { player -> player.telemetryEventPublisher.subscribe(cancellableManager) { events += it } }

        val intent = WatchHubVideoPlayerActivity.intent(
            app, DefaultVideoPlayerPageNavigationData(VideoViewData(AxisContentId(77)), showRecommendations = false), null, null
        )
        val controller = Robolectric.buildActivity(WatchHubVideoPlayerActivity::class.java, intent).setup()
        val deadline = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        controller.pause().stop().destroy()

        assertTrue(events.toString(), events.any { it is JasperPlaybackSessionChangedTelemetryEvent })
    }
}
