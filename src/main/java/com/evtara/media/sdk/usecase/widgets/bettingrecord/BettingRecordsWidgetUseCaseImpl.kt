/*
 * Builds betting record widget view data from a response held in a DataState. It uses the current
 * configuration to find the league, that sport's tab setup and each competitor's team. The public
 * builder makes the tab items, then two columns: the top competitor goes first and the bottom
 * competitor second. Each column reads the market chosen by the selected tab's API key. A Pending
 * state with no value yields a placeholder.
 */
package com.evtara.media.sdk.usecase.widgets.bettingrecord

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingRecordConfiguration
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingRecordsResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.widgets.bettingrecord.BettingRecordValue
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class BettingRecordsWidgetUseCaseImpl(private val configurationUseCase: ConfigurationUseCase, private val imageProviderUseCase: ImageProviderUseCase, private val brand: Brand) :
	BettingRecordsWidgetUseCase {
	/**
	 * True only when at least one of the three markets is present; a null response gives false.
	 */
	override fun isContentValid(bettingRecordsResponse: NextGenBettingRecordsResponse?): Boolean {
		return bettingRecordsResponse?.let {
			it.moneyLine != null ||
				it.spread != null ||
				it.overUnder != null
		} ?: false
	}

	private fun createTabViewData(
		tabs: List<BettingRecordConfiguration.SportConfiguration.Tab>,
		selectedTabId: String?
	): List<BettingRecordWidgetViewData.BettingRecordTabViewData> {
		// Tab ids are list indices as strings, so selectedTabId "1" selects the second tab. With
		// no selection the first tab is selected, and an id matching no index leaves none
		// selected.
		return tabs.mapIndexed { index, tab ->
			val id = index.toString()
			BettingRecordWidgetViewData.BettingRecordTabViewData(
				id,
				tab.title.uppercase(),
				AccessibilityViewData(tab.accessibilityLabel.orDefault(tab.title)),
				if (selectedTabId != null) {
					selectedTabId == id
				} else {
					index == 0
				}
			)
		}
	}

	private fun createColumnViewData(
		bettingRecordsResponse: NextGenBettingRecordsResponse,
		isFirst: Boolean,
		logoType: LogoType,
		selectedType: BettingRecordConfiguration.SportConfiguration.Tab.ApiKey
	): BettingRecordWidgetViewData.BettingRecordColumnViewData {
		val competitor = if (isFirst) bettingRecordsResponse.topCompetitor else bettingRecordsResponse.bottomCompetitor
		// The team is looked up by treating the competitor's seo identifier as a datacrunch id; it
		// is null when the competitor, identifier or configuration is missing.
		val team = competitor?.seoIdentifier?.let { seoIdentifier ->
			configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(seoIdentifier)
		}

		// UNKNOWN or an absent market gives an empty map, so the column shows no records.
		val records = when (selectedType) {
			BettingRecordConfiguration.SportConfiguration.Tab.ApiKey.MONEY_LINE -> bettingRecordsResponse.moneyLine
			BettingRecordConfiguration.SportConfiguration.Tab.ApiKey.SPREAD -> bettingRecordsResponse.spread
			BettingRecordConfiguration.SportConfiguration.Tab.ApiKey.OVER_UNDER -> bettingRecordsResponse.overUnder
			BettingRecordConfiguration.SportConfiguration.Tab.ApiKey.UNKNOWN -> null
		}?.let {
			if (isFirst) {
				it.top
			} else {
				it.bottom
			}
		} ?: emptyMap()

		val values = records.values.map { it ->
			// Wins/losses fall back to over/under counts when absent
			val sum = it.nbWins ?: it.nbOver
			val difference = it.nbLosses ?: it.nbUnder
			BettingRecordValue(
				it.id,
				it.localizeLabel[brand],
				it.bettingRecord,
				when {
					// Counts are compared as Ints. For example, 7 against 4 is POSITIVE, 3 against
					// 3 is NEUTRAL and 2 against 5 is NEGATIVE, and a missing count is NEUTRAL.
					sum == null || difference == null -> null
					sum.toInt() == difference.toInt() -> BettingRecordValue.Style.NEUTRAL
					sum.toInt() > difference.toInt() -> BettingRecordValue.Style.POSITIVE
					else -> BettingRecordValue.Style.NEGATIVE
				} ?: BettingRecordValue.Style.NEUTRAL
			)
		}

		// An empty short name becomes null. The accessibility text joins the full name, omitted
		// when null, with "title: value" pairs, separated by commas.
		return BettingRecordWidgetViewData.BettingRecordColumnViewData(
			team,
			imageProviderUseCase.getRemoteImageTeamUrl(team, 256, logoType),
			competitor?.localizeShortName?.get(brand)?.takeIf { it.isNotEmpty() },
			values,
			AccessibilityViewData(
				listOfNotNull(
					competitor?.localizeName?.get(brand),
					values.joinToString(", ") { "${it.title}: ${it.value}" }
				).joinToString(", ")
			)
		)
	}

	override fun createBettingRecordWidgetViewData(
		selectedTabId: String?,
		bettingRecordsResponse: DataState<NextGenBettingRecordsResponse, Throwable>,
		leagueDatacrunchId: String, logoType: LogoType
	): BettingRecordWidgetViewData? {
		// Only a state carrying a value is built; a missing configuration, league or sport
		// configuration gives null.
		return bettingRecordsResponse.value()?.let { response ->
			val configuration = configurationUseCase.currentConfiguration
			val league = configuration?.getLeagueByDatacrunchId(leagueDatacrunchId)
			val sportConfiguration = league?.let { configurationUseCase.getBettingRecordSportConfiguration(it.sportType) }
			if (configuration != null && league != null && sportConfiguration != null) {
				// Both columns use the tab at the selected index, or index 0 when the id is null
				// or not numeric. An out-of-range index maps to UNKNOWN, so the records are empty.
				BettingRecordWidgetViewData(
					createTabViewData(sportConfiguration.tabs, selectedTabId),
					createColumnViewData(response, true, logoType, sportConfiguration.tabs.getOrNull(selectedTabId?.toIntOrNull() ?: 0)?.apiKey ?: BettingRecordConfiguration.SportConfiguration.Tab.ApiKey.UNKNOWN),
					createColumnViewData(response, false, logoType, sportConfiguration.tabs.getOrNull(selectedTabId?.toIntOrNull() ?: 0)?.apiKey ?: BettingRecordConfiguration.SportConfiguration.Tab.ApiKey.UNKNOWN)
				)
			} else {
				null
			}
		}
			?: if (bettingRecordsResponse is DataState.Pending) {
				// Without a value, only Pending shows the placeholder; any other state gives null.
				BettingRecordWidgetViewData.PENDING
			} else {
				null
			}
	}
}
