/*
 * Turns one IapPlanViewData into a row of a selectable plan list. Its optional texts become raw
 * labels that hide themselves when the source is null or empty. The billing label and the
 * accessibility string are recomputed each time the I18N publisher emits. A radio-style check
 * button is driven by the action and selected publishers passed in. The sku identifies the row,
 * and haveTheSameContent compares whole plan objects.
 */
package com.evtara.media.sdk.viewmodel.iap.components.impl

import com.evtara.media.sdk.extensions.appendIfNotEmpty
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.extensions.stripHtml
import com.evtara.media.sdk.helper.formatter.IapPlanPriceFormatter
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRawValueSportsHtmlLabelViewModel
import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemBannerViewModel
import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemBannerViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemInclusionViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class MutablePlanListItemViewModel(
    i18N: Publisher<I18N>,
    numberFormatter: NumberFormatter,
    private val plan: IapPlanViewData,
    override var action: Publisher<ViewModelAction>,
    override val selected: Publisher<Boolean>,
) : MutableViewModel(), PlanListItemViewModel {
    /**
     * The sku identifies the row; whether its content changed is decided separately by
     * haveTheSameContent.
     */
    override var comparableId: String = plan.sku
    /**
     * Unlike the promotional texts below, rawText gets the value unchanged, with no "" fallback,
     * and rawHidden covers both null and empty.
     */
    override val termsAndConditions = MutableRawValueLabelViewModel(
        rawText = plan.termsAndConditions,
        rawHidden = plan.termsAndConditions.isNullOrEmpty()
    )
    override val logo = MutableRawValueImageViewModel(rawImageResource = plan.logo)
    override val subtitle = MutableRawValueLabelViewModel(
        rawText = plan.subtitle,
        rawHidden = plan.subtitle.isNullOrEmpty()
    )
    override val banner: PlanListItemBannerViewModel = PlanListItemBannerViewModelImpl(plan.bannerText)
    /**
     * Null becomes "" for the text, but the label stays hidden in that case, so the fallback is
     * never seen.
     */
    override val promotionalText1 = MutableRawValueLabelViewModel(
        rawText = plan.promotionalText1 ?: "",
        rawHidden = plan.promotionalText1.isNullOrEmpty()
    )
    override val promotionalText2 = MutableRawValueLabelViewModel(
        rawText = plan.promotionalText2 ?: "",
        rawHidden = plan.promotionalText2.isNullOrEmpty()
    )
    override val promotionalText3 = MutableRawValueLabelViewModel(
        rawText = plan.promotionalText3 ?: "",
        rawHidden = plan.promotionalText3.isNullOrEmpty()
    )
    /**
     * Kotlin's uppercase() with no argument is locale-invariant, so the result does not depend on
     * the device locale.
     */
    override val name = MutableRawValueLabelViewModel(rawText = plan.title.uppercase())
    override val billing: MutableLabelViewModel = label { bindBillingLabel(i18N, numberFormatter, this) }

    override val description = MutableRawValueSportsHtmlLabelViewModel(rawHtmlText = plan.description)
    /**
     * Hidden is a constant publisher: true exactly when inclusionData is null, and it never
     * changes for this row.
     */
    override val inclusion = PlanListItemInclusionViewModelImpl(plan.inclusionData).apply {
        hidden = just(plan.inclusionData == null)
    }
    override val checkButton = button { bindCheckButton(this) }

    /**
     * Rebuilt on each I18N emission. The parts come in a fixed order: product name, price directly
     * followed by the billing cycle and a comma, the three promotional texts, then the description
     * with its HTML stripped. A null optional part adds nothing, and non-null ones go through
     * appendIfNotEmpty with ", ". The billing cycle is requested in its unabbreviated,
     * accessibility form.
     */
    override var accessibilityLabel: Publisher<String> = i18N.map { i18n ->
        plan.run {
            val billingCycle = IapPlanPriceFormatter.formatBillingCycle(
                i18N = i18n,
                subscriptionPeriod = subscriptionPeriod,
                includeTax = includeTaxLabel,
                useAbbreviation = false,
                taxInUppercase = false,
                accessibility = true
            )
            "" +
                (productName?.appendIfNotEmpty(", ") ?: "") +
                "${numberFormatter.formatCurrency(price, priceLocaleIdentifier)}$billingCycle, " +
                (promotionalText1?.appendIfNotEmpty(", ") ?: "") +
                (promotionalText2?.appendIfNotEmpty(", ") ?: "") +
                (promotionalText3?.appendIfNotEmpty(", ") ?: "") +
                description.stripHtml()
        }
    }

    /**
     * The identity check is a shortcut. The exact-class check makes subclasses and other item
     * types compare unequal. Content equality is then whatever IapPlanViewData's equals decides.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {

        if (this === other) return true
        if (MutablePlanListItemViewModel::class.java != other.javaClass) return false

        val itemViewModel = other as MutablePlanListItemViewModel
        return plan == itemViewModel.plan
    }

    private fun bindBillingLabel(
        i18n: Publisher<I18N>,
        numberFormatter: NumberFormatter,
        label: MutableLabelViewModel
    ) {
        // The first map formats only the billing cycle. The second formats the price and adds one
        // styled range per non-empty part.
        label.richText = i18n
            .map { IapPlanPriceFormatter.formatBillingCycle(it, plan.subscriptionPeriod, plan.includeTaxLabel, true, false) }
            .map { billing ->
                val price = numberFormatter.formatCurrency(plan.price, plan.priceLocaleIdentifier)
                // There is no separator between the parts: a price "4.99" and billing "/mo" give
                // "4.99/mo". The price range is then found at the start and the billing range
                // after it.
                val text = "$price$billing"

                // listOfNotNull drops the span for an empty part, so an empty billing cycle leaves
                // a single price span.
                RichText(text, listOfNotNull(
                    price.takeIf { it.isNotEmpty() }?.let {
                        RichTextRange(
                            text.rangeOf(it),
                            TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.IAP_PRICE)
                        )
                    },
                    billing.takeIf { it.isNotEmpty() }?.let {
                        RichTextRange(
                            text.rangeOf(it),
                            TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.IAP_BILLING_CYCLE)
                        )
                    }
                ))
            }
    }

    /**
     * The button reuses the row's own action publisher.
     */
    private fun bindCheckButton(button: MutableButtonViewModel) {
        button.action = action
        button.imageResource = selected.map { selected -> radioImageState(selected) }
        // The radio is hidden whenever the action emits ViewModelAction.None, so rows with no
        // action show no check button.
        button.hidden = action.map { it == ViewModelAction.None }
    }

    /**
     * Wraps the checked or unchecked radio icon, chosen by the current selection, in a
     * StateSelector for imageResource.
     */
    private fun radioImageState(selected: Boolean) = StateSelector(
        if (selected) ZenvaZoImageResources.IAP_RADIO_CHECK else ZenvaZoImageResources.IAP_RADIO_UNCHECK
    )
}
