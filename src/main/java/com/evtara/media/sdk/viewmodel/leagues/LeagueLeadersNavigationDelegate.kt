/*
 * One type that is both a BaseNavigationDelegate and a LeadersListener, so one object serves both.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LeagueLeadersNavigationDelegate : BaseNavigationDelegate, LeadersListener
