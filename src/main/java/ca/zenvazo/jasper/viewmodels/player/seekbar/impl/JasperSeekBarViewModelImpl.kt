/*
 * Subclasses the base seek bar view model, passing every constructor argument straight through,
 * and overrides only how the start and end of a user scrub are reported. On release it seeks to
 * the recorded scrub time if there is one, then reports the scrub end. On press it clears the
 * scrub time, marks scrubbing and reports the scrub start with the current playback timestamp.
 * currentScrubTime, isUserScrubbing, currentTimestamp and actionDelegate come from the base class.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerTrickPlayConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher
import kotlin.time.Duration

internal class JasperSeekBarViewModelImpl(
    i18n: I18N,
    currentTimestamp: Publisher<Duration?>,
    totalDuration: Publisher<Duration>,
    adBreaks: Publisher<List<JasperAdBreak>>,
    shouldBeAccessible: Publisher<Boolean?>,
    isLive: Publisher<Boolean?>,
    isCasting: Publisher<Boolean?>,
    override val bufferPercent: Publisher<Int>,
    trickPlay: Publisher<JasperTrickPlay?>,
    platformInformation: JasperPlatformInformation? = null,
    currentlyOpenedPanel: Publisher<JasperPanel?> = just(JasperPanel.NONE),
    trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration? = null,
    actionDelegate: JasperControlActionDelegate
) : JasperBaseSeekBarViewModelImpl(
    i18n = i18n,
    currentTimestamp = currentTimestamp,
    totalDuration = totalDuration,
    adBreaks = adBreaks,
    shouldBeAccessible = shouldBeAccessible,
    isLive = isLive,
    isCasting = isCasting,
    bufferPercent = bufferPercent,
    trickPlay = trickPlay,
    platformInformation = platformInformation,
    currentlyOpenedPanel = currentlyOpenedPanel,
    trickPlayConfiguration = trickPlayConfiguration,
    actionDelegate = actionDelegate
) {
    override fun setIsUserScrubbing(scrubbing: Boolean) {
        val scrubTime = currentScrubTime.value

        if (!scrubbing && scrubTime != null) {
            // Release with a recorded position: isUserScrubbing is cleared inside the callback
            // given to onSeek rather than here. onScrub(false) is sent right after onSeek is
            // called. For example, a scrub time of 90 s seeks to 90000 ms.
            actionDelegate.onSeek(position = scrubTime.inWholeMilliseconds) {
                isUserScrubbing.value = scrubbing
            }
            actionDelegate.onScrub(isScrubbing = false, timestamp = scrubTime)
        } else if (!scrubbing && scrubTime == null) {
            // Release with no recorded position: no seek happens, the state is cleared at once and
            // the scrub end is reported at zero.
            isUserScrubbing.value = scrubbing
            actionDelegate.onScrub(isScrubbing = false, timestamp = Duration.ZERO)
        } else {
            // Clearing the old scrub time on press keeps the next release from seeking to a
            // position left over from an earlier scrub.
            currentScrubTime.value = null
            isUserScrubbing.value = scrubbing

            // The scrub start is reported asynchronously, once the currentTimestamp publisher
            // yields a value.
            Promise.from(currentTimestamp).onSuccess {
                actionDelegate.onScrub(isScrubbing = true, timestamp = it)
            }
        }
    }
}
