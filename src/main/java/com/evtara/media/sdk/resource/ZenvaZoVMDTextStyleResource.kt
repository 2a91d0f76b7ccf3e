package com.evtara.media.sdk.resource

import com.dralanor.trikot.viewmodels.declarative.properties.VMDTextStyleResource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Different text styles available in the app for VMD.
 * These enums must use all uppercase with underscore (`_`) between each words.
 */
@Instrumented
enum class ZenvaZoVMDTextStyleResource : VMDTextStyleResource {

    /**
     * Emphasis on text on the Downgrade pages.
     */
    DOWNGRADE_PLAN_EMPHASIS,
    /**
     * Only DOWNGRADE_PLAN_EMPHASIS carries a doc comment. The entries from here on share the
     * enum's naming rule.
     */
    IAP_MANAGE_PLAN_DETAILS_SUBSCRIPTION_TITLE,
    IAP_MANAGE_PLAN_DETAILS_SUBSCRIPTION_STATUS,
    IAP_MANAGE_PLAN_DETAILS_SUBSCRIPTION_BILLING_CYCLE,
    IAP_MANAGE_PLAN_DETAILS_SUBSCRIPTION_PRICE,
    BDU_PROVIDER_SUBSCRIPTION_TITLE,
    BDU_PROVIDER_SUBSCRIPTION_STATUS,
    /**
     * Each match result has its own style, so each outcome can be styled independently.
     */
    PREVIOUS_MATCHUPS_OVER,
    PREVIOUS_MATCHUPS_UNDER,
    PREVIOUS_MATCHUPS_PUSH,
    PREVIOUS_MATCHUPS_WIN,
    PREVIOUS_MATCHUPS_LOSS,
    MOST_PROFITABLE_TEAM_WIN,
    MOST_PROFITABLE_TEAM_LOSS,
    MOST_PROFITABLE_TEAM_DRAW
}
