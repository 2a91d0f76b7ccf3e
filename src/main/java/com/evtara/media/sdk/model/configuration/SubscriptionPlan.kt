/*
 * Models a subscription plan configuration as either NotSet or a Value decoded with
 * kotlinx.serialization. Each Value and its optional Inclusion decode a logo type from JSON and
 * turn it into an image resource when the object is built, keeping that resource out of the
 * serialized form.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

sealed class SubscriptionPlan {

    /**
     * Singleton case with no data, kept apart from any decoded plan.
     */
    object NotSet : SubscriptionPlan()

    @Serializable
    data class Value(
        val bannerText: LocalizeText? = null,
        val termsAndConditions: LocalizeText? = null,
        @SerialName("logo") val rawLogoType: LogoType = LogoType.BRAND,
        val subtitle: LocalizeText? = null,
        val promotionalText1: LocalizeText? = null,
        val promotionalText2: LocalizeText? = null,
        val promotionalText3: LocalizeText? = null,
        val name: LocalizeText,
        val description: LocalizeText,
        val inclusion: Inclusion? = null,
        val productSKU: String,
        val productName: String? = null,
        val productTier: Int
    ) : SubscriptionPlan(), java.io.Serializable {

        // Resolved once from the raw logo type; not part of the serialized form.
        @Transient
        val logo: ZenvaZoImageResources = rawLogoType.toZenvaZoResources()

        @Serializable
        data class Inclusion(
            val prefix: LocalizeText,
            @SerialName("logo") val rawLogoType: LogoType = LogoType.TSN_PLUS,
            val description: LocalizeText
        ) : java.io.Serializable {
            @Transient
            val logo: ZenvaZoImageResources = rawLogoType.toZenvaZoResources()
        }

        /**
         * Decoding matches the serial names, so "TSNPlus" becomes TSN_PLUS; a string matching none
         * of the three fails decoding.
         */
        @Serializable
        enum class LogoType {
            @SerialName("Brand")
            BRAND,
            @SerialName("TSNPlus")
            TSN_PLUS,
            @SerialName("TSN_TSNPlus")
            TSN_TSN_PLUS;

            /**
             * The when has no else branch, so a new constant will not compile until it is given a
             * resource here.
             */
            internal fun toZenvaZoResources(): ZenvaZoImageResources = when (this) {
                BRAND -> ZenvaZoImageResources.BRAND_NAV_BAR_LOGO
                TSN_PLUS -> ZenvaZoImageResources.TSN_PLUS_LOGO
                TSN_TSN_PLUS -> ZenvaZoImageResources.TSN_TSN_PLUS_LOGO
            }
        }
    }
}
