/*
 * Logs the state of a remote cast session at debug level while casting is active. startMonitoring
 * waits for the casting stream to turn true and then observes the logger's level. Whenever the
 * level is DEBUG, it subscribes to 29 state streams of the cast use case and writes each change as
 * one debug line. Two CancellableManagerProvider fields hold the nested lifetimes: the level
 * provider owns the log-level subscription and the debug provider owns the batch of state
 * subscriptions. Both are cancelled when casting turns false or when the caller's manager is
 * cancelled.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.JasperClosedCaptionsState
import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * One instance keeps a single pair of providers, so a second startMonitoring call shares them with
 * the first, and cancelPreviousAndCreate in one call cancels subscriptions started by the other.
 */
internal class CastLogMonitor(private val castRemoteUseCase: JasperCastRemoteUseCase) {

    /**
     * Lifetime of the log-level subscription, replaced each time casting starts.
     */
    private val levelCancellableProvider = CancellableManagerProvider()
    /**
     * Lifetime of the current batch of cast-state subscriptions. It is replaced on every distinct
     * log level, DEBUG or not, so any level change drops the batch built for the old level.
     */
    private val debugCancellableProvider = CancellableManagerProvider()

    // Once casting starts, cast states are logged at debug level until casting stops.
    fun startMonitoring(isCasting: Publisher<Boolean>, cancellableManager: CancellableManager) {
        // Adding both providers to the caller's manager ties them to it, so cancelling that
        // manager also stops the level and state subscriptions, even if casting never turns false.
        cancellableManager.add(levelCancellableProvider)
        cancellableManager.add(debugCancellableProvider)
        // The promise settles on the first true value only, so this call sets up a single start
        // and a single stop. A later false-then-true sequence does not rebuild logging from this
        // call.
        Promise.from(isCasting.filter(::isTrue), cancellableManager)
            .onSuccess {
                // cancelPreviousAndCreate drops any earlier level subscription before
                // observeLogLevel opens a new one.
                observeLogLevel(levelCancellableProvider.cancelPreviousAndCreate())
                // The stop promise is created only after casting has started, so a false seen
                // before the first true is never taken as the end of casting.
                Promise.from(isCasting.filter(::isFalse), cancellableManager)
                    .onSuccess {
                        // The level subscription is cancelled first, so no further level emission
                        // can open a new batch after the state subscriptions below are dropped.
                        levelCancellableProvider.cancel()
                        debugCancellableProvider.cancel()
                    }
            }
    }

    /**
     * distinctUntilChanged stops a repeated level from rebuilding the batch. For example, levels
     * DEBUG, DEBUG, INFO, DEBUG give three callbacks: the first opens the 29 subscriptions, INFO
     * cancels them and opens nothing, and the last opens them again.
     */
    private fun observeLogLevel(cancellableManager: CancellableManager) {
        JasperLogger.instance.logLevelPublisher
            .distinctUntilChanged()
            .subscribe(cancellableManager) { logLevel ->
                val cancellableManagerDebug = debugCancellableProvider.cancelPreviousAndCreate()
                // Only DEBUG opens logging. At any other level the fresh manager stays empty, and
                // creating it has already cancelled the previous batch, which is what turns
                // logging off.
                if (logLevel == JasperLogger.LogLevel.DEBUG) {
                    logCastStates(cancellableManagerDebug)
                }
            }
    }

    /**
     * All 29 streams are subscribed with the same manager, so one cancel of that manager stops
     * them together. Each stream passes through distinctUntilChanged, so a value is logged only
     * when it differs from the one just before it; for example, progress values 1000, 1000, 1500
     * write two lines.
     */
    private fun logCastStates(cancellableManager: CancellableManager) {
        castRemoteUseCase.activePlayerId
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logActivePlayerId)

        castRemoteUseCase.castReceiverContentItem
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logCastReceiverContentItem)

        castRemoteUseCase.contentPlaybackContext
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logContentPlaybackContext)

        castRemoteUseCase.contentMetadata
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logContentMetadata)

        castRemoteUseCase.isLive
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logIsLive)

        castRemoteUseCase.isCastSessionLoading
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logIsCastSessionLoading)

        castRemoteUseCase.castDeviceFriendlyName
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logCastDeviceFriendlyName)

        castRemoteUseCase.progressInMs
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logProgressInMs)

        castRemoteUseCase.durationInMs
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logDurationInMs)

        castRemoteUseCase.castPlayerState
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logCastPlayerState)

        castRemoteUseCase.castConnectionState
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logCastConnectionState)

        castRemoteUseCase.isMuted
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logIsMuted)

        castRemoteUseCase.closedCaptionsState
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logClosedCaptionsState)

        castRemoteUseCase.describedVideoState
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logDescribedVideoState)

        castRemoteUseCase.isDeviceDisconnected
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logIsDeviceDisconnected)

        castRemoteUseCase.isUpNextActive
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logIsUpNextActive)

        castRemoteUseCase.upNextItem
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logUpNextItem)

        castRemoteUseCase.shouldShowShimmer
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logShouldShowShimmer)

        castRemoteUseCase.isSkipActive
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logIsSkipActive)

        castRemoteUseCase.skipItem
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logSkipItem)

        castRemoteUseCase.isAdSessionActive
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logIsAdSessionActive)

        castRemoteUseCase.adBreakClipIndex
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logAdBreakClipIndex)

        castRemoteUseCase.adBreakClipRemainingTimeInMs
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logAdBreakClipRemainingTimeInMs)

        castRemoteUseCase.adBreakTotalNumberOfClips
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logAdBreakTotalNumberOfClips)

        castRemoteUseCase.isBannerAdVisible
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logIsBannerAdVisible)

        // withPreviousValue comes after distinctUntilChanged, so each logged Pair joins two lists
        // that differ. This is the only stream logged as a pair instead of as the state itself.
        castRemoteUseCase.audioTracks
            .distinctUntilChanged()
            .withPreviousValue()
            .subscribe(cancellableManager, CastLogMonitor::logAudioTracks)

        castRemoteUseCase.textTracks
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logTextTracks)

        castRemoteUseCase.selectedAudioTrack
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logSelectedAudioTrack)

        castRemoteUseCase.selectedTextTrack
            .distinctUntilChanged()
            .subscribe(cancellableManager, CastLogMonitor::logSelectedTextTrack)
    }

    /**
     * The helpers are private to the companion, yet the class can still reference them as
     * CastLogMonitor::name, because a companion's private members are visible inside the enclosing
     * class.
     */
    companion object {

        /**
         * isTrue and isFalse act as filter predicates, selecting the start and the stop of casting
         * from the same stream.
         */
        private fun isTrue(value: Boolean) = value
        private fun isFalse(value: Boolean) = !value

        /**
         * Each helper below writes one debug line with the tag "CastLogMonitor" in the form
         * "Label: value", with the value rendered by its toString. Here the JasperOptional is
         * printed as the wrapper, not unwrapped.
         */
        private fun logActivePlayerId(activePlayerId: JasperOptional<String>) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Active Player ID: $activePlayerId",
            )
        }

        private fun logCastReceiverContentItem(castReceiverContentItem: JasperCastContentItem) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Cast Receiver Content Item: $castReceiverContentItem",
            )
        }

        /**
         * The DataState is star-projected, so every variant is logged through its string form
         * without its data being read here.
         */
        private fun logContentPlaybackContext(contentPlaybackContext: DataState<*, *>) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Content Playback Context: $contentPlaybackContext",
            )
        }

        private fun logContentMetadata(contentMetadata: DataState<*, *>) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Content Metadata: $contentMetadata",
            )
        }

        private fun logIsLive(isLive: Boolean) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Is Live: $isLive",
            )
        }

        private fun logIsCastSessionLoading(isCastSessionLoading: Boolean) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Is Cast Session Loading: $isCastSessionLoading",
            )
        }

        private fun logCastDeviceFriendlyName(castDeviceFriendlyName: String) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Cast Device Friendly Name: $castDeviceFriendlyName",
            )
        }

        private fun logProgressInMs(progressInMs: Long) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Progress in Ms: $progressInMs",
            )
        }

        private fun logDurationInMs(durationInMs: Long) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Duration in Ms: $durationInMs",
            )
        }

        private fun logCastPlayerState(castPlayerState: JasperCastPlayerState) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Cast Player State: $castPlayerState",
            )
        }

        private fun logCastConnectionState(castConnectionState: JasperCastState) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Cast Connection State: $castConnectionState",
            )
        }

        private fun logIsMuted(isMuted: Boolean) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Is Muted: $isMuted",
            )
        }

        private fun logClosedCaptionsState(closedCaptionsState: JasperClosedCaptionsState) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Closed Captions State: $closedCaptionsState",
            )
        }

        private fun logDescribedVideoState(describedVideoState: JasperDescribedVideoState) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Described Video State: $describedVideoState",
            )
        }

        private fun logIsDeviceDisconnected(isDeviceDisconnected: Boolean) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Is Device Disconnected: $isDeviceDisconnected",
            )
        }

        private fun logIsUpNextActive(isUpNextActive: Boolean) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Is UpNext Active: $isUpNextActive",
            )
        }

        private fun logUpNextItem(upNextItem: JasperCastUpNextItem) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "UpNext Item: $upNextItem",
            )
        }

        private fun logShouldShowShimmer(shouldShowShimmer: Boolean) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Should Show Shimmer: $shouldShowShimmer",
            )
        }

        private fun logIsSkipActive(isSkipActive: Boolean) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Is Skip Active: $isSkipActive",
            )
        }

        private fun logSkipItem(skipItem: JasperCastSkipItem) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Skip Item: $skipItem",
            )
        }

        private fun logIsAdSessionActive(isAdSessionActive: Boolean) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Is Ad Session Active: $isAdSessionActive",
            )
        }

        private fun logAdBreakClipIndex(adBreakClipIndex: Int) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Ad Break Clip Index: $adBreakClipIndex",
            )
        }

        private fun logAdBreakClipRemainingTimeInMs(adBreakClipRemainingTimeInMs: Long) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Ad Break Clip Remaining Time in Ms: $adBreakClipRemainingTimeInMs",
            )
        }

        private fun logAdBreakTotalNumberOfClips(adBreakTotalNumberOfClips: Int) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Ad Break Total Number of Clips: $adBreakTotalNumberOfClips",
            )
        }

        private fun logIsBannerAdVisible(isBannerAdVisible: Boolean) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Is Banner Ad Visible: $isBannerAdVisible",
            )
        }

        /**
         * Takes Pair<*, *> because the stream that reaches it is wrapped by withPreviousValue.
         */
        private fun logAudioTracks(
            audioTracks: Pair<*, *>,
        ) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Audio Tracks: $audioTracks",
            )
        }

        /**
         * Unlike audio tracks, text track lists are logged on their own, without the list that
         * came before.
         */
        private fun logTextTracks(textTracks: List<*>) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Text Tracks: $textTracks",
            )
        }

        /**
         * The selected tracks are logged separately from the track lists, so a change of selection
         * shows up even when the lists stay the same.
         */
        private fun logSelectedAudioTrack(selectedAudioTrack: JasperPlayerTrack.Audio) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Selected Audio Track: $selectedAudioTrack",
            )
        }

        private fun logSelectedTextTrack(selectedTextTrack: JasperPlayerTrack.Text) {
            JasperLogger.instance.d(
                "CastLogMonitor",
                "Selected Text Track: $selectedTextTrack",
            )
        }
    }
}
