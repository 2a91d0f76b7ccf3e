package com.evtara.media.sdk.viewmodel.player

import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.factories.BellViewModelControllerFactory
import com.evtara.media.sdk.helper.analytics.AnalyticsDeviceInfo
import com.evtara.media.sdk.repository.VideoPlayerRepository
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyRemoteConfig
import com.evtara.media.sdk.userManagementModules
import com.dralanor.trikot.streams.reactive.Publishers
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerNavigationData
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerNavigationDelegate
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceNavigationDelegate
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerNavigationData
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import androidx.lifecycle.ViewModelStore
import java.lang.ref.Reference
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.reactivestreams.Publisher
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The NexPlayer screen's immersive player and the FD player screen's time slice player, as their activities get them: the
 * controller from the SDK's Bell factory over the serialized navigation data; the back button goes back through the
 * screen's navigation delegate (the time slice one from its controls, which also end the playback).
 */
@RunWith(RobolectricTestRunner::class)
class PlayerViewModelControllersTest {

    // The factory's A/B tests (the highlight button's variant) are never decided here.
    private val optimizely = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(OptimizelyAnalyticsProvider::class.java, OptimizelyRemoteConfig::class.java),
    ) { _, method, _ -> if (method.returnType == Publisher::class.java) Publishers.never<Any>() else null }

    // The factory takes the players' use cases from Koin's global context, as in the app.
    private val koin = startKoin(
        SdkTestHost(
            "player-controllers-test",
            services = mapOf(
                "getOptimizelyAnalyticsProvider" to optimizely,
                "getAnalyticsDeviceInfo" to AnalyticsDeviceInfo(RuntimeEnvironment.getApplication(), "1.0"),
                "getVideoPlayerRepository" to object : VideoPlayerRepository {
                    override var isScoreIndicatorHidden = false
                    override var isCaptioningEnabled = false
                },
            ),
            moreModules = { userManagementModules() },
        ).app,
    ).koin

    // Holds the controller as the activity's view model store does; cleared after the test, which cancels the player's work.
    private val store = ViewModelStore()

    @After
    fun tearDown() {
        store.clear()
        stopKoin()
    }

    @Test
    fun theImmersivePlayersBackButtonLeavesThePlayer() {
        val navigationData = Json.encodeToString(
            ImmersivePlayerNavigationData.serializer(),
            ImmersivePlayerNavigationData(
                isLive = true,
                multiViewContentId = 11,
                thumbnailUrl = null,
                gameStatusNavigationData = GameStatusNavigationData(leagueDatacrunchId = "1", eventId = "2"),
            ),
        )
        val controller = koin.get<BellViewModelControllerFactory>().immersivePlayerViewModelController(navigationData)
        store.put("player", controller)
        assertEquals(listOf("navigateBack"), backButtonCalls(ImmersivePlayerNavigationDelegate::class.java, { controller.navigationDelegate = it }) {
            controller.viewModel.backButton.action
        })
    }

    @Test
    fun theTimeSlicePlayersBackButtonLeavesThePlayer() {
        val navigationData = Json.encodeToString(
            TimeSlicePlayerNavigationData.serializer(),
            TimeSlicePlayerNavigationData(
                isLive = true,
                timeSliceContentId = 12,
                thumbnailUrl = null,
                gameStatusNavigationData = GameStatusNavigationData(leagueDatacrunchId = "1", eventId = "2"),
            ),
        )
        val controller = koin.get<BellViewModelControllerFactory>().timeSlicePlayerViewModelController(navigationData)
        store.put("player", controller)
        assertEquals(listOf("navigateBack"), backButtonCalls(TimeSliceNavigationDelegate::class.java, { controller.navigationDelegate = it }) {
            controller.viewModel.videoPlayerControls.backButton.action
        })
    }

    // Runs the back button's first action with a delegate that records its calls. The controller holds its delegate weakly:
    // the test keeps it, as the activity does.
    private fun <D> backButtonCalls(delegateType: Class<D>, setDelegate: (D) -> Unit, action: () -> Publisher<ViewModelAction>): List<String> {
        val calls = mutableListOf<String>()
        @Suppress("UNCHECKED_CAST")
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(delegateType)) { _, method, _ ->
            calls += method.name
            null
        } as D
        setDelegate(delegate)
        runBlocking { withTimeout(180_000) { action().asFlow().first() } }.execute()
        Reference.reachabilityFence(delegate)
        return calls
    }
}
