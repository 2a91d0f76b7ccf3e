/*
 * Describes a modal that shows debug text under a title and remote-control instructions, with
 * buttons to close it and to copy its content.
 */
package ca.zenvazo.jasper.viewmodels.player.debug

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperDebugInfoModalViewModel : ViewModel {
    val title: LabelViewModel
    val remoteInstructions: LabelViewModel
    /**
     * Remote-control events for the modal, typed with the generic TV remote action.
     */
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
    val closeButton: ButtonViewModel
    val copyButton: ButtonViewModel
    val content: LabelViewModel
}
