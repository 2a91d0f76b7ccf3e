package ca.talveno.mobile.android.common.composable

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

/**
 * The given image view model at a pixel size: a remote image's URL asks for an image of that size
 * (see resizeDescriptor); everything else is the wrapped view model's.
 */
class SizedImageViewModel(
    private val viewModel: VMDImageViewModel,
    width: Int,
    height: Int,
) : VMDImageViewModel by viewModel {
    override val image: VMDImageDescriptor = resizeDescriptor(viewModel.image, width, height)
}
