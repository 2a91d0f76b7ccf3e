package ca.talveno.mobile.android.players.nexplayer

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ca.talveno.mobile.android.players.common.NexVideoPlayerLogConfig
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerData
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewListItemViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.reactivestreams.Publisher
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A multiview camera: given its list item, the camera's view (inflated through the app's binding
 * mapper) registers its player with the multiview's controller and opens the item's stream (the
 * cameras use the engine's software Widevine); once the controller starts it, the item reads
 * PLAYING.
 */
@RunWith(RobolectricTestRunner::class)
class MultiviewCameraItemViewTest {
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val players = NexVideoPlayersController()

    @After
    fun tearDown() {
        players.unregisterAll()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCameraOpensItsStreamAndItsItemReadsPlaying() {
        val activity = controller.get()
        val camera = MultiviewCameraItemView(activity, players, null, NexVideoPlayerLogConfig(), isSecure = false)
        val item = CameraItem(ImmersivePlayerData("https://video.example/main.m3u8", "https://drm.example/wv", isMainStream = true))

        camera.setViewModel(item, LifecycleOwnerWrapper(activity))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(VideoPlayerPlaybackState.PLAYING, item.playbackState.value)
    }

    /** The list item the multiview hands each camera. */
    private class CameraItem(override val playerData: ImmersivePlayerData) : MutableViewModel(), MultiViewListItemViewModel {
        override var comparableId = playerData.path
        override val selected: Publisher<Boolean> = Publishers.behaviorSubject(true)
        override val maxBandwidth: Publisher<Long> = Publishers.behaviorSubject(0L)
        override val trackerId: MutablePublisher<Int> = Publishers.behaviorSubject()
        override val muted: Publisher<Boolean> = Publishers.behaviorSubject(false)
        override val preventVideoCapture = false
        override val playbackState: MutablePublisher<VideoPlayerPlaybackState> = Publishers.behaviorSubject(VideoPlayerPlaybackState.NONE)
        override val offline: LabelViewModel = MutableLabelViewModel()
        override val title: LabelViewModel = MutableLabelViewModel()
        override val nowPlaying: LabelViewModel = MutableLabelViewModel()
        override val broadcastAudio: ImageViewModel = MutableImageViewModel(simpleImageFlowProvider())
        override fun onReady() {}
    }
}
