/*
 * Reports whether the live buffer is usable. That requires the feature flag to be on, the content
 * to be live, no past blackout within the live buffer, and a reported duration that reaches the
 * minimum. Each change of the live flag switches to a fresh inner stream, and the result is shared
 * among subscribers.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.player.helper.PastBlackoutHelper
import ca.zenvazo.jasper.player.monitor.LiveBufferMonitor
import ca.zenvazo.jasper.utils.DataStateUtils.switchMapDataState
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher
import kotlin.time.Duration

internal class LiveBufferMonitorImpl(
    private val isLiveBufferEnabled: Boolean,
    private val pastBlackoutHelper: PastBlackoutHelper
) : LiveBufferMonitor {

    override fun isEnabled(
        isLiveContent: Publisher<Boolean>,
        duration: Publisher<JasperOptional<Long>>,
        minimumLiveBufferDuration: Duration
    ): Publisher<Boolean> {
        // With the flag off, none of the inputs is subscribed and the result is a constant false.
        return if (isLiveBufferEnabled) {
            isLiveContent
                .distinctUntilChanged()
                .switchMap { isLiveContent ->
                    if (isLiveContent) {
                        duration.monitorPastBlackout(minimumLiveBufferDuration)
                    } else {
                        just(false)
                    }
                }
                .shared()
        } else just(false)
    }

    /**
     * Pending and error states of the blackout check yield false, as does a known past blackout; a
     * null result counts as no blackout.
     */
    private fun Publisher<JasperOptional<Long>>.monitorPastBlackout(
        minimumLiveBufferDuration: Duration
    ) = pastBlackoutHelper.hasPastBlackoutWithinLiveBuffer.switchMapDataState(
        pending = { just(false) },
        data = { hasPastBlackout ->
            if (hasPastBlackout == true) just(false)
            else {
                isBufferLongEnough(minimumLiveBufferDuration)
            }
        },
        error = { _, _ -> just(false) }
    )

    private fun Publisher<JasperOptional<Long>>.isBufferLongEnough(minimumLiveBufferDuration: Duration) =
        distinctUntilChanged().map {
            it.isDurationAtLeast(minimumLiveBufferDuration)
        }

    /**
     * A missing duration counts as 0 ms. Example: 30000 ms against a 1-minute minimum compares
     * 30000 >= 60000 and gives false. With a zero minimum, even a missing duration passes.
     */
    private fun JasperOptional<Long>.isDurationAtLeast(duration: Duration) =
        (value ?: 0L) >= duration.inWholeMilliseconds
}
