package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.base.JasperTvControl

/** `viewModel.forceFocusUpdate(control)` bound to a view model. */
internal class ForceFocusUpdateRequest(
    private val viewModel: PlayerViewModelImpl,
) : (JasperTvControl) -> Unit {
    /**
     * The control passes unchanged to forceFocusUpdate, just as ForceFocusUpdateAction does.
     */
    override fun invoke(control: JasperTvControl) = viewModel.forceFocusUpdate(control)
}
