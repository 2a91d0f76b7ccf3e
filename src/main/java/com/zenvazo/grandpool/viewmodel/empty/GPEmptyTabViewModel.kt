/*
 * Extends the pool hub tab contract with a content property holding a GPEmptyViewModel.
 */
package com.zenvazo.grandpool.viewmodel.empty

import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTabViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPEmptyTabViewModel : GPPoolHubTabViewModel{
   val content: GPEmptyViewModel
}
