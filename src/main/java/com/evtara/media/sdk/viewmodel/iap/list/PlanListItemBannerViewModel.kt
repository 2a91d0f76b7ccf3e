/*
 * Describes a plan list item's banner as a view model exposing a single text label.
 */
package com.evtara.media.sdk.viewmodel.iap.list

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlanListItemBannerViewModel : ViewModel {

    val label: LabelViewModel
}
