/*
 * Exposes a cast session to the UI: it relays the cast service's session streams, derives player
 * state, loading and shimmer flags and content metadata from them, and turns UI actions into cast
 * commands. Content data flows from the receiver's content item to a fetch by id, then joins with
 * the duration and, for live content, with a live schedule. castContent and replayContent start a
 * cast and, once it succeeds, pick the first text and audio tracks from saved user settings and
 * caption and described video availability. Controls and toggles read current values through
 * Promise.from before acting, and track choices are saved to user settings so later casts start
 * with them.
 */
package ca.zenvazo.jasper.cast.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.usecase.JasperContentUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperScheduleUseCase
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastService
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.JasperClosedCaptionsState
import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRequestUseCase
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.switchMapDataState
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.filterDescribedVideo
import ca.zenvazo.jasper.viewmodels.player.language.getAudioTrack
import ca.zenvazo.jasper.viewmodels.player.language.getTextTrack
import ca.zenvazo.jasper.viewmodels.player.language.textTracks
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.datetime.Instant
import org.reactivestreams.Publisher
import kotlin.math.max
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * castService supplies the live session state and receives the playback commands, while
 * userSettingsUseCase keeps the caption, described video and language choices that decide the
 * tracks chosen after each cast starts.
 */
class JasperCastRemoteUseCaseImpl(
    private val castService: JasperCastService,
    private val contentUseCase: JasperContentUseCase,
    private val scheduleUseCase: JasperScheduleUseCase,
    private val castRequestUseCase: JasperCastRequestUseCase,
    private val configurationUseCase: JasperCastConfigurationUseCase,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
) : JasperCastRemoteUseCase {

    override val activePlayerId: Publisher<JasperOptional<String>> = castService.activePlayerId

    /**
     * Consecutive equal items are dropped so capiContentItem does not fetch again for the same
     * item. The stream is shared among capiContentItem, contentMetadata and replayContent.
     */
    override val castReceiverContentItem: Publisher<JasperCastContentItem> =
        castService.castContentItem
            .distinctUntilChanged()
            .shared()

    override val isLive: Publisher<Boolean> = castService.isLive

    override val castDeviceFriendlyName: Publisher<String> = castService.castDeviceFriendlyName

    override val progressInMs: Publisher<Long> = castService.progressInMs

    override val durationInMs: Publisher<Long> = castService.durationInMs

    override val closedCaptionsState: Publisher<JasperClosedCaptionsState> = castService.closedCaptionsState

    override val describedVideoState: Publisher<JasperDescribedVideoState> = castService.describedVideoState

    /**
     * castContent uses this to cancel the previous cast's cancellable before it creates a new one.
     */
    private val cancellableManagerProvider = CancellableManagerProvider()
    /**
     * Used only to tell a finished session apart from one that has not started, since both report
     * IDLE.
     */
    private val playbackEnded = castService.isPlaybackEnded

    /**
     * IDLE becomes ENDED only while playback has ended: (IDLE, true) gives ENDED, (IDLE, false)
     * stays IDLE, and (PLAYING, true) stays PLAYING. UNKNOWN is emitted first so subscribers have
     * a value before the service reports one, and playPauseButtonInteraction ignores UNKNOWN.
     */
    override val castPlayerState: Publisher<JasperCastPlayerState> =
        castService.castPlayerState
            .safeCombine(playbackEnded)
            .map { (state, isPlaybackEnded) ->
                if (isPlaybackEnded && state == JasperCastPlayerState.IDLE) JasperCastPlayerState.ENDED else state
            }
            .startWith(JasperCastPlayerState.UNKNOWN)
            .distinctUntilChanged()
            .shared()

    /**
     * && binds tighter than ||, so the flag is true for LOADING, and for BUFFERING only when it
     * directly follows LOADING. The first buffering after a load therefore still counts as
     * loading, but BUFFERING after PLAYING gives false.
     */
    override val isCastSessionLoading: Publisher<Boolean> =
        castPlayerState
            .withPreviousValue()
            .map { (previousState, currentState) ->
                currentState == JasperCastPlayerState.LOADING ||
                    currentState == JasperCastPlayerState.BUFFERING && previousState == JasperCastPlayerState.LOADING
            }
            .distinctUntilChanged()

    override val castConnectionState: Publisher<JasperCastState> = castService.castConnectionState.distinctUntilChanged()

    override val isMuted: Publisher<Boolean> = castService.isMuted

    /**
     * Any connection state other than DISCONNECTED maps to false.
     */
    override val isDeviceDisconnected: Publisher<Boolean> =
        castService.castConnectionState.map { it == JasperCastState.DISCONNECTED }

    override val isAdSessionActive: Publisher<Boolean> = castService.isAdSessionActive

    /**
     * This is a getter, so it reads castService.adBreaks on each access, unlike the neighbouring
     * properties, which are read once at construction.
     */
    override val adBreaks: Publisher<List<JasperAdBreak>> get() = castService.adBreaks

    override val adBreakClipIndex: Publisher<Int> = castService.currentAdBreakClipIndex

    override val adBreakClipRemainingTimeInMs: Publisher<Long> = castService.currentAdBreakClipRemainingTimeInMs

    override val adBreakTotalNumberOfClips: Publisher<Int> = castService.currentAdBreakTotalNumberOfClips

    override val audioTracks: Publisher<List<JasperPlayerTrack.Audio>> =
        castService.playerTracks.audioTracks()

    override val textTracks: Publisher<List<JasperPlayerTrack.Text>> =
        castService.playerTracks.textTracks()

    override val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio> = castService.selectedAudioTrack

    override val selectedTextTrack: Publisher<JasperPlayerTrack.Text> = castService.selectedTextTrack

    /**
     * Only changes in isActive are emitted, so repeated up-next items that are all active produce
     * a single true.
     */
    override val isUpNextActive: Publisher<Boolean> = castService.upNextItem.map { it.isActive }.distinctUntilChanged()

    override val upNextItem: Publisher<JasperCastUpNextItem> = castService.upNextItem

    override val isSkipActive: Publisher<Boolean> = castService.skipItem.map { it.isActive }.distinctUntilChanged()

    override val skipItem: Publisher<JasperCastSkipItem> = castService.skipItem

    /**
     * The shimmer shows only while the session is loading and the item has a blank title and a
     * blank or null series title. Once either title arrives, or loading ends, it hides.
     */
    override val shouldShowShimmer: Publisher<Boolean> =
        castService.castContentItem
            .safeCombine(isCastSessionLoading)
            .map { (currentContentItem, isSessionLoading) ->
                currentContentItem.title.isBlank() && currentContentItem.seriesTitle.isNullOrBlank() && isSessionLoading
            }
            .distinctUntilChanged()
            .shared()

    /**
     * UNAVAILABLE maps to a stream that never emits, so toggleDescribedVideo never gets a list and
     * does nothing. In every other state, the filter gets the negation of whether described video
     * is active now, so the list is asked for the mode opposite the current one.
     */
    private val audioTracksForDescribedVideo: Publisher<List<JasperPlayerTrack.Audio>> =
        castService.describedVideoState.switchMap {
            when (it) {
                JasperDescribedVideoState.UNAVAILABLE -> Publishers.never()
                else -> {
                    val shouldBeActive = it == JasperDescribedVideoState.ACTIVE
                    castService.playerTracks.audioTracks().filterDescribedVideo(!shouldBeActive)
                }
            }
        }

    /**
     * switchMap drops the fetch for the previous item when a new item arrives. A missing
     * destination code or id yields Pending, meaning the item is not ready yet, rather than an
     * error.
     */
    override val capiContentItem: Publisher<DataState<JasperContentItem, Throwable>> =
        castReceiverContentItem.switchMap { contentItem ->
            if (contentItem.destinationCode == null) {
                return@switchMap DataState.Pending<JasperContentItem, Throwable>().just()
            }
            if (contentItem.id == null) {
                return@switchMap DataState.Pending<JasperContentItem, Throwable>().just()
            }
            // Null was handled just above, so this only catches empty or whitespace ids such as ""
            // or "  ". These give an Error state instead of a fetch.
            if (contentItem.id.isNullOrBlank()) {
                return@switchMap DataState.Error<JasperContentItem, Throwable>(RuntimeException("Missing contentId")).just()
            }

            contentUseCase.fetchContentById(
                contentItem.id,
                contentItem.destinationCode,
                null,
            )
        }

    /**
     * Truncates to whole seconds, so 125900 ms becomes 125.0. Changes within the same second are
     * dropped, so contentItemWithDuration does not re-emit for them.
     */
    private val durationSeconds: Publisher<Float> =
        durationInMs.map { duration ->
            duration.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toFloat()
        }.distinctUntilChanged()

    /**
     * Each new content state or duration emits again. mapData wraps only the loaded item into
     * metadata with an empty nowPlayingContentId and the current duration in seconds.
     */
    private val contentItemWithDuration: Publisher<DataState<JasperContentMetadata, Throwable>> =
        capiContentItem
            .safeCombine(durationSeconds)
            .map { (contentItem: DataState<JasperContentItem, Throwable>, duration: Float) ->
                contentItem.mapData {
                    JasperContentMetadata(
                        item = it,
                        nowPlayingContentId = "",
                        duration = duration,
                    )
                }
            }
            .distinctUntilChanged()
            .shared()

    // Converts the live date epoch (in milliseconds) to an Instant
    private val liveDate: Publisher<Instant> = castService.liveDateEpoch
        .map { Instant.fromEpochMilliseconds(it) }
        .shared()

    /**
     * Live items with a channel get a schedule fetch for the current destination and
     * configuration. A schedule with a null value leaves the metadata unchanged. Other items emit
     * their metadata once. A new destination or configuration restarts the fetch through
     * switchMap, and the schedule date is given as the liveDate stream.
     */
    override val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> =
        contentItemWithDuration.switchMapDataState { data ->
            val currentChannel = data.channel
            // For example, a live item with a null channel takes the else branch and gets no
            // schedule.
            if (data.isLive && currentChannel != null) {
                castReceiverContentItem
                    .filterNotNull { it.destinationCode }
                    .safeCombine(configurationUseCase.configuration)
                    .switchMap { (destinationCode, configuration) ->
                        scheduleUseCase.fetchLiveSchedule(
                            channel = currentChannel,
                            destination = destinationCode,
                            channelCode = data.channelCode,
                            contentId = data.contentId,
                            date = liveDate,
                            liveScheduleConfig = configuration.playerConfiguration?.liveSchedule ?: JasperBrandPlayerLiveScheduleConfiguration.DEFAULT,
                        ).map { liveSchedule ->
                            DataState.Data(liveSchedule.value?.let { data.withSchedule(it) } ?: data)
                        }
                    }
            } else {
                DataState.Data<JasperContentMetadata, Throwable>(data).just()
            }
        }.shared()

    override val initialClosedCaptionsActive: Boolean
        get() {
            // A null setting counts as off. The value is read on each access, so a choice saved by
            // setActiveTrack or a toggle affects the next cast.
            return userSettingsUseCase.closedCaptionsActive ?: false
        }

    override val initialDescribedVideoActive: Boolean
        get() {
            return userSettingsUseCase.describedVideoActive ?: false
        }

    /**
     * Waits for a non-empty track list and combines its audio tracks with the described video
     * state. UNAVAILABLE forces described video off whatever the saved setting is, and
     * getAudioTrack then chooses from the list using the flag and the user settings.
     */
    private fun buildAudioTrackPromise() = Promise.from(
        castService.playerTracks
            .filter { it.isNotEmpty() }
            .audioTracks()
            .safeCombine(castService.describedVideoState),
    )
        .onSuccessReturn { (audioTracks, describedVideoState) ->
            var shouldBeActive = initialDescribedVideoActive
            if (describedVideoState == JasperDescribedVideoState.UNAVAILABLE) {
                JasperLogger.instance.d(tag = "CAST", message = "Described Video is unavailable")
                shouldBeActive = false
            }

            val audioTrack = audioTracks.getAudioTrack(shouldBeActive, userSettingsUseCase)
            JasperLogger.instance.d(tag = "CAST", message = "Audio Track Sent: $audioTrack")
            Promise.resolve(audioTrack)
        }

    /**
     * Works the same as buildAudioTrackPromise for text tracks: UNAVAILABLE captions force the
     * flag off before getTextTrack picks a track from the saved settings.
     */
    private fun buildTextTrackPromise() = Promise.from(
        castService.playerTracks
            .filter { it.isNotEmpty() }
            .textTracks()
            .safeCombine(castService.closedCaptionsState),
    )
        .onSuccessReturn { (textTracks, closedCaptionsState) ->
            var shouldBeActive = initialClosedCaptionsActive
            if (closedCaptionsState == JasperClosedCaptionsState.UNAVAILABLE) {
                JasperLogger.instance.d(tag = "CAST", message = "Closed Captions is unavailable")
                shouldBeActive = false
            }

            val textTrack = textTracks.getTextTrack(shouldBeActive, userSettingsUseCase)
            JasperLogger.instance.d(tag = "CAST", message = "Text Track Sent: $textTrack")
            Promise.resolve(textTrack)
        }

    override fun castContent(
        castRequest: JasperCastRequest,
        cancellableManager: CancellableManager,
    ): Promise<Unit> {
        // Cancels the previous cast's cancellable and ties the new one to the caller's manager, so
        // cancelling the caller's manager also cancels it.
        val cancellable = cancellableManagerProvider.cancelPreviousAndCreate()
        cancellableManager.add(cancellable)
        return castService.castContent(castRequest)
            .onSuccess {
                // The track promises are built only after the cast succeeds, so they read the new
                // session's tracks. The text track comes first and the audio track second, in the
                // same order as the list sent to setInitialTracks.
                Promise.all(buildTextTrackPromise(), buildAudioTrackPromise())
                    .onSuccess { (textTrack, audioTrack) ->
                        castService.setInitialTracks(listOf(textTrack, audioTrack))
                    }
            }
    }

    override fun endSession() {
        castService.endCurrentSession()
    }

    override fun playNextContent() {
        castService.playNextContent()
    }

    /**
     * BUFFERING counts as playing, so a press while buffering pauses. Only ENDED leads to a
     * replay, and any other state such as UNKNOWN or IDLE is ignored.
     */
    override fun playPauseButtonInteraction() {
        Promise.from(castPlayerState)
            .onSuccess { state ->
                when (state) {
                    JasperCastPlayerState.BUFFERING,
                    JasperCastPlayerState.PLAYING,
                    JasperCastPlayerState.PLAYING_AD,
                    -> castService.pause()
                    JasperCastPlayerState.PAUSED, JasperCastPlayerState.PAUSED_AD -> castService.play()
                    JasperCastPlayerState.ENDED -> replayContent()
                    else -> Unit
                }
            }
    }

    /**
     * Rebuilds a request for the current item from position 0, not from live. Missing caption and
     * audio languages default to English, and initial tracks are chosen again after the cast
     * succeeds, as in castContent.
     */
    override fun replayContent() {
        Promise.from(
            castReceiverContentItem.safeCombine(configurationUseCase.configuration),
        )
            .onSuccess { (currentItem, configuration) ->
                val destinationCode = currentItem.destinationCode
                // Without an id or destination code, no request can be built, so the replay is
                // skipped.
                if (currentItem.id == null || destinationCode == null) return@onSuccess

                // A null request skips the cast, because the let block does not run.
                castRequestUseCase.buildCastRequest(
                    contentId = currentItem.id,
                    channelCode = null,
                    configuration = configuration,
                    startFromLive = false,
                    destinationCode = destinationCode,
                    closedCaptionsLanguage = currentItem.uiLanguage ?: JasperLanguage.EN,
                    audioLanguage = currentItem.playbackLanguage ?: JasperLanguage.EN,
                    startTimestamp = 0,
                    authToken = authenticationUseCase.authToken,
                )?.let { castRequest ->
                    castService.castContent(castRequest).onSuccess {
                        Promise.all(
                            buildTextTrackPromise(),
                            buildAudioTrackPromise(),
                        ).onSuccess { (textTrack, audioTrack) ->
                            castService.setInitialTracks(listOf(textTrack, audioTrack))
                        }
                    }
                }
            }
    }

    /**
     * completion runs right after the seek call returns, without waiting for any result from the
     * receiver.
     */
    override fun seekTo(timestampInMilliseconds: Long, completion: () -> Unit) {
        castService.seekTo(newPositionInMs = timestampInMilliseconds)
        completion()
    }

    override fun setActivePlayerId(playerId: String) {
        castService.setActivePlayerId(playerId)
    }

    override fun setActiveTrack(track: JasperPlayerTrack) {
        when (track) {
            is JasperPlayerTrack.Audio -> {
                castService.setAudioTrack(track)
                // Saves the described video flag and language from the chosen audio track, so the
                // next cast's audio choice follows them.
                userSettingsUseCase.describedVideoActive = track.isDescribedVideo
                userSettingsUseCase.audioLanguage = track.language
            }

            is JasperPlayerTrack.Text -> {
                castService.setTextTrack(track)
                userSettingsUseCase.textLanguage = track.language
                // Captions count as active for any text track other than Text.none.
                userSettingsUseCase.closedCaptionsActive = track != JasperPlayerTrack.Text.none
            }
        }
    }

    override fun showCastReceiverSelector(): Promise<Unit> {
        return castService.requestSession()
    }

    override fun skipBackward() {
        Promise.from(progressInMs).onSuccess { currentProgressInMs ->
            val rewindDurationInMilliseconds: Long = 10 * 1000
            val newProgressInMillisecond = currentProgressInMs - rewindDurationInMilliseconds
            // Seeks back 10 s and clamps at zero: 4000 ms gives -6000, which becomes 0, and 25000
            // ms gives 15000.
            this.seekTo(timestampInMilliseconds = max(newProgressInMillisecond, 0)) {}
        }
    }

    override fun skipBreak() {
        castService.skipBreak()
    }

    override fun skipForward() {
        Promise.from(progressInMs.safeCombine(durationInMs))
            .onSuccess { (currentProgressInMs, currentDurationInMs) ->
                val fastForwardDurationInMilliseconds: Long = 10 * 1000
                val newProgressInMillisecond = currentProgressInMs + fastForwardDurationInMilliseconds
                // Seeks ahead 10 s and clamps at the duration: 55000 ms with a duration of 60000
                // ms gives 60000 rather than 65000.
                this.seekTo(timestampInMilliseconds = min(newProgressInMillisecond, currentDurationInMs)) {}
            }
    }

    override fun stopNextContent() {
        castService.stopNextContent()
    }

    override fun toggleClosedCaptions() {
        Promise.from(
            castService.closedCaptionsState.safeCombine(
                castService.playerTracks.textTracks(),
            ),
        ).onSuccess { (closedCaptionsState, textTracks) ->
            if (closedCaptionsState == JasperClosedCaptionsState.UNAVAILABLE) {
                // Toggling is ignored when captions are unavailable, and nothing is sent or saved.
                return@onSuccess
            }

            // Active captions are turned off by selecting Text.none. Otherwise the first text
            // track is selected.
            val shouldBeActive = closedCaptionsState == JasperClosedCaptionsState.ACTIVE

            if (shouldBeActive) {
                castService.setTextTrack(JasperPlayerTrack.Text.none)
                userSettingsUseCase.textLanguage = JasperPlayerTrack.Text.none.language
            } else {
                // With an empty track list, no track is sent, but closedCaptionsActive is still
                // saved as true below.
                textTracks.firstOrNull()?.let { track ->
                    castService.setTextTrack(track)
                    userSettingsUseCase.textLanguage = track.language
                }
            }

            // The saved flag is the opposite of the state read above.
            userSettingsUseCase.closedCaptionsActive = !shouldBeActive
        }
    }

    override fun toggleDescribedVideo() {
        // Takes the first track from the list filtered for the opposite described video mode and
        // saves its flag and language. An empty list changes nothing.
        Promise.from(audioTracksForDescribedVideo)
            .onSuccess { audioTracks ->
                audioTracks.firstOrNull()?.let { track ->
                    castService.setAudioTrack(track)
                    userSettingsUseCase.describedVideoActive = track.isDescribedVideo
                    userSettingsUseCase.audioLanguage = track.language
                }
            }
    }

    override fun toggleMute() {
        // Reads the current mute state and sends its opposite.
        Promise.from(isMuted).onSuccess { isMuted ->
            castService.setMute(!isMuted)
        }
    }

    companion object
}
