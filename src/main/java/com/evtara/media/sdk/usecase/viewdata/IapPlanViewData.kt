/*
 * Builds a display model for one in-app purchase plan by merging three inputs: the store plan (SKU
 * and entitlements), the store product details (price, price locale and subscription period) and
 * the configured subscription plan (logo, tier and translatable texts). The companion's build
 * function is the entry point. It settles on one language code before building anything and passes
 * that same code to every translated field and to IapPlanInclusionData, so all texts in one result
 * share a language. The hidden and includeTaxLabel flags come from the caller and are copied
 * through unchanged.
 */
package com.evtara.media.sdk.usecase.viewdata

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.SubscriptionPlan
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.model.IAPPlan
import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.model.InAppPurchaseProductSubscriptionPeriod
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * All properties are read-only, and as a data class it gets value equality and copy(), so changing
 * a flag means copying with the new value, not mutating. A nullable text stays null when the
 * configured plan has no such text, while title and description are always present. Built directly
 * instead of through build, tier, productName and entitlements default to 0, null and an empty
 * list.
 */
@Instrumented
data class IapPlanViewData(
    val termsAndConditions: String?,
    val sku: String,
    val planName: String?,
    val logo: ZenvaZoImageResources,
    val subtitle: String?,
    val title: String,
    val bannerText: String?,
    val promotionalText1: String?,
    val promotionalText2: String?,
    val promotionalText3: String?,
    val description: String,
    val inclusionData: IapPlanInclusionData?,
    val price: Double,
    val priceLocaleIdentifier: String?,
    val subscriptionPeriod: InAppPurchaseProductSubscriptionPeriod?,
    val hidden: Boolean,
    val includeTaxLabel: Boolean,
    val tier: Int = 0,
    val productName: String? = null,
    val entitlements: List<String> = emptyList()
) {
    @Instrumented
    companion object {
        private val planTitles = mapOf(
            "RDS.APPLE.RDS_RDS2_RDSIN_SBX.6M" to KWordTranslation.IAP_PLAN_TITLE_6_MONTHS,
            "RDS.APPLE.RDS_RDS2_RDSIN.6M" to KWordTranslation.IAP_PLAN_TITLE_6_MONTHS,
            "RDS.APPLE.RDS_RDS2_RDSIN_SBX.1M" to KWordTranslation.IAP_PLAN_TITLE_1_MONTH,
            "RDS.APPLE.RDS_RDS2_RDSIN.1M" to KWordTranslation.IAP_PLAN_TITLE_1_MONTH,
            "RDS.APPLE.RDS_RDS2_RDSIN_SBX.24H" to KWordTranslation.IAP_PLAN_TITLE_1_DAY,
            "RDS.APPLE.RDS_RDS2_RDSIN.24H" to KWordTranslation.IAP_PLAN_TITLE_1_DAY,
            "TSN.APPLE.TSN_TSN2_SBX.6M" to KWordTranslation.IAP_PLAN_TITLE_6_MONTHS,
            "TSN.APPLE.TSN_TSN2.6M" to KWordTranslation.IAP_PLAN_TITLE_6_MONTHS,
            "TSN.APPLE.TSN_TSN2_SBX.1M" to KWordTranslation.IAP_PLAN_TITLE_1_MONTH,
            "TSN.APPLE.TSN_TSN2.1M" to KWordTranslation.IAP_PLAN_TITLE_1_MONTH,
            "TSN.APPLE.TSN_TSN2_SBX.24H" to KWordTranslation.IAP_PLAN_TITLE_1_DAY,
            "TSN.APPLE.TSN_TSN2.24H" to KWordTranslation.IAP_PLAN_TITLE_1_DAY
        )

        private val planDescriptions = mapOf(
            "RDS.APPLE.RDS_RDS2_RDSIN_SBX.6M" to KWordTranslation.IAP_PLAN_DESCRIPTIONS_6_MONTHS,
            "RDS.APPLE.RDS_RDS2_RDSIN.6M" to KWordTranslation.IAP_PLAN_DESCRIPTIONS_6_MONTHS,
            "RDS.APPLE.RDS_RDS2_RDSIN_SBX.1M" to KWordTranslation.IAP_PLAN_DESCRIPTIONS_1_MONTH,
            "RDS.APPLE.RDS_RDS2_RDSIN.1M" to KWordTranslation.IAP_PLAN_DESCRIPTIONS_1_MONTH,
            "RDS.APPLE.RDS_RDS2_RDSIN_SBX.24H" to KWordTranslation.IAP_PLAN_DESCRIPTIONS_1_DAY,
            "RDS.APPLE.RDS_RDS2_RDSIN.24H" to KWordTranslation.IAP_PLAN_DESCRIPTIONS_1_DAY,
            "TSN.APPLE.TSN_TSN2_SBX.6M" to KWordTranslation.IAP_PLAN_DESCRIPTIONS_6_MONTHS,
            "TSN.APPLE.TSN_TSN2.6M" to KWordTranslation.IAP_PLAN_DESCRIPTIONS_6_MONTHS,
            "TSN.APPLE.TSN_TSN2_SBX.1M" to KWordTranslation.IAP_PLAN_DESCRIPTIONS_1_MONTH,
            "TSN.APPLE.TSN_TSN2.1M" to KWordTranslation.IAP_PLAN_DESCRIPTIONS_1_MONTH,
            "TSN.APPLE.TSN_TSN2_SBX.24H" to KWordTranslation.IAP_PLAN_DESCRIPTIONS_1_DAY,
            "TSN.APPLE.TSN_TSN2.24H" to KWordTranslation.IAP_PLAN_DESCRIPTIONS_1_DAY
        )

        /**
         * The three inputs are paired as given, without checking that they describe the same plan.
         * For example, with languageCode null, title is subscriptionPlan.name translated for the
         * English code, and price is copied straight from productDetails.price.
         */
        fun build(
            plan: IAPPlan,
            productDetails: InAppPurchaseProduct,
            subscriptionPlan: SubscriptionPlan.Value,
            languageCode: String?,
            hidden: Boolean,
            includeTaxLabel: Boolean
        ): IapPlanViewData {
            // A null language code falls back to English, so every later lookup gets a non-null
            // code and no field is left untranslated for lack of a language.
            val code = languageCode ?: Language.ENGLISH.code

            // Optional source texts go through ?. so a missing text yields null rather than a
            // translation lookup. An inclusion is wrapped in IapPlanInclusionData only when
            // present, using the same code. planName and productName both take
            // subscriptionPlan.productName, and tier takes productTier, replacing the constructor
            // default.
            return IapPlanViewData(
                termsAndConditions = subscriptionPlan.termsAndConditions?.getTranslatedValue(code),
                sku = plan.bundleStorePlanSku,
                planName = subscriptionPlan.productName,
                logo = subscriptionPlan.logo,
                subtitle = subscriptionPlan.subtitle?.getTranslatedValue(code),
                title = subscriptionPlan.name.getTranslatedValue(code),
                bannerText = subscriptionPlan.bannerText?.getTranslatedValue(code),
                promotionalText1 = subscriptionPlan.promotionalText1?.getTranslatedValue(code),
                promotionalText2 = subscriptionPlan.promotionalText2?.getTranslatedValue(code),
                promotionalText3 = subscriptionPlan.promotionalText3?.getTranslatedValue(code),
                description = subscriptionPlan.description.getTranslatedValue(code),
                inclusionData = subscriptionPlan.inclusion?.let { IapPlanInclusionData(it, code) },
                price = productDetails.price,
                priceLocaleIdentifier = productDetails.priceLocaleIdentifier,
                subscriptionPeriod = productDetails.subscriptionPeriod,
                hidden = hidden,
                includeTaxLabel = includeTaxLabel,
                tier = subscriptionPlan.productTier,
                productName = subscriptionPlan.productName,
                entitlements = plan.entitlements
            )
        }
    }
}
