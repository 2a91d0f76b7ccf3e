package com.evtara.media.sdk.viewmodel.components

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * A page's navigation bar: a title and/or an image, a left button that is always there and an
 * optional right button, each with what accessibility reads for it.
 */
interface VMDNavigationBarViewModel : VMDViewModel {
    val title: VMDTextViewModel?
    val titleAccessibility: AccessibilityViewData?
    val image: VMDImageViewModel?
    val leftButton: VMDButtonViewModel<VMDImageContent>
    val leftButtonAccessibility: AccessibilityViewData
    val rightButton: VMDButtonViewModel<VMDImageContent>?
    val rightButtonAccessibility: AccessibilityViewData?
}
