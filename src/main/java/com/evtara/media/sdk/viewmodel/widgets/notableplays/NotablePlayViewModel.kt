/*
 * Defines what a notable-play list row exposes to the UI. A ListItemViewModel can sit in a
 * ListViewModel, and playId identifies which play the row stands for.
 */
package com.evtara.media.sdk.viewmodel.widgets.notableplays

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface NotablePlayViewModel : ListItemViewModel {
    val playId: String
    val teamImage: ImageViewModel
    val topLabel: LabelViewModel
    val middleLabel: LabelViewModel
    val bottomLabel: LabelViewModel
    val playButtonLogo: ImageViewModel
    val teamColor: Color
}
