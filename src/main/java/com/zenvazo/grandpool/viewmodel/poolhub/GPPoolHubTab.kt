/*
 * Identifies each of the five tabs shown in the pool hub.
 */
package com.zenvazo.grandpool.viewmodel.poolhub

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class GPPoolHubTab {
    HOME,
    STANDINGS,
    MY_TEAM,
    TRADES,
    INJURIES,
    ;
}
