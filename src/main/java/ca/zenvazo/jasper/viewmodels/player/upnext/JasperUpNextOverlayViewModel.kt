/*
 * Extends the base Up Next view model with the overlay's interactive parts: buttons, a
 * remaining-time progress, remote-control actions and separate accept and reject controls for TV
 * and tvOS.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.upnext.progress.JasperProgressViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Defines the Jasper Up Next overlay view model.
 */
@JasperInternalAPI
@Instrumented
interface JasperUpNextOverlayViewModel : JasperUpNextBaseViewModel {
    val signInButton: ButtonViewModel
    val closeButton: ButtonViewModel
    val playButton: ButtonViewModel
    val remainingTimeProgress: JasperProgressViewModel
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
    val tvRejectButton: ButtonViewModel
    val tvRejectButtonTooltip: LabelViewModel
    val cardContainer: JasperUpNextCardContainerViewModel
    /**
     * Unlike the tvOS reject button, the accept button can also publish a
     * JasperTVOSUpNextButtonAction with its dismissal flag.
     */
    val tvosAcceptButton: JasperUpNextTvosButton
    val tvosRejectButton: ButtonViewModel
}
