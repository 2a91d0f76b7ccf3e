/*
 * Builds the performance overlay's view model and keeps its date and memory text current while the
 * overlay is shown. Visibility merges the caller's flag with the global debug mode, and the
 * inverse of that merged flag drives the view model's hidden state. Two behavior subjects hold the
 * date and memory strings. Repeating timers started in onFirstPresentation feed these subjects,
 * under the inner cancellable manager that startMonitoringWhenVisible supplies. The other inputs,
 * such as player state, tracks, view size and HDR format, pass straight into
 * PerformanceOverlayViewModelImpl.
 */
package ca.zenvazo.jasper.viewmodels.player.performance.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUHDConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackPerformanceRestrictions
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.utils.JasperMemoryTracker
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import ca.zenvazo.jasper.utils.formatMemoryUsage
import ca.zenvazo.jasper.videoQuality.VideoResolutionTracker
import ca.zenvazo.jasper.viewmodels.player.overlay.startMonitoringWhenVisible
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceOverlayViewModel

import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

internal class PerformanceOverlayComponentImpl(
    i18N: I18N,
    private val timerFactory: TimerFactory,
    private val uiLanguage: Publisher<JasperUILanguage>,
    isVisible: Publisher<Boolean>,
    jasperVersionName: String,
    platformInformation: JasperPlatformInformation,
    playerState: Publisher<JasperPlayerState>,
    userInteraction: Publisher<JasperUserInteraction>,
    private val memoryTracker: JasperMemoryTracker,
    videoQualityTracker: VideoResolutionTracker,
    selectedVideoTrack: Publisher<JasperPlayerTrack.Video>,
    selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
    selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
    playbackPerformanceRestrictions: Publisher<JasperPlaybackPerformanceRestrictions>,
    playerViewSize: Publisher<JasperPlayerViewSize>,
    supportedHDRFormat: JasperSupportedHDRFormat,
    playerUHDConfiguration: JasperBrandPlayerUHDConfiguration?,
) : JasperPerformanceOverlayComponent {
    /**
     * Starts as an empty string and is overwritten only by startDateUpdates.
     */
    private val dateText = Publishers.behaviorSubject("")
    /**
     * Stays empty if the tracker reports no memory usage when monitoring starts, because
     * startMemoryUpdates then subscribes to nothing.
     */
    private val memoryText = Publishers.behaviorSubject("")

    // Shown when requested or whenever debug mode is enabled
    private val isOverlayVisible: Publisher<Boolean> =
        isVisible.safeCombine(JasperConfiguration.debugModeEnabled)
            .map { (visible, debugModeEnabled) -> visible || debugModeEnabled }
            .distinctUntilChanged()
            .shared()

    /**
     * Memory usage counts as supported for any tracker other than JasperMemoryTracker.none. Hidden
     * is the reverse of the merged visibility, so the overlay is hidden only when neither the
     * caller's flag nor debug mode is true.
     */
    override val viewModel: JasperPerformanceOverlayViewModel = PerformanceOverlayViewModelImpl(
        i18N = i18N,
        jasperVersionName = jasperVersionName,
        modelName = platformInformation.model,
        playerState = playerState,
        userInteraction = userInteraction,
        currentDate = dateText,
        currentMemoryUsage = memoryText,
        supportsMemoryUsage = memoryTracker != JasperMemoryTracker.none,
        resolutionChanges = videoQualityTracker.numberOfUpdates,
        selectedVideoTrack = selectedVideoTrack,
        selectedAudioTrack = selectedAudioTrack,
        selectedTextTrack = selectedTextTrack,
        playbackPerformanceRestrictions = playbackPerformanceRestrictions,
        playerViewSize = playerViewSize,
        supportedHDRFormat = supportedHDRFormat,
        supportsUHD = isUhdEnabled(platformInformation, playerUHDConfiguration),
        hidden = isOverlayVisible.reverse()
    )

    /**
     * Combines a one-minute repeating timer with the UI language. On each emission it formats the
     * current instant in the latest language and stores "date - time" in dateText, so a language
     * change also reformats the text.
     */
    private fun startDateUpdates(cancellableManager: CancellableManager) {
        // One formatter is created per call and reused by every tick of this subscription.
        JasperDateFormatter().let { formatter ->
            RepeatableTimerPublisher(
                delay = 1.toDuration(DurationUnit.MINUTES),
                cancellableManager = cancellableManager,
                timerFactory = timerFactory
            ).safeCombine(uiLanguage).subscribe(cancellableManager) { (_, language) ->
                Clock.System.now().let { currentDate ->
                    val currentDateText = formatter.formatDate(
                        date = currentDate,
                        format = JasperDateFormatterFormat.MEDIUM,
                        language = language
                    )

                    // Formats the same instant as the date part, so both halves of the text
                    // describe one moment.
                    val currentTimeText = formatter.formatDate(
                        date = currentDate,
                        format = JasperDateFormatterFormat.TIME_OF_DAY_SHORT,
                        language = language
                    )

                    // Setting the subject's value republishes it to the view model's currentDate
                    // input.
                    dateText.value = "$currentDateText - $currentTimeText"
                }
            }
        }
    }

    /**
     * Refreshes memoryText every 10 seconds, but only when the tracker has a reading at the moment
     * monitoring starts.
     */
    private fun startMemoryUpdates(cancellableManager: CancellableManager) {
        memoryTracker.currentMemoryUsage?.let { memory ->
            RepeatableTimerPublisher(
                delay = 10.toDuration(DurationUnit.SECONDS),
                cancellableManager = cancellableManager,
                timerFactory = timerFactory
            ).subscribe(cancellableManager) {
                // Re-reads the tracker on each tick instead of reusing the captured value, so the
                // text follows live usage.
                memoryText.value = formatMemoryUsage(memoryTracker.currentMemoryUsage)
            }
            // Writes the first reading straight away, so the text does not depend on when the
            // timer first fires.
            memoryText.value = formatMemoryUsage(memory)
        }
    }

    /**
     * UHD requires three things: the platform reports UHD, the brand configuration exists with
     * enabled true, and the device model is not in excludedDevices. A null configuration gives
     * false, and a null excluded list excludes no device. For example, if model X is listed, the
     * result is false even when the platform supports UHD.
     */
    private fun isUhdEnabled(
        platformInformation: JasperPlatformInformation,
        playerUHDConfiguration: JasperBrandPlayerUHDConfiguration?,
    ): Boolean = platformInformation.isUHDAvailable && playerUHDConfiguration?.enabled == true && !(playerUHDConfiguration.excludedDevices?.contains(platformInformation.model)
        ?: false)

    /**
     * Both timers subscribe with the inner cancellable manager passed to the callback, not the
     * outer one. This ties their lifetime to the monitoring that startMonitoringWhenVisible drives
     * from isOverlayVisible.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        startMonitoringWhenVisible(cancellableManager, isOverlayVisible) { innerCancellableManager ->
            startDateUpdates(innerCancellableManager)
            startMemoryUpdates(innerCancellableManager)
        }
    }
}
