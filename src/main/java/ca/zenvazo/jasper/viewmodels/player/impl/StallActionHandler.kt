package ca.zenvazo.jasper.viewmodels.player.impl

/** `viewModel.onStallAction()` bound to a view model. */
internal class StallActionHandler(private val viewModel: PlayerViewModelImpl) : () -> Unit {
    /**
     * Each invocation calls onStallAction on the view model captured at construction.
     */
    override fun invoke() = viewModel.onStallAction()
}
