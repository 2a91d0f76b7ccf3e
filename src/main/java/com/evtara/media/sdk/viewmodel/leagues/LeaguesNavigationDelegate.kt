/*
 * Merges the league navigation callbacks and the base navigation contract into one delegate type.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LeaguesNavigationDelegate :
    LeagueListener,
    BaseNavigationDelegate
