/*
 * Holds what a betting record widget displays: a row of tabs and two team columns, each with an
 * optional team, logo URL, name, record values and accessibility text. The PENDING values build
 * placeholder content of three tabs, the first selected, and three neutral records per column for
 * display while data loads.
 */
package com.evtara.media.sdk.usecase.widgets.bettingrecord

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.widgets.bettingrecord.BettingRecordValue
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class BettingRecordWidgetViewData(
	val tabs: List<BettingRecordTabViewData>,
	val firstColumn: BettingRecordColumnViewData,
	val secondColumn: BettingRecordColumnViewData
) {
	@Instrumented
	data class BettingRecordTabViewData(val id: String, val text: String, val accessibilityViewData: AccessibilityViewData, val isSelected: Boolean)

	@Instrumented
	data class BettingRecordColumnViewData(
		val team: TeamEntity?,
		val logoUrl: String?,
		val teamName: String?,
		val records: List<BettingRecordValue>,
		val accessibilityViewData: AccessibilityViewData
	) {

		companion object {

			val PENDING = BettingRecordColumnViewData(null, null, "name", List(3) { BettingRecordValue("$it", "title", "value", BettingRecordValue.Style.NEUTRAL) }, AccessibilityViewData())

		}
	}

	companion object {
		/**
		 * The same placeholder column instance fills both sides, and the tab ids "0" to "2" match
		 * the index-based ids real tabs use.
		 */
		val PENDING =
			BettingRecordWidgetViewData(
				List(3) { BettingRecordTabViewData("$it", "$it", AccessibilityViewData(), it == 0) },
				BettingRecordColumnViewData.PENDING,
				BettingRecordColumnViewData.PENDING
			)
	}
}
