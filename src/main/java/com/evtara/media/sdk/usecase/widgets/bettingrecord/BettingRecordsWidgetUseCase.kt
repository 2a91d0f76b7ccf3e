/*
 * Contract for checking whether a betting records response holds any market data, and for turning
 * a load state, selected tab and league into widget view data, or null when none can be built.
 */
package com.evtara.media.sdk.usecase.widgets.bettingrecord

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingRecordsResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BettingRecordsWidgetUseCase {
	fun isContentValid(bettingRecordsResponse: NextGenBettingRecordsResponse?): Boolean

	fun createBettingRecordWidgetViewData(
		selectedTabId: String?,
		bettingRecordsResponse: DataState<NextGenBettingRecordsResponse, Throwable>,
		leagueDatacrunchId: String,
		logoType: LogoType
	): BettingRecordWidgetViewData?
}
