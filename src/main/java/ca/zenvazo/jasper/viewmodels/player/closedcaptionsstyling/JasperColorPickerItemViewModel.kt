package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * One colour of the closed captions styling modal's colour picker.
 */
interface JasperColorPickerItemViewModel {
    val color: Color
    /**
     * The key() of the picker value this item stands for.
     */
    val value: String
    val accessibilityLabel: Publisher<String?>
    val onSelection: ViewModelAction
}
