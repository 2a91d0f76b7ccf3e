package ca.zenvazo.jasper.viewmodels.player.buttons

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.LabelViewModel

/**
 * A top controls button that shows a tooltip label while focused.
 */
@JasperInternalAPI
interface JasperTopControlsButtonWithTooltipViewModel : JasperTopControlsButtonViewModel {
    val tooltip: LabelViewModel
}
