/*
 * Builds a banner from optional text. Null or empty text hides the whole banner, and in that case
 * the label holds an empty string instead of null.
 */
package com.evtara.media.sdk.viewmodel.iap.list

import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PlanListItemBannerViewModelImpl(text: String?) : PlanListItemBannerViewModel, MutableRawValueViewModel(
    hidden = text.isNullOrEmpty()
) {

    override val label = MutableRawValueLabelViewModel(rawText = text ?: "")
}
