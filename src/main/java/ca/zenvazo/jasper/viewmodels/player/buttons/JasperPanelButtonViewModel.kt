package ca.zenvazo.jasper.viewmodels.player.buttons

import ca.zenvazo.jasper.JasperInternalAPI
import org.reactivestreams.Publisher

/**
 * A button of the player's bottom panel (info, settings, language, content switcher) that opens a
 * panel.
 */
@JasperInternalAPI
interface JasperPanelButtonViewModel : JasperButtonListItemViewModel {
    val accessibilityExpanded: Publisher<Boolean>
    val type: Publisher<JasperTvButtonType>
    val accessibilityRole: Publisher<String>
}
