package ca.zenvazo.jasper.viewmodels.player.impl

/** `viewModel.closeClosedCaptionsStylingModal(callback)` bound to a view model. */
internal class ClosedCaptionsStylingModalCloser(
    private val viewModel: PlayerViewModelImpl,
) : ((() -> Unit)?) -> Unit {
    /**
     * A null onClosed is forwarded as null and is not replaced by a no-op.
     */
    override fun invoke(onClosed: (() -> Unit)?) =
        viewModel.closeClosedCaptionsStylingModal(onClosed)
}
