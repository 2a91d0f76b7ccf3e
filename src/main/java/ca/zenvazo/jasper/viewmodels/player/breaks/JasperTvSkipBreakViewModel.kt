/*
 * Describes the TV skip-break view model: a TV skip button, a publisher that reports whether a
 * skip break is current, a callback for container focus changes, and a handler for generic remote
 * actions.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperTvSkipBreakViewModel : ViewModel {
    val skipButton: JasperTvSkipBreaksButtonViewModel

    fun isCurrentlyInSkipBreak(): Publisher<Boolean>

    fun onContainerFocusChanged(isFocused: Boolean)

    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
}
