/*
 * Declares what a sport event notification settings screen exposes: fixed content, an app bar, a
 * search field, and three state flows for the league filter buttons and the selected and
 * unselected notification switches. Navigation goes through the delegate type given to
 * SportsViewModel. The companion packs the optional parent analytics context into Koin parameters.
 */
package com.evtara.media.sdk.viewmodel.notifications

import com.evtara.media.sdk.viewmodel.common.SportsViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.SearchTextField
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.TextRemoteImageContent
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.pilot.components.PilotButton
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Instrumented
@Suppress("UnnecessaryAbstractClass")
abstract class SportEventNotificationSettingsViewModel :
    SportsViewModel<SportEventNotificationSettingsViewModelNavigationDelegate>() {
    abstract val content: SportEventNotificationSettingsViewData
    abstract val topAppBarContent: TopAppBarContent
    abstract val searchTextField: SearchTextField
    abstract val leagueFilterButtonList: StateFlow<List<PilotButton<TextRemoteImageContent>>>
    /**
     * Selected and unselected switches are kept in separate flows, and each emission replaces a
     * whole list.
     */
    abstract val selectedNotificationSwitchList: StateFlow<List<NotificationSwitchContent>>
    abstract val unselectedNotificationSwitchList: StateFlow<List<NotificationSwitchContent>>

    @Instrumented
    companion object {
        fun parameters(parentAnalyticsContext: BmAnalyticsContext?): ParametersHolder = parametersOf(parentAnalyticsContext)
    }
}
