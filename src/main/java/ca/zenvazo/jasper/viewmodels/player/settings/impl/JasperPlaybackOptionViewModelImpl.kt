/*
 * Builds one list row for a playback option. The isSelected publisher drives both the check icon's
 * visibility and the label's color. A tap only calls onSelectionAction, so the row learns of its
 * new state only through isSelected.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackOptionViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class JasperPlaybackOptionViewModelImpl(
    optionLabel: String,
    isSelected: Publisher<Boolean>,
    onSelectionAction: () -> Unit
) : MutableListItemViewModel(), JasperPlaybackOptionViewModel {

    /**
     * The id comes from the label alone, so a "1080p" option gets
     * "playback_option_view_model_1080p", and two options with the same label share an id.
     */
    override var comparableId = "playback_option_view_model_$optionLabel"

    override val selectedIcon = image(JasperImageResource.SETTINGS_SELECTED_OPTION_ICON)
        .apply { hidden = isSelected.reverse() }

    override val label = label {
        text = just(optionLabel)
        textColor = isSelected.map {
            StateSelector(
                when {
                    it -> JasperColors.white
                    else -> JasperColors.gray
                }
            )
        }
    }

    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            onSelectionAction()
        }
    )
}
