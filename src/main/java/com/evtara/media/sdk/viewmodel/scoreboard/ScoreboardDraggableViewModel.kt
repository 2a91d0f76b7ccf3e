/*
 * Describes a scoreboard list row with a title, logo, favourite and drag icons, a flag saying
 * whether it can be dragged, and accessibility action streams for raising or lowering its index.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import org.reactivestreams.Publisher

public interface ScoreboardDraggableViewModel : ListItemViewModel {

    public val title: LabelViewModel
    public val logo: ImageViewModel
    public val favouriteIcon: ImageViewModel
    public val dragIcon: ImageViewModel
    public val isDraggable: Boolean
    public val increaseIndexAccessibilityAction: Publisher<AccessibilityViewData>
    public val decreaseIndexAccessibilityAction: Publisher<AccessibilityViewData>
}
