/*
 * Enumerates data-source identifiers, each carrying a fixed string equal to its name without the
 * DATA_SOURCE_ prefix; visible only inside this module.
 */
package com.zenvazo.grandpool.di

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal enum class GPDependencyIdentifier(val value: String) {
    DATA_SOURCE_GROUP("GROUP"),
    DATA_SOURCE_GROUPS("GROUPS"),
    DATA_SOURCE_GROUP_INVITATIONS("GROUP_INVITATIONS"),
    DATA_SOURCE_EXPERTS("EXPERTS"),
    DATA_SOURCE_STANDINGS_POOLERS("STANDINGS_POOLERS"),
}
