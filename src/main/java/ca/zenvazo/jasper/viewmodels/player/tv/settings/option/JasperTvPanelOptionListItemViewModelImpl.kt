/*
 * Builds one option row for a TV settings panel, with a fixed label, a selected icon hidden unless
 * the option is selected, and an action that runs the given callback. Every value is a
 * single-value stream fixed at construction, so a change in selection needs a new item.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings.option

import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperTvPanelOptionListItemViewModelImpl(
    optionLabel: String,
    isSelected: Boolean,
    onSelectionAction: () -> Unit
) : MutableListItemViewModel(), JasperTvPanelOptionListItemViewModel {

    override val selectedIcon: MutableImageViewModel = image(JasperImageResource.TV_PANEL_SELECTED_ICON).also {
        it.hidden = just(!isSelected)
    }

    override val label: MutableLabelViewModel = label {
        text = just(optionLabel)
    }

    override var action: Publisher<ViewModelAction> = just(ViewModelAction {
        onSelectionAction()
    })

    /**
     * The id embeds the label, so two options with the same label get the same id.
     */
    override var comparableId: String = "playback_option_view_model_$optionLabel"
}
