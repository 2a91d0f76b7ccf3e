/*
 * Describes the minimized player's view model: labels for the playback title, a button and
 * AirPlay, volume and restart buttons, and streams for the exit animation and accessibility hints.
 * animationEnabled is a fixed value rather than a stream, while resetPlayerAnimationStateOnExit is
 * the only method.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
@JasperInternalAPI
interface JasperMinimizedPlayerViewModel : ViewModel {
    val currentPlaybackTitle: LabelViewModel
    val isPlayerAnimationOnExit: Publisher<Boolean>
    val buttonLabel: LabelViewModel
    val airplayLabel: LabelViewModel
    val volumeButton: ButtonViewModel
    val restartButton: ButtonViewModel
    val animationEnabled: Boolean
    val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
    val accessibilityButtonRole: Publisher<String>
    fun resetPlayerAnimationStateOnExit()
}
