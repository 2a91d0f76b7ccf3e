/*
 * Contract for an HDR indicator made of an image and a text label, with the remaining behaviour
 * inherited from VMDViewModel.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface VideoHDRViewModel : VMDViewModel {
    val icon: VMDImageViewModel
    val label: VMDTextViewModel
}
