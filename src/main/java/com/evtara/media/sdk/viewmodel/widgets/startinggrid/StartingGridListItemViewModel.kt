/*
 * Describes one driver row in the starting grid. It exposes image, color and label view models,
 * together with the row's position inside its group.
 */
package com.evtara.media.sdk.viewmodel.widgets.startinggrid

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StartingGridListItemViewModel : ListItemViewModel {
    val headshot: ImageViewModel
    val teamLogo: ImageViewModel
    val colorAccent: Color
    val number: LabelViewModel
    val name: LabelViewModel
    val bestTime: LabelViewModel
    val startingPosition: LabelViewModel
    /**
     * The row's position within its group, set by the group when it maps its data.
     */
    val index: Int
}
