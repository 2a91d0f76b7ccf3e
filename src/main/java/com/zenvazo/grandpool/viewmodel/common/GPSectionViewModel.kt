/*
 * Defines a titled section around a content view model of type T. The rightButton is optional;
 * null means no button.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GPSectionViewModel<T : VMDViewModel> : VMDViewModel {
    val title: VMDTextViewModel

    val content: T

    val rightButton: VMDButtonViewModel<out VMDContent>?
}
