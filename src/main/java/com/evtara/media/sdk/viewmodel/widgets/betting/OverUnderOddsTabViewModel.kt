/*
 * Declares an over/under odds tab: a fixed alwaysHidden flag and odds view models for the open,
 * closed and live states. It also holds a title, image and value for the over side and for the
 * under side, plus a total title.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented interface OverUnderOddsTabViewModel : ViewModel {
    val alwaysHidden: Boolean
    val openOverUnderOdds: OverUnderOddsViewModel
    val closedOverUnderOdds: OverUnderOddsViewModel
    val liveOverUnderOdds: OverUnderOddsViewModel
    val overTitle: LabelViewModel
    val overImage: ImageViewModel
    val overValue: LabelViewModel
    val totalTitle: LabelViewModel
    val underTitle: LabelViewModel
    val underImage: ImageViewModel
    val underValue: LabelViewModel
}
