/*
 * Bundles what one TV settings panel shows into the panel view model: an icon, a title label with
 * fixed text, the option list, the selected index and the hidden flag, all supplied by the caller.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings.impl

import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.tv.settings.option.JasperTvPanelOptionListItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import org.reactivestreams.Publisher

class JasperTvPanelOverlayViewModelImpl(
    imageResource: JasperImageResource,
    titleText: String,
    elements: Publisher<List<JasperTvPanelOptionListItemViewModel>>,
    currentSelectedIndex: Publisher<Int>,
    hidden: Publisher<Boolean>
) : MutableListViewModel<JasperTvPanelOptionListItemViewModel>(), JasperTvPanelOverlayViewModel {

    override var elements: Publisher<List<JasperTvPanelOptionListItemViewModel>> = elements

    override val currentSelectedIndex: Publisher<Int> = currentSelectedIndex

    /**
     * Declared var, like elements, so the hidden and elements publishers can be swapped after
     * construction, while currentSelectedIndex stays the one given here.
     */
    override var hidden: Publisher<Boolean> = hidden

    override val titleIcon: ImageViewModel = image(imageResource)

    /**
     * The title text is wrapped in just, so the label gets one constant value instead of a
     * changing stream.
     */
    override val title: LabelViewModel = label {
        text = just(titleText)
    }
}
