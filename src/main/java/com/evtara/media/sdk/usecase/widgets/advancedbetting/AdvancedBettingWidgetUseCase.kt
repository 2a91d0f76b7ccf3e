/*
 * Declares the contract for building advanced betting widget view data from a betting info
 * response, and for checking whether such a response holds usable content.
 */
package com.evtara.media.sdk.usecase.widgets.advancedbetting

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.widgets.FanDuelLinksConfiguration
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingInfoResponse
import com.evtara.media.sdk.model.widgets.UserBettingData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AdvancedBettingWidgetUseCase {
    /**
     * Takes the raw response, which may be null, rather than the DataState wrapper used by the
     * builder below.
     */
    fun isContentValid(bettingInfoResponse: NextGenBettingInfoResponse?): Boolean

    /**
     * The response arrives as a DataState with a Throwable error type, and showBetSlipButton is
     * false when the caller omits it.
     */
    fun createAdvancedBettingWidgetViewData(
        selectedTabId: String?,
        selectedBets: Set<BetData>,
        bettingInfoResponse: DataState<NextGenBettingInfoResponse, Throwable>,
        leagueDatacrunchId: String,
        fanDuelLinksConfiguration: FanDuelLinksConfiguration,
        userBettingData: UserBettingData,
        logoType: LogoType,
        showBetSlipButton: Boolean = false,
    ): AdvancedBettingWidgetViewData
}
