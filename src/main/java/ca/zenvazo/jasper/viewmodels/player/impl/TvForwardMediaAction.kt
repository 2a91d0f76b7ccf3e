package ca.zenvazo.jasper.viewmodels.player.impl

/** `viewModel.onTvForwardMediaEvent()` bound to a view model. */
internal class TvForwardMediaAction(private val viewModel: PlayerViewModelImpl) : () -> Unit {
    /**
     * Each invocation calls onTvForwardMediaEvent on the view model captured at construction.
     */
    override fun invoke() = viewModel.onTvForwardMediaEvent()
}
