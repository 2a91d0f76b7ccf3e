/*
 * Declares what a multiplex drawer toast view model exposes: a text view model for the error
 * message and a close button whose content is an image.
 */
package com.evtara.media.sdk.viewmodel.multiplex.drawer

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface MultiplexDrawerToastViewModel : VMDViewModel {
    val errorMessage: VMDTextViewModel
    val closeButton: VMDButtonViewModel<VMDImageContent>
}
