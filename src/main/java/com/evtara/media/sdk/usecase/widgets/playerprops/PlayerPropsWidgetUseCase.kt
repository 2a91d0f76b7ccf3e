/*
 * Declares the contract for turning a player props data state, the picker selection, a league id,
 * widget configuration, selected bets and paging state into the view data a player props widget
 * renders.
 */
package com.evtara.media.sdk.usecase.widgets.playerprops

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerPropsConfiguration
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerPropsResponse
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsWidgetViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlayerPropsWidgetUseCase {
    /**
     * showBetSlipButton defaults to false, so callers that omit it get view data with no bet slip
     * button text.
     */
    fun createPlayerPropsWidgetViewData(
        playerPropsResponse: DataState<NextGenPlayerPropsResponse, Throwable>,
        selectedPickerItem: Map<String, String>?,
        leagueDatacrunchId: String,
        playerPropsConfiguration: PlayerPropsConfiguration,
        selectedBetIds: Set<BetData>,
        logoType: LogoType,
        selectedPageIndex: Int,
        showBetSlipButton: Boolean = false,
    ): PlayerPropsWidgetViewData
}
