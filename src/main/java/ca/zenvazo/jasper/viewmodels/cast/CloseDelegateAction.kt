package ca.zenvazo.jasper.viewmodels.cast

/**
 * Forwarded action used by [CloseButtonConfigurator] to dispatch a close
 * request to the delegate.
 */
internal class CloseDelegateAction(private val viewModel: JasperCastRemoteViewModelImpl) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // With a null delegate, the close request does nothing.
        viewModel.delegate?.close()
    }
}
