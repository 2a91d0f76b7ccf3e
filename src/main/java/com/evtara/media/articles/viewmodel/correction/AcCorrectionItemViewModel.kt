/*
 * Contract for a single correction entry's view model, exposing its title and description texts.
 */
package com.evtara.media.articles.viewmodel.correction

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcCorrectionItemViewModel : VMDViewModel {
    val title: VMDTextViewModel
    val description: VMDTextViewModel
}
