/*
 * Wires every player telemetry source into one event stream. The factory builds each dispatcher's
 * event publisher from the player publishers handed to setUpTelemetryDispatchers and subscribes it
 * so that every emitted JasperTelemetryEvent is written into a single BehaviorSubject. All
 * subscriptions share one cancellable manager, and each setup first cancels the previous one, so a
 * new setup replaces the old wiring rather than adding to it. One ad dispatcher both reads from
 * and writes to that same subject, and the ad and SSAI streams come from the two ad property
 * objects given to the constructor.
 */
package ca.zenvazo.jasper.player.factory

import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlayerProperties
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.PlayerAdsProperties
import ca.zenvazo.jasper.player.SSAIPlayerProperties
import ca.zenvazo.jasper.player.sessionInfo
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.telemetry.dispatchers.AdsTelemetryDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.PlayerAdSegmentDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.PlayerContentMilestoneDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.PlayerLiveSegmentDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.PlayerPlaybackSessionChangedDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.PlayerStateTelemetryDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.SSAIAdMilestoneDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.SSAIPlatformAdTelemetryDispatcher
import ca.zenvazo.jasper.telemetry.dispatchers.UserInteractionTelemetryDispatcher
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.PlayerStartedPlayingContentDispatcher

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration

import org.reactivestreams.Publisher

/**
 * Implements JasperPlayerProperties by forwarding every member of that interface to
 * platformPlayer, so player properties can be read directly on the factory.
 */
@Instrumented
class TelemetryDispatcherFactory(
    private val platformPlayer: JasperPlatformPlayer,
    private val playerAdsProperties: PlayerAdsProperties,
    private val ssaiAdsProperties: SSAIPlayerProperties
) : JasperPlayerProperties by platformPlayer {

    /**
     * Call this each time telemetry must be rewired. A call tears down the subscriptions of the
     * previous call before creating new ones, so events are not duplicated. Because the sink is a
     * BehaviorSubject, it holds the last event from any dispatcher, and a late subscriber receives
     * that event first.
     */
    fun setUpTelemetryDispatchers(
        telemetryEventPublisher: BehaviorSubject<JasperTelemetryEvent>,
        telemetryCancellableManagerProvider: CancellableManagerProvider,
        userInteractionPublisher: BehaviorSubject<JasperUserInteraction>,
        contentMetadataDataState: Publisher<DataState<JasperContentMetadata, Throwable>>,
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
        playerState: Publisher<JasperPlayerState>,
        isLive: Publisher<Boolean>,
        currentTimestamp: Publisher<Duration>,
        mediaDuration: Publisher<JasperOptional<Duration>>,
        getCurrentPlaybackSessionContext: () -> JasperPlaybackSessionContext,
        selectedVideoTrack: Publisher<JasperPlayerTrack.Video>
    ) {
        // This must run before any subscribe below, since every subscription is registered on this
        // new manager. Cancelling the previous manager is what stops the old dispatchers from
        // writing into the subject.
        val cancellableManager = telemetryCancellableManagerProvider.cancelPreviousAndCreate()
        // filterValue strips the DataState wrapper, so the dispatchers given contentMetadata see
        // plain JasperContentMetadata values.
        val contentMetadata = contentMetadataDataState.filterValue()
        // Shared by the milestone dispatcher and both player state streams, so they all read the
        // same session info.
        val sessionInfo = currentPlaybackSession.sessionInfo().filterValue()

        // Also receives the cancellable manager, which ties any subscriptions it makes internally
        // to this setup. The start position is taken from the session info, and the start signal
        // is derived from playerState.
        PlayerContentMilestoneDispatcher(isLive = isLive)
            .milestoneEvents(
                currentTimestamp = currentTimestamp,
                duration = mediaDuration,
                contentMetadata = contentMetadata,
                playerStartedPlayingContent = PlayerStartedPlayingContentDispatcher(playerState).playerStartedPlayingContent,
                playerState = playerState,
                playbackStartPositionInSeconds = sessionInfo.map { it.playbackStartPositionInSeconds },
                cancellableManager = cancellableManager
            )
            .subscribe(cancellableManager) { event -> telemetryEventPublisher.value = event }

        // filterNotNull drops null ad values. As a result, milestones are computed only from
        // non-null ad content, time and duration.
        SSAIAdMilestoneDispatcher()
            .milestoneEvents(
                adContent = playerAdsProperties.currentAdContent.filterNotNull(),
                adCurrentTime = playerAdsProperties.adCurrentTime.filterNotNull(),
                adDuration = playerAdsProperties.adDuration.filterNotNull()
            )
            .subscribe(cancellableManager) { event -> telemetryEventPublisher.value = event }

        SSAIPlatformAdTelemetryDispatcher(
            selectedVideoTrack = selectedVideoTrack,
            cancellableManager = cancellableManager
        ).apply {
            // Takes its input from the same subject it writes to. Events published by the other
            // dispatchers, and by this one, can therefore trigger further SSAI platform ad events.
            eventsFromTelemetryEvents(telemetryEventPublisher)
                .subscribe(cancellableManager) { event -> telemetryEventPublisher.value = event }
            eventsFromProgress(
                adContent = playerAdsProperties.currentAdContent.filterNotNull(),
                adCurrentTime = playerAdsProperties.adCurrentTime.filterNotNull()
            )
                .subscribe(cancellableManager) { event -> telemetryEventPublisher.value = event }
        }

        // Client-side and server-side ad breaks merged into a single list
        val adBreaks = platformPlayer.csaiAdBreaks
            .safeCombine(ssaiAdsProperties.ssaiAdBreaks)
            .map { (csaiAdBreaks, ssaiAdBreaks) ->
                csaiAdBreaks + ssaiAdBreaks.orEmpty()
            }

        // The adBreaks list passed here comes from safeCombine, which emits only once both break
        // publishers have emitted. A null SSAI list becomes empty, so for example 2 CSAI breaks
        // with a null SSAI list give 2 breaks.
        PlayerAdSegmentDispatcher(
            contentMetadata = contentMetadata,
            currentTimestamp = currentTimestamp,
            duration = mediaDuration,
            adBreaks = adBreaks,
            playerState = playerState
        )
            .adSegmentEvents
            .subscribe(cancellableManager) { event -> telemetryEventPublisher.value = event }

        // Segment events for live content, derived from content metadata and player state.
        PlayerLiveSegmentDispatcher(contentMetadata = contentMetadata, playerState = playerState)
            .liveSegmentEvents
            .subscribe(cancellableManager) { event -> telemetryEventPublisher.value = event }

        // Session context is passed as a function rather than a value. It is therefore read when
        // an event is built, not at setup time.
        PlayerPlaybackSessionChangedDispatcher
            .playerPlaybackSessionChangedEvents(
                playbackSession = currentPlaybackSession,
                getCurrentPlaybackSessionContext = getCurrentPlaybackSessionContext
            )
            .subscribe(cancellableManager) { event -> telemetryEventPublisher.value = event }

        // Both streams below share playerState and sessionInfo. The second stream also reads the
        // session context through the function.
        PlayerStateTelemetryDispatcher.apply {
            playerStateEvents(
                playerState = playerState,
                playbackSessionInfo = sessionInfo
            ).subscribe(cancellableManager) { event -> telemetryEventPublisher.value = event }

            switchingContentPlayerStateEvents(
                playerState = playerState,
                playbackSessionInfo = sessionInfo,
                getCurrentPlaybackSessionContext = getCurrentPlaybackSessionContext
            ).subscribe(cancellableManager) { event -> telemetryEventPublisher.value = event }
        }

        // Ad state events need both the player state and a non-null current ad.
        AdsTelemetryDispatcher.apply {
            adsStateEvents(
                playerState = playerState,
                adContent = playerAdsProperties.currentAdContent.filterNotNull(),
                contentMetadata = contentMetadata.map { it }
            ).subscribe(cancellableManager) { event -> telemetryEventPublisher.value = event }

            // Unlike the other ad inputs, adEvent is passed without filterNotNull.
            adTelemetryEvents(
                adEvent = playerAdsProperties.adEvent
            ).subscribe(cancellableManager) { event -> telemetryEventPublisher.value = event }
        }

        // Turns user interactions from the supplied subject into telemetry events.
        UserInteractionTelemetryDispatcher
            .userInteractionEvents(userInteractionPublisher)
            .subscribe(cancellableManager) { event -> telemetryEventPublisher.value = event }

        // distinctUntilChanged drops an event equal to the one just before it, so a sequence A, A,
        // B is forwarded as A, B.
        analyticsTelemetryEvent
            .distinctUntilChanged()
            .subscribe(cancellableManager) { telemetryEventPublisher.value = it }
    }
}
