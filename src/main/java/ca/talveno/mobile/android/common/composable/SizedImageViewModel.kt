package ca.talveno.mobile.android.common.composable

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

/**
 * The image of [viewModel] asked for at [width] x [height] pixels: a remote image gets the size
 * parameters in its URL, a local one is left as it is. Everything else is the wrapped view model's.
 */
internal class SizedImageViewModel(
    private val viewModel: VMDImageViewModel,
    private val width: Int,
    private val height: Int,
) : VMDImageViewModel by viewModel {
    override val image: VMDImageDescriptor
        get() = resizeDescriptor(viewModel.image, width, height)
}
