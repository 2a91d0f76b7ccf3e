/*
 * Turns a stream of change-plan header data into the header's logo image and five labels. Each
 * property maps the same viewData publisher through a small extractor function, so every emission
 * updates each bound element from one data object. Label text is the data field as given, with no
 * formatting here. The additional-text label is the only one whose visibility also follows the
 * data, and the logo flow ignores the size the view asks for.
 */
package com.evtara.media.sdk.viewmodel.iap.change

import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ChangePlanHeaderViewData
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import org.reactivestreams.Publisher

class IAPPlanChangeHeaderViewModelImpl(
    viewData: Publisher<ChangePlanHeaderViewData>
) : MutableViewModel(), IAPPlanChangeHeaderViewModel {

    override val logo: ImageViewModel = MutableImageViewModel(
        createLogoFlow(viewData)
    )
    /**
     * Each label builder hands its mutable label to a bind function as this, so text bindings are
     * assigned while the view model is being constructed.
     */
    override val subscriptionName: LabelViewModel = label { bindSubscriptionName(viewData, this) }
    override val additionalText: LabelViewModel = label { bindAdditionalText(viewData, this) }
    override val renewalInformation: LabelViewModel = label { bindRenewalInformation(viewData, this) }
    override val price: LabelViewModel = label { bindPrice(viewData, this) }
    override val billingCycle: LabelViewModel = label { bindBillingCycle(viewData, this) }

    private fun bindAdditionalText(
        publisher: Publisher<ChangePlanHeaderViewData>,
        label: MutableLabelViewModel
    ) {
        label.text = publisher.map(::extractAdditionalText)
        // Hidden is true exactly when additionalText is the empty string; for example "" hides the
        // label, while " " keeps it visible with blank text.
        label.hidden = publisher.map(::isAdditionalTextEmpty)
    }

    private fun extractAdditionalText(it: ChangePlanHeaderViewData) = it.additionalText

    private fun isAdditionalTextEmpty(it: ChangePlanHeaderViewData) = it.additionalText.isEmpty()

    private fun bindBillingCycle(
        publisher: Publisher<ChangePlanHeaderViewData>,
        label: MutableLabelViewModel
    ) {
        label.text = publisher.map(::extractBillingCycle)
    }

    private fun extractBillingCycle(it: ChangePlanHeaderViewData) = it.billingCycle

    /**
     * Width and height are discarded, so every size request gets a fresh mapping over the same
     * publisher and the same logo.
     */
    private fun createLogoFlow(
        publisher: Publisher<ChangePlanHeaderViewData>
    ): (width: ImageWidth, height: ImageHeight) -> Publisher<ImageFlow> = { _, _ ->
        publisher.map(::mapToImageFlow)
    }

    /**
     * Wraps the data's logo field directly in a SimpleImageFlow.
     */
    private fun mapToImageFlow(it: ChangePlanHeaderViewData): ImageFlow = SimpleImageFlow(it.logo)

    private fun bindPrice(
        publisher: Publisher<ChangePlanHeaderViewData>,
        label: MutableLabelViewModel
    ) {
        label.text = publisher.map(::extractPrice)
    }

    private fun extractPrice(it: ChangePlanHeaderViewData) = it.price

    private fun bindRenewalInformation(
        publisher: Publisher<ChangePlanHeaderViewData>,
        label: MutableLabelViewModel
    ) {
        label.text = publisher.map(::extractRenewalInformation)
    }

    private fun extractRenewalInformation(it: ChangePlanHeaderViewData) = it.renewalInformation

    private fun bindSubscriptionName(
        publisher: Publisher<ChangePlanHeaderViewData>,
        label: MutableLabelViewModel
    ) {
        label.text = publisher.map(::extractSubscriptionName)
    }

    private fun extractSubscriptionName(it: ChangePlanHeaderViewData) = it.subscriptionName
}
