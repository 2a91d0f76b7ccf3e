/*
 * Groups the volume controls: a mute button, a level slider and a stream that says whether the
 * slider may be shown.
 */
package ca.zenvazo.jasper.viewmodels.player.volume

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.SliderViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperVolumeControlViewModel: ViewModel {
    val volumeButton: ButtonViewModel
    val volumeSlider: SliderViewModel
    val canShowVolumeSlider: Publisher<Boolean>
}
