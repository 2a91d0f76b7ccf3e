/*
 * Navigation callbacks for the league season details screen. It adds no members of its own and
 * only combines the base navigation delegate with the immersive AR and multiplex feature
 * listeners.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.player.ar.ImmersiveARFeatureListener
import com.evtara.media.sdk.viewmodel.player.videoplayer.MultiplexFeatureListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LeagueSeasonDetailsNavigationDelegate :
    BaseNavigationDelegate,
    ImmersiveARFeatureListener,
    MultiplexFeatureListener
