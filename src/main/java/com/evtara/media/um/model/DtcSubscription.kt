/*
 * Subscription variant tied to a DTCPass, with the manage action, entitlements, items and IDs
 * supplied by the caller; expiry is derived from the pass.
 */
package com.evtara.media.um.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class DtcSubscription(
    val dtcPass: DTCPass,
    override val manageSubscriptionAction: ManageSubscriptionAction,
    override val allEntitlements: List<String>,
    override val items: List<SubscriptionItem> = emptyList(),
    override val subscriptionIds: List<String> = emptyList()
) : UmSubscription(items = items) {
    /**
     * True exactly when the pass is DTCPass.NONE; any other pass value gives false.
     */
    val isExpired: Boolean
        get() = dtcPass == DTCPass.NONE
}
