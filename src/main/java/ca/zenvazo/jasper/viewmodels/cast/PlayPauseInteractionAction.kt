/*
 * Ignores its argument and forwards each call to the use case's play/pause interaction.
 */
package ca.zenvazo.jasper.viewmodels.cast

internal class PlayPauseInteractionAction(
    private val viewModel: JasperCastRemoteViewModelImpl,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        viewModel.castRemoteUseCase.playPauseButtonInteraction()
    }
}
