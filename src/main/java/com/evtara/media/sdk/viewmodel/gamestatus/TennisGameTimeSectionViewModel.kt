/*
 * Declares what the tennis scoreboard time section exposes: a time label, a broadcaster logo image
 * and a static flag for hiding the whole section.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TennisGameTimeSectionViewModel : ViewModel {

    val isAlwaysHidden: Boolean
    val time: LabelViewModel
    val broadcasterLogo: ImageViewModel
}
