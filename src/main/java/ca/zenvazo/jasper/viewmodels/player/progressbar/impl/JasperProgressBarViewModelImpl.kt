/*
 * Exposes a progress bar's current time and duration streams and derives a played-percentage
 * stream by combining the two.
 */
package ca.zenvazo.jasper.viewmodels.player.progressbar.impl

import ca.zenvazo.jasper.viewmodels.player.progressbar.JasperProgressBarViewModel
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

/**
 * The time is multiplied by 100 before dividing so fractions survive integer division: time 30 and
 * duration 120 give 3000 / 120 = 25, while time 1 and duration 3 give 33, truncated.
 */
class JasperProgressBarViewModelImpl(
    override val currentTime: Publisher<Long>,
    override val duration: Publisher<Long>
) : MutableViewModel(), JasperProgressBarViewModel {
    // Percentage of the duration already played; 0 while the duration is unknown
    override val progressPercent: Publisher<Long> = currentTime
        .safeCombine(duration)
        .map { (time, totalDuration) ->
            if (totalDuration != 0L) time * 100 / totalDuration else 0L
        }
}
