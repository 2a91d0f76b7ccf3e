/*
 * Types one row of the rules and information list as an actionable text item, adding no members of
 * its own.
 */
package com.zenvazo.grandpool.viewmodel.moresection.rulesInfo

import com.zenvazo.grandpool.viewmodel.moresection.GPActionableTextItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPRulesInfoItemViewModel : GPActionableTextItemViewModel
