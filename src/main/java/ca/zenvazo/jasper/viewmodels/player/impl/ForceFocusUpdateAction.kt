package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.base.JasperTvControl

/** `viewModel.forceFocusUpdate(control)` bound to a view model. */
internal class ForceFocusUpdateAction(
    private val viewModel: PlayerViewModelImpl,
) : (JasperTvControl) -> Unit {
    /**
     * The control passes unchanged to forceFocusUpdate on the captured view model.
     */
    override fun invoke(control: JasperTvControl) = viewModel.forceFocusUpdate(control)
}
