package com.evtara.media.sdk.viewmodel.components.vmd

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

/**
 * A text with an image beside it, and the style the view draws the text in.
 */
data class VMDStylizedTextImageContent<S>(
    val styledText: String,
    val image: VMDImageDescriptor,
    val style: S
) : VMDContent
