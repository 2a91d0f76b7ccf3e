/*
 * Declares the spread tab's view model: a fixed hidden flag, two team logos, titles for the open,
 * closed and live columns, and a value for the first and second team in each of those three
 * columns.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SpreadTabViewModel : ViewModel {

    val alwaysHidden: Boolean

    val firstTeamLogo: ImageViewModel
    val secondTeamLogo: ImageViewModel

    val openTitle: LabelViewModel
    val closedTitle: LabelViewModel
    val liveTitle: LabelViewModel

    val firstTeamOpenValue: LabelViewModel
    val secondTeamOpenValue: LabelViewModel
    val firstTeamClosedValue: LabelViewModel
    val secondTeamClosedValue: LabelViewModel
    val firstTeamLiveValue: LabelViewModel
    val secondTeamLiveValue: LabelViewModel
}
