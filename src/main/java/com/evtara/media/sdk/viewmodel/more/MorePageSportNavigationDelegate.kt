package com.evtara.media.sdk.viewmodel.more

import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.viewmodel.common.SportsPilotNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * An interface that defines the navigation actions that can be performed from the more sport page.
 */
@Instrumented
public interface MorePageSportNavigationDelegate : SportsPilotNavigationDelegate {

    /**
     * Navigates to the league identified by [sportIdentifier].
     *
     * @param sportIdentifier The identifier of the league to navigate to.
     */
    public fun navigateToLeague(sportIdentifier: SportIdentifier)

    /**
     * Navigates to the search screen.
     */
    public fun navigateToSearch()

    /**
     * Navigates to the previous screen.
     */
    public fun navigateBack()
}
