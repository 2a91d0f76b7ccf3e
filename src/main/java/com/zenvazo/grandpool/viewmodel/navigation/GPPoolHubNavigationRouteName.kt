/*
 * Enumerates the pool-hub route names, each mapped to the string value the navigation library
 * reads. ROOT alone uses an upper-case string.
 */
package com.zenvazo.grandpool.viewmodel.navigation

import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationRouteName
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class GPPoolHubNavigationRouteName(override val value: String) :
    VMDNavigationRouteName {
    ROOT("ROOT"),
    GROUP("Group"),
    CREATE_GROUP("CreateGroup"),
    DIALOG("Dialog"),
    POOLER_PROFILE("PoolerProfile")
}
