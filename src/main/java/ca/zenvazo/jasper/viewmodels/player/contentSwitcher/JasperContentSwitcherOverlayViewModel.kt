/*
 * Describes the content switcher overlay: a title, a close button, open and close callbacks, the
 * list of content rows, and a season picker with its current-season label and container. Streams
 * give the TV list alignment and the current content index.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperContentSwitcherOverlayViewModel: ViewModel {
    val title: LabelViewModel
    val closeButton: ButtonViewModel
    val closeOverlayAction: () -> Unit
    val openOverlayAction: () -> Unit
    val contentList: ListViewModel<JasperContentSwitcherListItemViewModel>
    val shouldDisableAnimations: Boolean
    val seasonOverlayViewModel: JasperSeasonOverlayViewModel
    val currentSeasonLabel: LabelViewModel
    val currentSeasonLabelContainer: ViewModel
    /**
     * Elements are nullable, so an emission may carry no alignment at all.
     */
    val tvListItemAlignment: Publisher<JasperTvContentSwitcherSelectedItemAlignment?>
    val currentContentIndex: Publisher<Int>
    /**
     * Declared as var so a host can attach or clear the delegate after the view model exists.
     */
    var contentSwitcherOverlayNavigationDelegate: JasperContentSwitcherOverlayNavigationDelegate?
}
