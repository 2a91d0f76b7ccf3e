package ca.zenvazo.jasper.viewmodels.player.impl

/** `viewModel.onTvRewindMediaEvent()` bound to a view model. */
internal class TvRewindMediaAction(private val viewModel: PlayerViewModelImpl) : () -> Unit {
    /**
     * Each invocation calls onTvRewindMediaEvent on the view model captured at construction.
     */
    override fun invoke() = viewModel.onTvRewindMediaEvent()
}
