package com.evtara.media.sdk.viewmodel.eventdetails.immersive.impl

import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.userManagementModules
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayCallback
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.leagues.LeagueEventDetailsListener
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.reactivestreams.Publisher
import org.robolectric.RobolectricTestRunner

/**
 * The immersive game header over the SDK's own use cases and action factory: a live immersive game's multiview stream
 * shows the start button, locked for a signed-out user, whose tap asks for sign-in; a game not flagged immersive has
 * no immersive stream, so the button stays hidden.
 */
@RunWith(RobolectricTestRunner::class)
class ImmersiveGameHeaderViewModelImplTest {

    private val koin = SdkTestHost("immersive-header-test", moreModules = { userManagementModules() }).koin
    private val cancellableManager = CancellableManager()
    private val signInRequests = mutableListOf<PlaybackAuthenticationUseCase.NextPlaybackScreen>()

    private val playbackAuthenticationListener = object : PlaybackAuthenticationListener {
        override fun clearPendingAutoPlayCallback() = Unit
        override fun requireAuthentication(autoPlayCallback: AutoPlayCallback, previousStep: PlaybackAuthenticationUseCase.NextPlaybackScreen?) = Unit
        override fun authenticationFlowClosed() = Unit
        override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen) {
            signInRequests += nextPlaybackScreen
        }
    }

    private val listener = object : LeagueEventDetailsListener {
        override fun navigateToHighlightsPage() = Unit
        override fun requestLocationPermission() = error("not signed in")
        override fun launchImmersiveVideo(serializedData: String) = error("not signed in")
        override fun navigateToImmersiveFeatureEligibility(serializedData: String) = error("not signed in")
        override fun launchARPlayer(navigationData: ARPlayerNavigationData) = Unit
        override fun launchMultiplex(multiplexNavigationData: MultiplexNavigationData) = Unit
    }

    @After
    fun tearDown() {
        cancellableManager.cancel()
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

    private fun header(immersive: Boolean) = ImmersiveGameHeaderViewModelImpl(
        listener = listener,
        gameStatusUseCase = koin.get(),
        i18N = DefaultI18N(),
        brand = Brands.TSN,
        gameStatusEvent = RetryablePublisher {
            just(
                DataState.data<GameStatusEvent, Throwable>(
                    GameStatusEvent(
                        eventId = "1", statusID = 2, sportId = 1, isTsnImmersive = immersive,
                        liveStreamsTsn = listOf(stream("multiview", 11), stream("timeslice", 12)),
                    )
                )
            )
        },
        league = just<TeamEntity>(TeamEntity.League(id = "nhl", rawSportType = "hockey")),
        configurationUseCase = koin.get(),
        playbackAuthenticationListener = playbackAuthenticationListener,
        cancellableManager = cancellableManager,
        isHighlightsTabVisible = just(false),
        autoPlayActionFactory = koin.get(),
        onUserLocationPermissionRequested = Publishers.behaviorSubject(),
        userLocationRequestResult = just<UserLocationRequestResult>(UserLocationRequestResult.NotAvailable),
        gameStatusHeaderUseCase = koin.get(),
    )

    @Test
    fun liveImmersiveGameOffersItsStreamsBehindSignIn() {
        val header = header(immersive = true)
        assertEquals(false, header.startButton.hidden.current())
        assertEquals(ZenvaZoImageResources.IMMERSIVE_AR_BUTTON_LOCK_ICON, header.startButton.imageResource.current()?.default)

        header.startButton.action.current()!!.execute()
        assertEquals(listOf(PlaybackAuthenticationUseCase.NextPlaybackScreen.SignInOrSubscribe(emptyList())), signInRequests)
    }

    @Test
    fun gameNotFlaggedImmersiveHasNoImmersiveStream() {
        val header = header(immersive = false)
        assertEquals(true, header.startButton.hidden.current())
        assertEquals(false, header.isTimeSliceLive.current())
    }
}
