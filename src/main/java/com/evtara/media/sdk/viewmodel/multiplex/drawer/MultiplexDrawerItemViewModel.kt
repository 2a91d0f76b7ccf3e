/*
 * Describes what one drawer row gives the UI: text and image components, accessibility data, two
 * state flags and the action to run when the row is tapped.
 */
package com.evtara.media.sdk.viewmodel.multiplex.drawer

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface MultiplexDrawerItemViewModel : VMDIdentifiableContent, VMDViewModel {

    val title: VMDTextViewModel
    val thumbnail: VMDImageViewModel
    val channelTag: VMDImageViewModel
    val actionIcon: VMDImageViewModel
    val actionBlock: () -> Unit
    /**
     * Both flags are plain Booleans, so the UI reads each one's current value when it draws the
     * row.
     */
    val selected: Boolean
    val isLoading: Boolean
    val accessibilityLabel: AccessibilityViewData
    val accessibilityHint: AccessibilityViewData
}
