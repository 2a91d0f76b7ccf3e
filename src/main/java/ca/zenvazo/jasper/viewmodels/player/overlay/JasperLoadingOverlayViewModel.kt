/*
 * Describes the loading overlay: a back button, a loading-timeout warning, a loading indicator
 * view model and a TV remote action. It also declares a tap handler for the back button that is
 * separate from the button's view model.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperLoadingTimeoutWarningViewModel
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperLoadingOverlayViewModel : ViewModel {
    val backButton: ButtonViewModel
    val loadingTimeoutWarning: JasperLoadingTimeoutWarningViewModel
    val loadingIndicator: ViewModel
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>

    fun onTapBackButton()
}
