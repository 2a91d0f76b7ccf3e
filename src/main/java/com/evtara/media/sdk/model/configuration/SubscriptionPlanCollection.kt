/*
 * Serializable, localized group of subscription plans; the plan list itself may be null.
 */
package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionPlanCollection(
    val name: LocalizeText,
    val subscriptionPlans: List<SubscriptionPlan.Value>?,
    val promotionalText: LocalizeText? = null,
)
