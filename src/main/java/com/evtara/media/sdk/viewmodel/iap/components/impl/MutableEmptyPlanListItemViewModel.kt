/*
 * Builds the placeholder row shown in the plan list in place of a real plan. It has a fixed
 * empty-plan icon and a label filled with the empty-list translation from the DynamicI18N source.
 * The position index becomes the comparableId, so placeholders at different positions get
 * different ids.
 */
package com.evtara.media.sdk.viewmodel.iap.components.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.iap.list.EmptyPlanListItemViewModel
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class MutableEmptyPlanListItemViewModel(
    index: Int,
    i18N: DynamicI18N
) : MutableViewModel(), EmptyPlanListItemViewModel {

    /**
     * The label builder passes the new label as this, and bindEmptyLabel fills in its text.
     */
    override var text: MutableLabelViewModel = label { bindEmptyLabel(i18N, this) }
    override var comparableId: String = index.toString()
    override val image: MutableRawValueImageViewModel = MutableRawValueImageViewModel(rawImageResource = ZenvaZoImageResources.EMPTY_IAP_PLAN_ICON)

    private fun bindEmptyLabel(i18n: DynamicI18N, label: MutableLabelViewModel) {
        // Assigns whatever get returns for the empty-list key directly to the label's text.
        label.text = i18n.get(KWordTranslation.IAP_PLAN_LIST_EMPTY_LABEL)
    }
}
