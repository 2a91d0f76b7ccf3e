/*
 * Provides navigation callbacks for the league floating bar. It extends the sports navigation
 * delegate with two calls: one opens the league drawer, and one opens a league chosen by its
 * `SportIdentifier`.
 */
package com.evtara.media.sdk.viewmodel.floatingbar

import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.viewmodel.common.SportsPilotNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public interface LeagueFloatingBarNavigationDelegate : SportsPilotNavigationDelegate {
    public fun navigateToLeagueDrawer()

    public fun navigateToLeague(sportIdentifier: SportIdentifier)
}
