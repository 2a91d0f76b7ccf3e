/*
 * Builds the header shown when changing a subscription plan from the aggregated subscription data
 * stream. getViewData takes each emission from the aggregator and splits it into the
 * user-management subscription, the store product, the configured plan and the purchase
 * configuration. It passes those four values to createChangePlanHeaderViewData, which combines
 * them with translated text, currency formatting and date formatting. The result is exposed as a
 * reactive-streams Publisher.
 */
package com.evtara.media.sdk.usecase.iap.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatter
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.extensions.epochToDateTimeTz
import com.evtara.media.sdk.helper.formatter.IapPlanPriceFormatter
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.model.configuration.SubscriptionPlan
import com.evtara.media.sdk.model.configuration.inapppurchase.InAppPurchaseConfiguration
import com.evtara.media.sdk.usecase.iap.IAPPlanChangeHeaderUseCase
import com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ChangePlanHeaderViewData
import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.model.UmSubscription
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import korlibs.time.DateFormat
import korlibs.time.DateTimeTz
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class IAPPlanChangeHeaderUseCaseImpl(
    private val i18n: I18N,
    private val timezoneOffsetProvider: TimezoneOffsetProvider,
    private val numberFormatter: NumberFormatter,
    subscriptionHelper: SubscriptionDataAggregatorUseCase,
    dateFormatterFactory: DateFormatterFactory,
    private val brand: Brand
) : IAPPlanChangeHeaderUseCase {
    private val subscriptionDataAggregator = subscriptionHelper
    /**
     * Created once per instance, so every header formats its renewal date with the abbreviated
     * month-and-day pattern.
     */
    private val dateFormatter: DateFormatter = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.AbbreviatedMonthAndDay)

    /**
     * Only the first subscription item's expiration date is read, and any further items are
     * ignored. The logo comes from the configured plan. Name and promotional text come from the
     * configuration entry whose SKU matches the product, and each falls back to an empty string,
     * or to no image, when absent.
     */
    private fun createChangePlanHeaderViewData(
        product: InAppPurchaseProduct?,
        umSubscription: UmSubscription,
        configurationPlan: SubscriptionPlan.Value?,
        configuration: InAppPurchaseConfiguration
    ): ChangePlanHeaderViewData {
        return if (product != null) {
            val expirationDate =
                umSubscription.items.firstOrNull()?.expirationDate
                    ?.let {
                        // Shifts the instant by the device's local offset, so a localOffsetMillis
                        // of 3600000 becomes a one-hour offset, and both the renewal text and the
                        // yyyy-MM-dd string show local dates.
                        DateTimeTz.epochToDateTimeTz(
                            it.toEpochMilliseconds(),
                            timezoneOffsetProvider.localOffsetMillis.toDuration(DurationUnit.MILLISECONDS)
                        )
                    }
            // If several configured plans share the product SKU, the first match wins.
            val supportedPlan = configuration.subscriptionPlans.firstOrNull { it.productSKU == product.sku }

            // The renewal text is empty when the formatter returns no date string. Billing-cycle
            // formatting takes the configuration's tax-label flag plus two fixed booleans whose
            // meaning is defined by IapPlanPriceFormatter.
            ChangePlanHeaderViewData(
                configurationPlan?.logo ?: TrikotImageResource.none,
                supportedPlan?.name?.get(brand) ?: "",
                supportedPlan?.promotionalText1?.get(brand) ?: "",
                dateFormatter.formatNullableDate(expirationDate)
                    ?.let { i18n.t(KWordTranslation.IAP_PLAN_MANAGE_RENEWAL, "date" to it) } ?: "",
                numberFormatter.formatCurrency(product.price, product.priceLocaleIdentifier),
                IapPlanPriceFormatter.formatBillingCycle(
                    i18n,
                    product.subscriptionPeriod,
                    configuration.includeTaxLabel,
                    true,
                    false
                ),
                product.sku,
                expirationDate?.format(DateFormat("yyyy-MM-dd")) ?: ""
            )
        } else {
            // A missing product yields the INVALID constant rather than a partly filled header.
            return ChangePlanHeaderViewData.INVALID
        }
    }

    /**
     * The mapping runs again on every upstream emission, so the header follows any change to the
     * subscription, product or configuration.
     */
    override fun getViewData(): Publisher<DataState<ChangePlanHeaderViewData, Throwable>> {
        return subscriptionDataAggregator.getAggregatedSubscriptionData()
            .mapValue { (umSubscription, inAppPurchaseProduct, configurationPlan, inAppPurchaseConfig) ->
                createChangePlanHeaderViewData(
                    inAppPurchaseProduct,
                    umSubscription,
                    configurationPlan,
                    inAppPurchaseConfig
                )
            }.asPublisher()
    }
}
