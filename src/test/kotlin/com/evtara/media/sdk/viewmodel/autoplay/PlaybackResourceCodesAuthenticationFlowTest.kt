package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.usecase.ImmersiveFeatureEligibilityUseCase
import com.evtara.media.sdk.usecase.OptimizelyUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase.NextPlaybackScreen
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.streams.reactive.just
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.reactivestreams.Publisher
import java.lang.reflect.Proxy

/**
 * Tapping a video of the watch hub: it plays at once when the user may watch it, else the
 * sign-in/subscribe flow opens, and once that flow closes the video plays only if the user now
 * may watch it.
 */
class PlaybackResourceCodesAuthenticationFlowTest {

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("not used") } as T

    /** Answers the screens in turn, the last one for every later request. */
    private class Screens(vararg val screens: NextPlaybackScreen) : PlaybackAuthenticationUseCase {
        var asked = 0
        override fun canPlayAuthenticatedContent(resourceCodes: List<String>, requireAuth: Boolean): Publisher<Boolean> = error("not used")
        override fun nextPlaybackScreen(eventVideoInfo: EventVideoInfo): Publisher<NextPlaybackScreen> = error("not used")
        override fun nextPlaybackScreen(resourceCodes: List<String>, requireAuth: Boolean): Publisher<NextPlaybackScreen> =
            just(screens[minOf(asked++, screens.size - 1)])
        override fun contactProviderDialogSerializedData() = ""
    }

    private class Listener : DefaultPlaybackAuthenticationListener() {
        val errors = mutableListOf<NextPlaybackScreen>()
        override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: NextPlaybackScreen) {
            errors += nextPlaybackScreen
        }
    }

    private val listener = Listener()
    private var played = 0

    /** The flow's later work runs on the test's scope, after the step that starts it, as on the main thread. */
    private suspend fun CoroutineScope.closeFlow() {
        listener.authenticationFlowClosed()
        coroutineContext.job.children.toList().joinAll()
    }

    private suspend fun CoroutineScope.tap(useCase: PlaybackAuthenticationUseCase) {
        AutoPlayActionFactoryImpl(
            useCase, unused<TokenRepository>(), unused<OptimizelyUseCase>(), unused<AnalyticsUseCase>(),
            unused<ImmersiveFeatureEligibilityUseCase>(), Json,
        )
            .createPlaybackResourceCodesAuthenticationFlow(
                resourceCodes = listOf("tsn-plus"),
                requireAuth = true,
                playbackAuthenticationListener = listener,
                coroutineScope = this,
                onAuthenticated = { played++ },
            ).launchFlow()
    }

    @Test
    fun playsAtOnceWhenAllowed() = runBlocking {
        tap(Screens(NextPlaybackScreen.Play))
        assertEquals(1, played)
        assertEquals(emptyList<NextPlaybackScreen>(), listener.errors)
    }

    @Test
    fun playsAfterSignInThatAllowsIt() = runBlocking {
        val signIn = NextPlaybackScreen.SignInOrSubscribe(listOf("tsn-plus"))
        tap(Screens(signIn, NextPlaybackScreen.Play))
        assertEquals(0, played)
        assertEquals(listOf<NextPlaybackScreen>(signIn), listener.errors)

        closeFlow()
        assertEquals(1, played)
    }

    @Test
    fun closingWithoutChangeAsksNothingMore() = runBlocking {
        val signIn = NextPlaybackScreen.SignInOrSubscribe(listOf("tsn-plus"))
        tap(Screens(signIn))
        closeFlow()

        assertEquals(0, played)
        assertEquals(listOf<NextPlaybackScreen>(signIn), listener.errors)
    }

    @Test
    fun signedInButNotSubscribedOpensTheNextStep() = runBlocking {
        val signIn = NextPlaybackScreen.SignInOrSubscribe(listOf("tsn-plus"))
        val subscribe = NextPlaybackScreen.Subscribe(listOf("tsn-plus"))
        val useCase = Screens(signIn, subscribe, NextPlaybackScreen.Play)
        tap(useCase)
        closeFlow()
        assertEquals(listOf(signIn, subscribe), listener.errors)
        assertEquals(0, played)

        closeFlow()
        assertEquals(1, played)
    }
}
