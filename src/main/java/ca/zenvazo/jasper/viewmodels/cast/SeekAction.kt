/*
 * Scales a position by a fixed factor and asks the view model to seek there, with NoOpAction as
 * the callback.
 */
package ca.zenvazo.jasper.viewmodels.cast

internal class SeekAction(
    private val factor: Double,
    private val viewModel: JasperCastRemoteViewModelImpl,
) : (Long) -> Unit {
    fun seekTo(position: Long) {
        // The product is truncated toward zero. For example, factor 0.5 and position 7 give 3.5,
        // which becomes 3.
        val targetPosition = (position * factor).toLong()
        viewModel.onSeek(targetPosition, NoOpAction)
    }

    override fun invoke(position: Long) {
        seekTo(position)
    }
}
