/*
 * Extends the shared ad overlay with TV-only members: a remote action, a label for either the
 * counter or an ad-is-playing message, the current ad position, a skip-button focus setter and the
 * overlay state. startMonitoring takes a CancellableManager, the same shape as the block that
 * startMonitoringWhenVisible expects.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperTvPlayerAdOverlayViewModel : JasperPlayerAdOverlayViewModel {
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
    val adBreakCounterOrAdIsPlayingLabel: LabelViewModel
    val currentAdPosition: Publisher<Int>
    fun setSkipButtonFocus(hasFocus: Boolean)
    val state: Publisher<JasperTvAdOverlayState>

    fun startMonitoring(cancellableManager: CancellableManager)
}
