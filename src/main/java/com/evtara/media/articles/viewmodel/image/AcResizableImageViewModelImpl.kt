package com.evtara.media.articles.viewmodel.image

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import kotlinx.coroutines.CoroutineScope

/**
 * Shows [resizableImage] at the size its view reports through updateSize, with [placeholder]
 * until then and when there is no image.
 */
class AcResizableImageViewModelImpl(
    private val resizableImage: AcResizableImage?,
    private val placeholder: VMDImageResource,
    contentDescription: String?,
    coroutineScope: CoroutineScope,
    override val identifier: String,
) : VMDImageViewModelImpl(coroutineScope), AcResizableImageViewModel {
    init {
        this.contentDescription = contentDescription
        image = VMDImageDescriptor.Remote(null, placeholder)
    }

    override fun updateSize(width: Int?, height: Int?) {
        image = VMDImageDescriptor.Remote(resizableImage?.imageUrl(width, height), placeholder)
    }
}
