/*
 * Implements the content switcher overlay view model with inert values. These are an empty item
 * list, a current index of zero, open and close actions that do nothing, and label and button view
 * models left at their defaults. The configure helpers in the companion return Unit without
 * touching their argument, so the label and button builders give unconfigured view models.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperTvContentSwitcherSelectedItemAlignment
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

internal class NoopContentSwitcherOverlayViewModel : MutableViewModel(), JasperContentSwitcherOverlayViewModel {

    /**
     * This delegate is stored but never read in this class, so setting it has no effect here.
     */
    override var contentSwitcherOverlayNavigationDelegate: JasperContentSwitcherOverlayNavigationDelegate? = null
    override val shouldDisableAnimations: Boolean = false
    override val contentList: ListViewModel<JasperContentSwitcherListItemViewModel> = NoopContentListViewModel()
    /**
     * Index zero is emitted even though the list is empty, so it points at no existing element.
     */
    override val currentContentIndex: Publisher<Int> = just(0)

    override val currentSeasonLabel: LabelViewModel = label {
        configureCurrentSeasonLabel(this)
    }

    override val currentSeasonLabelContainer: ViewModel = NoopCurrentSeasonLabelContainerViewModel()

    override val closeButton: ButtonViewModel = button {
        configureCloseButton(this)
    }

    override val seasonOverlayViewModel: JasperSeasonOverlayViewModel = NoopSeasonOverlayViewModel()

    override val title: LabelViewModel = label {
        configureTitle(this)
    }

    /**
     * Both overlay actions are empty lambdas, so opening or closing has no effect on this view
     * model.
     */
    override val openOverlayAction: () -> Unit = { }
    override val closeOverlayAction: () -> Unit = { }
    /**
     * The explicit nullable type argument widens the publisher's element type to a nullable
     * alignment, while the emitted value is always LEFT.
     */
    override val tvListItemAlignment = just<JasperTvContentSwitcherSelectedItemAlignment?>(JasperTvContentSwitcherSelectedItemAlignment.LEFT)

    companion object {
        private fun configureCurrentSeasonLabel(labelViewModel: MutableLabelViewModel) = Unit
        private fun configureCloseButton(buttonViewModel: MutableButtonViewModel) = Unit
        private fun configureTitle(labelViewModel: MutableLabelViewModel) = Unit
    }
}
