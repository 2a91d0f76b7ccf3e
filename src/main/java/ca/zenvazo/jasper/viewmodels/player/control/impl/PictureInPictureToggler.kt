/*
 * Starts or stops picture-in-picture on click. The direction is fixed by isActive when the toggler
 * is built.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

internal class PictureInPictureToggler(private val isActive: Boolean, private val viewModel: JasperControlOverlayViewModelImpl) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when {
            isActive -> viewModel.player.stopPictureInPicture()
            else -> viewModel.player.startPictureInPictureIfAvailable()
        }
    }
}
