package ca.zenvazo.jasper.viewmodels.cast

/**
 * Forwarded action used by [SkipBackwardButtonConfigurator] to dispatch
 * a skip-backward request to the cast use case.
 */
internal class SkipBackwardAction(private val viewModel: JasperCastRemoteViewModelImpl) : (Any?) -> Unit {
    /**
     * The emitted value is ignored; every call sends one skip-backward request.
     */
    override fun invoke(value: Any?) {
        viewModel.castRemoteUseCase.skipBackward()
    }
}
