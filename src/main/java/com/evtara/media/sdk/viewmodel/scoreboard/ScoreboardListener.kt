/*
 * Declares scoreboard callbacks for opening the calendar and navigating to favourites management
 * with serialized data. They extend the base scoreboard and immersive AR listeners.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.sdk.viewmodel.player.ar.ImmersiveARFeatureListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ScoreboardListener : BaseScoreboardListener, ImmersiveARFeatureListener {
    fun openCalendar()
    fun navigateToManageFavourites(serializedData: String)
}
