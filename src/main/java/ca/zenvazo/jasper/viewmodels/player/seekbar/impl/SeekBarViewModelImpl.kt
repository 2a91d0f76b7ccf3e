/*
 * Drives the player seek bar on top of BaseSeekBarViewModelImpl, forwarding every constructor
 * input to it and adding the scrubbing lifecycle. Turning scrubbing on clears the scrub time and
 * waits for the current playback timestamp before reporting a start. Turning it off seeks to the
 * last scrub time and reports the finish from the seek callback, or reports a finish at zero when
 * no scrub time was set. The userScrubbing flag links these calls, so a start that resolves after
 * the user has let go is dropped.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerTrickPlayConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher
import kotlin.time.Duration

@Instrumented
class SeekBarViewModelImpl(
    i18n: I18N,
    currentTimestamp: Publisher<Duration>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    totalDuration: Publisher<Duration>,
    adBreaks: Publisher<List<JasperAdBreak>>,
    shouldBeAccessible: Publisher<Boolean>,
    isLive: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    bufferPercent: Publisher<Int>,
    trickPlay: Publisher<JasperTrickPlay>,
    useTimeOfDayAsLiveTimestamp: Boolean,
    platformInformation: JasperPlatformInformation? = null,
    currentlyOpenedPanel: Publisher<JasperPanel> = just(JasperPanel.NONE),
    trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration? = null,
    isSeekBarHidden: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate,
    userScrubbingMonitor: UserScrubbingMonitor
) : BaseSeekBarViewModelImpl(
    i18n = i18n,
    currentTimestamp = currentTimestamp,
    contentMetadata = contentMetadata,
    totalDuration = totalDuration,
    adBreaks = adBreaks,
    shouldBeAccessible = shouldBeAccessible,
    isLive = isLive,
    isCasting = isCasting,
    bufferPercent = bufferPercent,
    trickPlay = trickPlay,
    useTimeOfDayAsLiveTimestamp = useTimeOfDayAsLiveTimestamp,
    platformInformation = platformInformation,
    currentlyOpenedPanel = currentlyOpenedPanel,
    trickPlayConfiguration = trickPlayConfiguration,
    isSeekBarHidden = isSeekBarHidden,
    actionDelegate = actionDelegate,
    userScrubbingMonitor = userScrubbingMonitor
) {
    override val bufferPercent: Publisher<Int> = bufferPercent
    // Exposes the total length in whole milliseconds, truncated: 2.5 minutes becomes 150000.
    override val duration: Publisher<Long> = totalDuration.map { it.inWholeMilliseconds }

    // Holds the latest value given to setIsUserScrubbing. startScrub reads it when the timestamp
    // arrives, not the value captured at call time.
    private var userScrubbing: Boolean = false

    // Updates the monitor before notifying the delegate, in the same order as the zero-time finish
    // path below.
    private fun finishScrub(impl: SeekBarViewModelImpl, isUserScrubbing: Boolean, currentScrubTime: Duration) {
        impl.userScrubbingMonitor.setIsUserScrubbing(isUserScrubbing)
        impl.actionDelegate.onScrubFinished(currentScrubTime)
    }

    // Runs only after the timestamp resolves. It skips both notifications if scrubbing was turned
    // off in the meantime, so a quick press and release never reports a start after its finish.
    private fun startScrub(impl: SeekBarViewModelImpl, isUserScrubbing: Boolean, currentScrubTime: Duration) {
        if (impl.userScrubbing) {
            impl.userScrubbingMonitor.setIsUserScrubbing(isUserScrubbing)
            impl.actionDelegate.onScrubStarted(currentScrubTime)
        }
    }

    override fun setIsUserScrubbing(isUserScrubbing: Boolean) {
        userScrubbing = isUserScrubbing
        if (!isUserScrubbing) {
            val value = currentScrubTime.value
            if (value != null) {
                // The finish is deferred into the block passed to onSeek, so the monitor and
                // onScrubFinished update only when the delegate runs it, using the scrub time
                // captured here.
                actionDelegate.onSeek(value.inWholeMilliseconds) {
                    finishScrub(this, isUserScrubbing, value)
                }
            } else {
                // No scrub position was recorded since the scrub began, so nothing is sought and
                // the finish is reported with Duration.ZERO.
                userScrubbingMonitor.setIsUserScrubbing(isUserScrubbing)
                actionDelegate.onScrubFinished(Duration.ZERO)
            }
        } else {
            // Cleared so that a release with no new scrub position takes the Duration.ZERO path
            // instead of seeking to a stale time.
            currentScrubTime.value = null
            Promise.from(currentTimestamp).onSuccess {
                startScrub(this, isUserScrubbing, it)
            }
        }
    }
}
