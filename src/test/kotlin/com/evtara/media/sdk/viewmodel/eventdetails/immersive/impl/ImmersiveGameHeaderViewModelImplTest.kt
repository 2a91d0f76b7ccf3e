package com.evtara.media.sdk.viewmodel.eventdetails.immersive.impl

import ca.talveno.mobile.android.common.AndroidColorResourceProvider
import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.factories.BellViewModelControllerFactory
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyRemoteConfig
import com.evtara.media.sdk.userManagementModules
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsNavigationDelegate
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveGameHeaderViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import androidx.lifecycle.ViewModelStore
import android.os.Looper
import java.lang.reflect.Proxy
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.reactivestreams.Publisher
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The league event details screen's immersive game header, as its fragment gets it: the controller from the SDK's Bell
 * factory over the serialized navigation data, its view model from the SDK's view model factory, the game's status from
 * the game status use case (here answering one event). A live immersive game's multiview stream shows the start button,
 * locked for a signed-out user, whose tap asks the screen for sign-in; a game not flagged immersive has no immersive
 * stream, so the button stays hidden.
 */
@RunWith(RobolectricTestRunner::class)
class ImmersiveGameHeaderViewModelImplTest {

    private var event: GameStatusEvent? = null

    // The factory's A/B tests (the highlight button's variant) are never decided here.
    private val optimizely = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(OptimizelyAnalyticsProvider::class.java, OptimizelyRemoteConfig::class.java),
    ) { _, method, _ -> if (method.returnType == Publisher::class.java) Publishers.never<Any>() else null }

    // The app's game status use cases, but the team game status answering this test's event.
    private val koin = startKoin(
        SdkTestHost("immersive-header-test", services = mapOf(
            "getOptimizelyAnalyticsProvider" to optimizely,
            // The scoreboard header's colours, as the app's bootstrap hands them.
            "getColorResourceProvider" to AndroidColorResourceProvider(RuntimeEnvironment.getApplication()),
        ), moreModules = {
            userManagementModules() + module {
                factory {
                    val real = get<GenericTeamGameStatusUseCase>()
                    GameStatusUseCases(
                        object : GenericTeamGameStatusUseCase by real {
                            override fun getGameStatus(leagueDatacrunchId: String, eventId: String) =
                                just(DataState.data<SealedGameEventStatus, Throwable>(event!!))
                        },
                        get(), get(), get(), get(), get(), get(),
                    )
                }
            }
        }).app,
    ).koin

    // Holds the controller as the fragment's view model store does.
    private val store = ViewModelStore()
    private val cancellableManager = CancellableManager()

    @After
    fun tearDown() {
        cancellableManager.cancel()
        store.clear()
        stopKoin()
    }

    private fun <T> Publisher<T>.current(): T? {
        var value: T? = null
        val subscription = CancellableManager()
        subscribe(subscription) { value = it }
        subscription.cancel()
        return value
    }

    private fun stream(tag: String, videoId: Int) = EventVideoInfo.Value(
        id = tag, videoId = videoId, title = tag, brand = "tsn", tags = listOf(tag), live = true, requireAuth = true, venueId = 7,
    )

    /** The screen's delegate calls, and the header of the screen opened on a game [immersive] or not. */
    private fun header(immersive: Boolean, delegateCalls: MutableList<Pair<String, Any?>> = mutableListOf()): ImmersiveGameHeaderViewModel {
        event = GameStatusEvent(
            eventId = "1", statusID = 2, sportId = 1, isTsnImmersive = immersive,
            liveStreamsTsn = listOf(stream("multiview", 11), stream("timeslice", 12)),
        )
        koin.get<ConfigurationUseCase>().setConfiguration(
            Configuration(leagues = listOf(TeamEntity.League(id = "nhl", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl"), rawSportType = "hockey"))),
        )
        val controller = koin.get<BellViewModelControllerFactory>().leagueEventDetailsViewModelController(
            Json.encodeToString(LeagueEventDetailsNavigationData.serializer(), LeagueEventDetailsNavigationData("nhl", "1")),
        )
        store.put("event", controller)
        controller.navigationDelegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LeagueEventDetailsNavigationDelegate::class.java)) { _, method, args ->
            delegateCalls += method.name to args?.firstOrNull()
            null
        } as LeagueEventDetailsNavigationDelegate
        // The screen hands on the location result it gets, as the fragment does.
        controller.userLocationRequestResult.value = UserLocationRequestResult.NotAvailable
        return controller.viewModel.immersiveGameHeader.also {
            it.startButton.hidden.subscribe(cancellableManager) {}
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun liveImmersiveGameOffersItsStreamsBehindSignIn() {
        val delegateCalls = mutableListOf<Pair<String, Any?>>()
        val header = header(immersive = true, delegateCalls)
        assertEquals(false, header.startButton.hidden.current())
        assertEquals(ZenvaZoImageResources.IMMERSIVE_AR_BUTTON_LOCK_ICON, header.startButton.imageResource.current()?.default)

        header.startButton.action.current()!!.execute()
        assertEquals(
            listOf("handleNextPlaybackScreenAuthenticationError" to PlaybackAuthenticationUseCase.NextPlaybackScreen.SignInOrSubscribe(emptyList())),
            delegateCalls,
        )
    }

    @Test
    fun gameNotFlaggedImmersiveHasNoImmersiveStream() {
        val header = header(immersive = false)
        assertEquals(true, header.startButton.hidden.current())
        assertEquals(false, header.isTimeSliceLive.current())
    }
}
