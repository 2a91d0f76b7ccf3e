package ca.zenvazo.jasper.viewmodels.player.progressbar

import ca.zenvazo.jasper.viewmodels.player.upnext.progress.JasperProgressViewModel
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * Playback progress of a progress bar: times in milliseconds and the played percentage. As a progress view model
 * (what ProgressBarBinder binds) it publishes the played fraction, 0 to 1.
 */
interface JasperProgressBarViewModel : ViewModel, JasperProgressViewModel {
    val currentTime: Publisher<Long>
    val duration: Publisher<Long>
    val progressPercent: Publisher<Long>

    override val progressPercentage: Publisher<Float>
        get() = progressPercent.map { it / 100f }
}
