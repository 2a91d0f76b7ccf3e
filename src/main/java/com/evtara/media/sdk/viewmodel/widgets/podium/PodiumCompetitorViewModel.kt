package com.evtara.media.sdk.viewmodel.widgets.podium

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A podium row: the driver's place, headshot, team logo and colour, car number, name and gap to
 * the winner; the winner's row shows the trophy.
 */
@Instrumented
interface PodiumCompetitorViewModel : ListItemViewModel {
    val place: LabelViewModel
    val headshot: ImageViewModel
    val teamLogo: ImageViewModel
    val colorAccent: Color
    val number: LabelViewModel
    val firstName: LabelViewModel
    val lastName: LabelViewModel
    val timeDifference: LabelViewModel
    val trophy: ImageViewModel
    val isFirst: Boolean
}
