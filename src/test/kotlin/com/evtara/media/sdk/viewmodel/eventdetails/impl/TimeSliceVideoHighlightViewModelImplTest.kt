package com.evtara.media.sdk.viewmodel.eventdetails.impl

import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.userManagementModules
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayCallback
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveFeatureListener
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.reactivestreams.Publisher
import org.robolectric.RobolectricTestRunner

/**
 * A time slice highlight over the SDK's eligibility use case and action factory: it carries the immersive logo, and for
 * a signed-out user shows the lock and asks for sign-in when tapped, without opening the player.
 */
@RunWith(RobolectricTestRunner::class)
class TimeSliceVideoHighlightViewModelImplTest {

    private val koin = SdkTestHost("time-slice-highlight-test", moreModules = { userManagementModules() }).koin
    private val cancellableManager = CancellableManager()
    private val signInRequests = mutableListOf<PlaybackAuthenticationUseCase.NextPlaybackScreen>()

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

    @Test
    fun signedOutUserSeesTheLockAndIsAskedToSignIn() {
        val highlight = TimeSliceVideoHighlightViewModelImpl(
            highlightListener = object : ImmersiveFeatureListener {
                override fun requestLocationPermission() = error("not signed in")
                override fun launchImmersiveVideo(serializedData: String) = error("not signed in")
                override fun launchTimesliceVideo(serializedData: String) = error("not signed in")
                override fun navigateToImmersiveFeatureEligibility(serializedData: String) = error("not signed in")
                override fun goToAppSettings() = Unit
                override fun goToSystemNotificationsSettings() = Unit
            },
            eventVideoInfo = EventVideoInfo.Value(
                id = "goal", videoId = 5, title = "Goal", brand = "tsn", type = "highlight", live = false, requireAuth = true, venueId = 7,
            ),
            immersiveFeatureEligibilityUseCase = koin.get(),
            league = just<TeamEntity>(TeamEntity.League(id = "nhl", rawSportType = "hockey")),
            json = Json,
            playbackAuthenticationListener = object : PlaybackAuthenticationListener {
                override fun clearPendingAutoPlayCallback() = Unit
                override fun requireAuthentication(autoPlayCallback: AutoPlayCallback, previousStep: PlaybackAuthenticationUseCase.NextPlaybackScreen?) = Unit
                override fun authenticationFlowClosed() = Unit
                override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen) {
                    signInRequests += nextPlaybackScreen
                }
            },
            cancellableManager = cancellableManager,
            highlightsUseCase = koin.get(),
            autoPlayActionFactory = koin.get(),
            onUserLocationPermissionRequested = Publishers.behaviorSubject(),
            gameStatusNavigationData = GameStatusNavigationData("nhl", "1"),
            i18N = DefaultI18N(),
        )

        assertEquals(false, highlight.immersiveLogo.hidden.current())
        assertEquals(
            ZenvaZoImageResources.VIDEO_LOCK_ICON,
            highlight.playbackIcon.imageFlow(ImageWidth(100), ImageHeight(100)).current()?.imageResource,
        )
        highlight.action.current()!!.execute()
        assertEquals(listOf(PlaybackAuthenticationUseCase.NextPlaybackScreen.SignInOrSubscribe(emptyList())), signInRequests)
    }
}
