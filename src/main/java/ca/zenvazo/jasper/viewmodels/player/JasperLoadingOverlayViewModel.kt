package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.viewmodels.JasperLoadingTimeoutWarningViewModel
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvLoadingOverlayRemoteAction
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * The player's loading overlay (JasperLoadingOverlayViewModelImpl): a back button, the loading
 * indicator, the loading timeout warning and the TV remote's actions.
 */
interface JasperLoadingOverlayViewModel : ViewModel {
    val backButton: ButtonViewModel
    val loadingIndicator: ViewModel
    val loadingTimeoutWarning: JasperLoadingTimeoutWarningViewModel
    val remoteAction: JasperViewModelTvAction<JasperTvLoadingOverlayRemoteAction>
}
