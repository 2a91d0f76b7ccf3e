/*
 * Describes one inclusion entry of a plan as three child view models: a prefix label, a
 * description label of SportsHtmlLabelViewModel type and a logo image.
 */
package com.evtara.media.sdk.viewmodel.iap.list

import com.evtara.media.sdk.viewmodel.components.SportsHtmlLabelViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlanListItemInclusionViewModel : ViewModel {

    val prefix: LabelViewModel
    val descriptionLabel: SportsHtmlLabelViewModel
    val logo: ImageViewModel
}
