/*
 * Turns an isLive flag into a Duration stream, passing currentTimestamp through while the flag is
 * false and computing elapsed time from liveDate while it is true. isLive drives a switchMap whose
 * selector builds the inner publisher, so each new isLive value replaces the previous source. The
 * resulting chain is shared and handed to every subscriber.
 */
package ca.zenvazo.jasper.analytics

import ca.zenvazo.jasper.utils.floor
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Instant
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

class JasperAnalyticsProgressiveTimestamp(
    currentTimestamp: Publisher<Duration>,
    isLive: Publisher<Boolean>,
    liveDate: Publisher<Instant>
) : Publisher<Duration> {

    private val timestamp = isLive
        .switchMap(LiveOrCurrentSelector(liveDate, currentTimestamp))
        .shared()

    override fun subscribe(s: Subscriber<in Duration>) {
        timestamp.subscribe(s)
    }

    private class LiveOrCurrentSelector(
        private val liveDate: Publisher<Instant>,
        private val currentTimestamp: Publisher<Duration>
    ) : (Boolean) -> Publisher<Duration> {

        // Live content reports the time elapsed since the first live date, in whole seconds.
        override fun invoke(isLive: Boolean): Publisher<Duration> {
            return if (isLive) {
                val mapper = ElapsedSecondsMapper()
                // first() fixes the first liveDate seen on this subscription as the start point,
                // so combining it with liveDate yields (start, latest) pairs.
                val first = liveDate.first()

                val combined = first.safeCombine(liveDate)
                    .map(mapper)

                // Several live dates within one second can map to the same Duration, and this
                // drops those consecutive repeats.
                combined.distinctUntilChanged()
            } else {
                currentTimestamp
            }
        }

        private class ElapsedSecondsMapper : (Pair<Instant, Instant>) -> Duration {

            override fun invoke(pair: Pair<Instant, Instant>): Duration {
                val (currentInstant, nowInstant) = pair

                // For a start at 1000 ms and a latest value at 3900 ms, this gives 2900 ms before
                // floor is applied, and a latest value earlier than the start gives a negative
                // duration.
                return (
                    nowInstant.toEpochMilliseconds() -
                        currentInstant.toEpochMilliseconds()
                    )
                    .toDuration(DurationUnit.MILLISECONDS)
                    .floor(DurationUnit.SECONDS)
            }
        }
    }
}
