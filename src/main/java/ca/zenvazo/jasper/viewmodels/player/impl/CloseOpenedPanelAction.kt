package ca.zenvazo.jasper.viewmodels.player.impl

/** `viewModel.closeOpenedPanel()` bound to a view model. */
internal class CloseOpenedPanelAction(private val viewModel: PlayerViewModelImpl) : () -> Unit {
    /**
     * Each invocation reaches closeOpenedPanel on the view model captured at construction.
     */
    override fun invoke() = viewModel.closeOpenedPanel()
}
