package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperKorePlayerProperties
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.reactivestreams.Publisher

/** Whether live playback is on the live edge: always without a live buffer, else within 10 s (the default) of the end. */
class LiveIndicatorStatusManagerTest {
    private class Player : JasperKorePlayerProperties {
        override val brandConfiguration: JasperConfigurationProvider = object : JasperConfigurationProvider by unused() {
            override val playerConfiguration: JasperBrandPlayerConfiguration? = null
        }
        val live = Publishers.behaviorSubject(false)
        val buffer = Publishers.behaviorSubject(false)
        val state = Publishers.behaviorSubject(JasperPlayerState.PAUSED)
        val time = Publishers.behaviorSubject(0.seconds)
        override val isLive: Publisher<Boolean> = live
        override val liveBufferEnabled: Publisher<Boolean> = buffer
        override val playerState: Publisher<JasperPlayerState> = state
        override val currentTimestamp: Publisher<Duration> = time
        override val mediaDuration: Publisher<JasperOptional<Duration>> = Publishers.behaviorSubject(JasperOptional(100.seconds))
    }

    @Test
    fun liveWithABufferIsOnTheEdgeWithinTheThresholdAndPlayingKeepsTheFirstAnswer() {
        val player = Player()
        val onEdge = mutableListOf<Boolean>()
        JasperLiveIndicatorStatusManagerImpl(player).isOnLiveEdge.subscribe(CancellableManager()) { onEdge += it }

        player.live.value = true
        player.buffer.value = true
        player.time.value = 95.seconds
        player.time.value = 50.seconds
        player.state.value = JasperPlayerState.PLAYING
        player.time.value = 99.seconds

        // Not live; live with no buffer; buffered at 0 s, 95 s, 50 s; then playing keeps its first answer.
        assertEquals(listOf(false, true, false, true, false), onEdge)
    }

    private companion object {
        fun unused(): JasperConfigurationProvider = java.lang.reflect.Proxy.newProxyInstance(
            JasperConfigurationProvider::class.java.classLoader, arrayOf(JasperConfigurationProvider::class.java),
        ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as JasperConfigurationProvider
    }
}
