/*
 * Describes one reorderable favourite row: its name, logo, secondary label and drag handle, plus
 * streams of accessibility data for moving the row up or down the order and for removing it.
 */
package com.evtara.media.sdk.viewmodel.favourites.components

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface DraggableFavouriteItemViewModel : ListItemViewModel {
    val title: LabelViewModel
    val icon: ImageViewModel
    val extraInfo: LabelViewModel
    val dragIcon: ImageViewModel
    val increaseIndexAccessibilityAction: Publisher<AccessibilityViewData>
    val decreaseIndexAccessibilityAction: Publisher<AccessibilityViewData>
    val deleteAccessibilityAction: Publisher<AccessibilityViewData>
}
