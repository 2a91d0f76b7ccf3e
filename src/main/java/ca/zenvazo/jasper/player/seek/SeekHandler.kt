/*
 * Declares the seek operations a player exposes: plain and live seeks, a state reset, AirPlay
 * timestamp watching for server-side ad insertion, and seeks that may be redirected to an adjusted
 * point before an ad. Optional completion callbacks default to null.
 */
package ca.zenvazo.jasper.player.seek

import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher
import kotlin.time.Duration

@Instrumented
interface SeekHandler {
    fun seekTo(
        timestampInMilliseconds: Long,
        completion: (() -> Unit)? = null,
    )

    fun seekToLive(isLive: Publisher<Boolean>)

    fun reset()

    fun startMonitoringAirplayForSSAI(
        isAirplayStreaming: Publisher<Boolean>,
        currentTimestamp: Publisher<Duration>,
    )

    fun getTVOSSeekDestinationInMsAndSeekToTimestampAfterAd(targetTimeInMilliseconds: Long): Long

    fun handleSSAICoordinatorSeekRequest(
        timestamp: Duration,
        completion: (() -> Unit)? = null,
    )
}
