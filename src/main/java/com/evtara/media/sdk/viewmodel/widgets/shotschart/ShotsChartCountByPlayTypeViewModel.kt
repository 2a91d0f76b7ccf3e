/*
 * Describes the team summary row of the shots chart: the team's short name and logo, plus three
 * title/count pairs for shots, shots on goal and goals.
 */
package com.evtara.media.sdk.viewmodel.widgets.shotschart

import com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ShotsChartCountByPlayTypeViewModel : ViewModel {
    val teamShortName: LabelViewModel
    val teamLogo: ImageViewModel
    val shots: DoubleTextViewModel
    val shotsOnGoal: DoubleTextViewModel
    val goals: DoubleTextViewModel
}
