/*
 * Groups a UmSubscription with an optional InAppPurchaseProduct and an optional
 * SubscriptionPlan.Value, plus a required InAppPurchaseConfiguration. Consumers must handle the
 * two nullable fields.
 */
package com.evtara.media.sdk.usecase.iap

import com.evtara.media.sdk.model.configuration.SubscriptionPlan
import com.evtara.media.sdk.model.configuration.inapppurchase.InAppPurchaseConfiguration
import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.model.UmSubscription
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class AggregatedSubscriptionData(
    val umSubscription: UmSubscription,
    val inAppPurchaseProduct: InAppPurchaseProduct?,
    val configurationPlan: SubscriptionPlan.Value?,
    val inAppPurchaseConfig: InAppPurchaseConfiguration
)
