/*
 * Builds the plan selection footer from a single publisher of footer view data. Each label's text,
 * the hidden flag and the accessibility label are all mapped from that same stream, so one new
 * emission updates every part of the footer together. The labels are created once at construction
 * and exposed through getters.
 */
package com.evtara.media.sdk.viewmodel.iap.selection

import com.evtara.media.sdk.usecase.viewdata.IapPlanSelectionFooterViewData
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class IAPPlanSelectionFooterViewModelImpl (viewData: Publisher<IapPlanSelectionFooterViewData>) :
    MutableViewModel(), IAPPlanSelectionFooterViewModel {

    private val totalLabelViewModel =
        label {
            text = viewData.map { it.totalLabel }
        }

    private val priceLabel =
        label {
            text = viewData.map { it.price }
        }

    private val billingCycleLabel =
        label {
            text = viewData.map { it.billingCycle }
        }

    // The footer is hidden as soon as one of its texts is missing
    override var hidden = viewData.map {
        // An empty string counts as missing, so empty price with filled total and billing cycle
        // still gives hidden true.
        it.totalLabel.isEmpty() ||
                it.price.isEmpty() ||
                it.billingCycle.isEmpty()
    }

    override var accessibilityLabel = viewData.map { it.accessibilityLabel }

    /**
     * Returns the label built at construction, so every read yields the same instance.
     */
    override val totalLabel: LabelViewModel
        get() = totalLabelViewModel

    override val price: LabelViewModel
        get() = priceLabel

    override val billingCycle: LabelViewModel
        get() = billingCycleLabel

}
