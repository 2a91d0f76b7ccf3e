/*
 * Combines the base scoreboard navigation delegate and the scoreboard listener into one contract
 * with no added members.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.sdk.viewmodel.teamdetails.BaseScoreboardNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ScoreboardNavigationDelegate : BaseScoreboardNavigationDelegate, ScoreboardListener
