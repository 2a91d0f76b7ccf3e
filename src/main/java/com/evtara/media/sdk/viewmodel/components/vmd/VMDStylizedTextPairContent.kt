package com.evtara.media.sdk.viewmodel.components.vmd

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextPairContent

/**
 * Two lines of text and the style the view draws them in.
 */
data class VMDStylizedTextPairContent<S>(
    val textPair: VMDTextPairContent,
    val style: S
) : VMDContent
