package ca.zenvazo.jasper.viewmodels.player.impl

/** `viewModel.navigateBack()` bound to a view model. */
internal class NavigateBackAction(private val viewModel: PlayerViewModelImpl) : () -> Unit {
    /**
     * Repeated invocations each reach navigateBack, and no call is dropped here.
     */
    override fun invoke() = viewModel.navigateBack()
}
