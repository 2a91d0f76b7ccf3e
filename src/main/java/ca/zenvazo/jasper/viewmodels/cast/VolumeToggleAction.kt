/*
 * Ignores its argument and toggles mute through the view model's cast remote use case.
 */
package ca.zenvazo.jasper.viewmodels.cast

internal class VolumeToggleAction(
    private val viewModel: JasperCastRemoteViewModelImpl,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        viewModel.castRemoteUseCase.toggleMute()
    }
}
