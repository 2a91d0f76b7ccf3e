/*
 * Contract for the feed game status header, exposing the league logo, league title and live button
 * as child view models.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.viewmodel.components.ContrastButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface FeedGameStatusHeaderViewModel : ViewModel {
    val leagueLogo: ImageViewModel
    val leagueTitle: LabelViewModel
    val liveButton: ContrastButtonViewModel
}
