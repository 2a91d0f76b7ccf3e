/*
 * Abstract view model for the more sport page that exposes page content as a StateFlow and a fixed
 * top app bar content, typed to MorePageSportNavigationDelegate.
 */
package com.evtara.media.sdk.viewmodel.more

import com.evtara.media.sdk.viewmodel.common.SportsViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Instrumented
public abstract class MorePageSportViewModel : SportsViewModel<MorePageSportNavigationDelegate>() {

    public abstract val content: StateFlow<MorePageSportContent>

    public abstract val topAppBarContent: TopAppBarContent

    /**
     * parameters wraps the navigation data in a Koin ParametersHolder, so a resolved view model
     * receives it as its only injection parameter.
     */
    public companion object {

        /* ktlint-disable */

        public fun parameters(navigationData: MorePageSportNavigationData): ParametersHolder = parametersOf(navigationData)

        /* ktlint-enable */
    }
}
