/*
 * Holds the in-app purchase settings as a serializable value, where every field has a default and
 * the flat plan list is derived from the plan collections when an instance is built.
 */
package com.evtara.media.sdk.model.configuration.inapppurchase

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.SubscriptionPlan
import com.evtara.media.sdk.model.configuration.SubscriptionPlanCollection
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@OverrideSerializer
data class InAppPurchaseConfiguration(
    val includeTaxLabel: Boolean = false,
    val legalDescription: LocalizeText? = null,
    val subtitle: LocalizeText? = null,
    val downgradeDialog: DowngradeDialogConfiguration? = null,
    val subscriptionPlanCollections: List<SubscriptionPlanCollection> = emptyList()
) {
    /**
     * Not serialized; it is recomputed on each construction, including copy, by skipping
     * collections whose plans are null and joining the rest in order. For example, [a, b], null
     * and [c] give [a, b, c].
     */
    @Transient
    val subscriptionPlans: List<SubscriptionPlan.Value> =
        subscriptionPlanCollections.mapNotNull { it.subscriptionPlans }.flatten()

}
