/*
 * One delegate type joining shared navigation and player details callbacks, which the controller
 * forwards to.
 */
package com.evtara.media.sdk.viewmodel.playerdetails

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlayerDetailsNavigationDelegate : BaseNavigationDelegate, PlayerDetailsListener
