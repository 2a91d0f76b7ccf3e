/*
 * Bundles the image, message and dismiss callback that together describe one toast.
 */
package com.evtara.media.articles.viewmodel.toast

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

data class AcToastContent(
    val image: VMDImageViewModel,
    val message: VMDTextViewModel,
    val dismiss: () -> Unit
)
