package ca.zenvazo.jasper.viewmodels.player.impl

/** `viewModel.navigateBack()` bound to a view model. */
internal class NavigateBackRequest(private val viewModel: PlayerViewModelImpl) : () -> Unit {
    /**
     * Like NavigateBackAction, each invocation reaches navigateBack on the captured view model.
     */
    override fun invoke() = viewModel.navigateBack()
}
