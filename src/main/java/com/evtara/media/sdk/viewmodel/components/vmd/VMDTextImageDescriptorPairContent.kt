package com.evtara.media.sdk.viewmodel.components.vmd

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

/**
 * A button's text shown beside an image that may be local or remote.
 */
data class VMDTextImageDescriptorPairContent(
    val text: String,
    val image: VMDImageDescriptor
) : VMDContent
