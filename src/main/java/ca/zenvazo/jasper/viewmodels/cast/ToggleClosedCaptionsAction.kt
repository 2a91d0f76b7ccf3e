package ca.zenvazo.jasper.viewmodels.cast

/**
 * Forwarded action used by the closed-captions button to dispatch a
 * closed-captions toggle request to the cast use case.
 */
internal class ToggleClosedCaptionsAction(private val viewModel: JasperCastRemoteViewModelImpl) : (Any?) -> Unit {
    /**
     * The emitted value is ignored; each call sends one toggle request to castRemoteUseCase.
     */
    override fun invoke(value: Any?) {
        viewModel.castRemoteUseCase.toggleClosedCaptions()
    }
}
