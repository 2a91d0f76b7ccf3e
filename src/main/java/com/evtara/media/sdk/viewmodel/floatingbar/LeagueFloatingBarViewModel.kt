/*
 * Serves as the abstract base for the league floating bar view model. It combines mutable theme
 * provision, show and hide control, and a sports view model that navigates through the league
 * floating bar delegate. Subclasses publish the bar's current content as a `StateFlow`. The
 * companion wraps a parent analytics context, which may be null, in a Koin `ParametersHolder` for
 * resolving the view model.
 */
package com.evtara.media.sdk.viewmodel.floatingbar

import com.evtara.media.sdk.bootstrap.MutableThemeProvider
import com.evtara.media.sdk.viewmodel.common.SportsViewModel
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Instrumented
public abstract class LeagueFloatingBarViewModel :
    MutableThemeProvider, FloatingBarViewModel, SportsViewModel<LeagueFloatingBarNavigationDelegate>() {

    public abstract val content: StateFlow<LeagueFloatingBarContent>

    public companion object {
        public fun parameters(parentAnalyticsContext: BmAnalyticsContext?): ParametersHolder =
            parametersOf(parentAnalyticsContext)
    }
}
