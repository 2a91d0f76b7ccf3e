package ca.zenvazo.jasper.viewmodels.player.buttons

import ca.zenvazo.jasper.JasperInternalAPI
import org.reactivestreams.Publisher

/**
 * A button of the TV player's top controls row.
 */
@JasperInternalAPI
interface JasperTopControlsButtonViewModel : JasperButtonListItemViewModel {
    val accessibilityRole: Publisher<String>
}
