/*
 * Declares the team details header: a team colour stream, logo, info label and a stats section.
 * Retry and refresh come from the inherited interfaces.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.viewmodel.refresh.RefreshableViewModel
import com.evtara.media.sdk.viewmodel.refresh.RetryableViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface TeamDetailsHeaderViewModel : ViewModel, RetryableViewModel, RefreshableViewModel {
    val teamColor: Publisher<Color>
    val logo: ImageViewModel
    val info: LabelViewModel
    /**
     * The implementation shown hides itself when no featured stats qualify.
     */
    val statsViewModel: StatsViewModel
}
