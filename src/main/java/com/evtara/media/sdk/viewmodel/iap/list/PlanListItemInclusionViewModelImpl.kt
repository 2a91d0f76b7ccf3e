/*
 * Maps an optional inclusion record directly into raw-value label and image view models. A null
 * record is accepted: each child then receives a null raw value for its description, logo or
 * prefix, so the item can still be built.
 */
package com.evtara.media.sdk.viewmodel.iap.list

import com.evtara.media.sdk.usecase.viewdata.IapPlanInclusionData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRawValueSportsHtmlLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PlanListItemInclusionViewModelImpl(data: IapPlanInclusionData?) : PlanListItemInclusionViewModel,
    MutableViewModel() {

    override val descriptionLabel = MutableRawValueSportsHtmlLabelViewModel(data?.description)
    override val logo = MutableRawValueImageViewModel(rawImageResource = data?.logo)
    override val prefix = MutableRawValueLabelViewModel(rawText = data?.prefix)
}
