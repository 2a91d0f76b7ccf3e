/*
 * Describes the TV end screen: a background image, restart and back buttons each paired with a
 * tooltip label, and a remote action typed with JasperTvGenericRemoteAction. Its buttons are plain
 * ButtonViewModels, unlike the non-TV end screen's list-item restart control.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperTvEndScreenOverlayViewModel : ViewModel {
    val backgroundImage: ImageViewModel

    val restartButton: ButtonViewModel
    val restartButtonTooltip: LabelViewModel
    val backButton: ButtonViewModel
    val backButtonTooltip: LabelViewModel
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
}
