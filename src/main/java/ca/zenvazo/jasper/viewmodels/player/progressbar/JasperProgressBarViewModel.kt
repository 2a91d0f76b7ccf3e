package ca.zenvazo.jasper.viewmodels.player.progressbar

import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * Playback progress of a progress bar: times in milliseconds and the played percentage.
 */
interface JasperProgressBarViewModel : ViewModel {
    val currentTime: Publisher<Long>
    val duration: Publisher<Long>
    val progressPercent: Publisher<Long>
}
