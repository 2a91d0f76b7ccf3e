/*
 * Turns a league's trade list into sectioned, localized view data for a trade tracker screen.
 * getViewData watches the configuration stream, resolves the league for the given id and switches
 * to the repository's trade flow for that league. Each data payload is grouped by local calendar
 * day into sections, newest first. Each trade is then mapped to team lookups, brand-specific text,
 * search terms and an accessibility label. The local offset and the date formatter are fixed once
 * at construction and shared by every mapping call.
 */
package com.evtara.media.sdk.usecase.sportstracker.trade

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.extensions.toLocalizedOrdinalString
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.response.NextGenTrade
import com.evtara.media.sdk.repository.TradeTrackerRepository
import com.evtara.media.sdk.repository.exception.NoContentException
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single
import kotlin.time.Duration.Companion.milliseconds

/**
 * Koin registers this as a single instance, so its timezone offset and formatter are shared by all
 * callers for the instance's lifetime.
 */
@Single
@Instrumented
class TradeTrackerUseCaseImpl(
    private val repository: TradeTrackerRepository,
    private val configurationUseCase: ConfigurationUseCase,
    private val i18n: I18N,
    private val brand: Brand,
    dateFormatterFactory: DateFormatterFactory,
    timezoneOffsetProvider: TimezoneOffsetProvider
) : TradeTrackerUseCase {

    /**
     * Read once at construction, this shifts trade dates before day grouping; for example, a trade
     * at 02:00 UTC with a -5h offset becomes 21:00 local and falls into the previous day's
     * section.
     */
    private val localOffset = timezoneOffsetProvider.localOffsetMillis.milliseconds
    private val dateFormatter = dateFormatterFactory.createDateFormatter(
        LocalizedDateTimeFormat.AbbreviatedMonthWithYearAndDay
    )

    /**
     * transformLatest cancels the previous repository collection whenever configuration emits
     * again, so only the newest league's trades are emitted. An unknown league yields a single
     * error state instead of trades.
     */
    override fun getViewData(leagueDataCrunchId: String): Flow<DataState<TradeTrackerViewData, Throwable>> {
        return getLeague(leagueDataCrunchId)
            .transformLatest { league ->
                if (league != null) {
                    // mapData converts each state's payload into view data, so the whole trade
                    // list is regrouped on every repository emission.
                    emitAll(repository.getTrades(league, leagueDataCrunchId).map { it.mapData { data -> data.toViewData() } })
                } else {
                    emit(DataState.error(Throwable(NoContentException())))
                }
            }
    }

    /**
     * Each configuration emitted by the publisher, bridged with asFlow, is mapped to its league;
     * the result is null when the configuration has no league for the id.
     */
    private fun getLeague(leagueDataCrunchId: String): Flow<TeamEntity.League?> {
        return configurationUseCase
            .configuration
            .asFlow()
            .map { configuration -> configuration.getLeagueByDatacrunchId(leagueDataCrunchId) }
    }

    /**
     * The grouping key is a local start-of-day DateTime, which toSections reuses for both the
     * section date and its title.
     */
    private fun List<NextGenTrade>.toViewData(): TradeTrackerViewData {
        // Trades are grouped by the start of their day in the local timezone
        return groupBy { it.tradeDate.addOffset(localOffset).local.startOfDay }
            .toSections()
            .let { sections -> TradeTrackerViewData(sections) }
    }

    /**
     * Each day group becomes one section whose title formats the key's UTC value. Trades inside a
     * section run newest first, and sections are ordered by date descending.
     */
    private fun Map<DateTime, List<NextGenTrade>>.toSections() = map { (date, trades) ->
        TradeTrackerViewData.SectionViewData(
            date = date.date,
            title = dateFormatter.formatDate(date.utc),
            trades = trades.sortedByDescending { nextGenTrade -> nextGenTrade.tradeDate }.map { nextGenTrade -> nextGenTrade.toViewData() }
        )
    }.filter { it.trades.isNotEmpty() }.sortedByDescending { it.date }

    private fun NextGenTrade.toViewData(): TradeTrackerViewData.TradeViewData {
        // Teams are looked up in the current configuration snapshot rather than the emitted one;
        // the result is null when there is no seoIdentifier, no configuration or no match.
        val competitorOne = this.competitorOne.seoIdentifier?.let { configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(it) }
        val competitorTwo = this.competitorTwo.seoIdentifier?.let { configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(it) }
        val tradeAcquisitions = this.tradeAcquisitions.toViewData()

        // Acquisition search terms are appended after the team names in the final searchTerms
        // list.
        val searchTerms = tradeAcquisitions.competitorOne.flatMap { it.searchTerms } + tradeAcquisitions.competitorTwo.flatMap { it.searchTerms }

        // An empty brand string counts as no comment, so it is left out of the accessibility
        // label.
        val informations = informations
            .get(brand)
            .takeIf { it.isNotEmpty() }

        // An empty URL likewise counts as absent, which suppresses the call to action.
        val url = url
            .get(brand)
            .takeIf { it.isNotEmpty() }

        // A call to action exists only when a URL is present; its uppercased title keeps it
        // visually distinct.
        val callToAction: TradeTrackerViewData.Action? = url?.let {
            TradeTrackerViewData.Action(
                title = i18n.get(KWordTranslation.TRADE_TRACKER_CTA).uppercase(),
                url = it
            )
        }

        // The label is built from the already mapped acquisitions so it reads the same translated
        // names the UI shows.
        val accessibilityLabel = buildAccessibilityLabel(
            competitorOne = competitorOne,
            competitorTwo = competitorTwo,
            tradeAcquisitions = tradeAcquisitions,
            isMajorTrade = isMajorTrade.get(brand)!!,
            comments = informations,
            hasCallToAction = callToAction != null
        )

        // Team page accessibility labels fall back to an empty team name when a team was not
        // resolved.
        return TradeTrackerViewData.TradeViewData(
            id = id,
            tradeId = tradeId,
            tradeDate = tradeDate,
            teamOne = competitorOne,
            teamTwo = competitorTwo,
            tradeAcquisitions = tradeAcquisitions,
            comments = this.informations.get(brand).takeIf { string -> string.isNotEmpty() },
            isMajorTrade = isMajorTrade.get(brand)!!,
            isCanadianTrade = isCanadianTrade,
            majorTrade = i18n.get(KWordTranslation.TRADE_TRACKER_MAJOR).uppercase(),
            callToAction = callToAction,
            searchTerms = listOfNotNull(
                competitorOne?.fullName,
                competitorOne?.shortName,
                competitorTwo?.fullName,
                competitorTwo?.shortName
            ) + searchTerms,
            isLoading = false,
            accessibilityLabel = AccessibilityViewData(label = accessibilityLabel),
            openFirstTeamPageAccessibility = AccessibilityViewData(label = i18n.t(KWordTranslation.TRACKER_OPEN_TEAM_PAGE_ACCESSIBILITY, TEAM_NAME to (competitorOne?.fullName ?: ""))),
            openSecondTeamPageAccessibility = AccessibilityViewData(label = i18n.t(KWordTranslation.TRACKER_OPEN_TEAM_PAGE_ACCESSIBILITY, TEAM_NAME to (competitorTwo?.fullName ?: "")))
        )
    }

    private fun NextGenTrade.TradeAcquisitions.toViewData(): TradeTrackerViewData.TradeAcquisitions {
        return TradeTrackerViewData.TradeAcquisitions(
            competitorOne = competitorOne.map { it.toViewData() },
            competitorTwo = competitorTwo.map { it.toViewData() }
        )
    }

    private fun NextGenTrade.Acquisition.toViewData(): TradeTrackerViewData.PlayerAcquisition {
        // The translated name and the brand's position become the player's search terms; null
        // values are dropped by listOfNotNull.
        val translatedName = this.playerName.translate()
        val translatedPosition = this.position.get(brand)
        return TradeTrackerViewData.PlayerAcquisition(
            playerId = this.playerId,
            playerName = this.playerName.translate(),
            playerPosition = this.position.get(brand),
            draftPickRound = this.draftPickRound,
            draftPickYear = this.draftPickYear,
            isFutureConsideration = this.isFutureConsideration,
            isConditional = this.isConditional ?: false,
            searchTerms = listOfNotNull(translatedName, translatedPosition)
        )
    }

    /**
     * Text precedence is a non-empty player name, then a draft pick when both year and round are
     * set, then future considerations, otherwise an empty string. For example, a nameless pick
     * with a round of 1 yields the round-pick template with the year as an integer and the round
     * as a localized ordinal. The conditional flag picks the template.
     */
    private fun TradeTrackerViewData.PlayerAcquisition.getText(): String {
        return if (!playerName.isNullOrEmpty()) {
            playerName
        } else if (draftPickYear != null && draftPickRound != null) {
            i18n.t(
                key = if (isConditional) KWordTranslation.TRADE_TRACKER_CONDITIONAL_ROUND_PICK else KWordTranslation.TRADE_TRACKER_ROUND_PICK,
                ROUND_YEAR to draftPickYear.toInt().toString(),
                ROUND_PICK to draftPickRound.toLocalizedOrdinalString(brand)
            )
        } else if (isFutureConsideration == true) {
            i18n.get(KWordTranslation.TRADE_TRACKER_FUTURE_CONSIDERATION)
        } else {
            ""
        }
    }

    /**
     * For Brands.TSN the name is returned unchanged. Other brands replace the two listed phrases,
     * matched case-insensitively, with localized text. Null and other names pass through.
     */
    private fun String?.translate(): String? {
        if (brand == Brands.TSN) {
            return this
        }

        return when (this?.lowercase()) {
            "cash considerations" -> {
                i18n.get(KWordTranslation.TRADE_TRACKER_CASH_CONSIDERATION)
            }
            "future considerations" -> {
                i18n.get(KWordTranslation.TRADE_TRACKER_FUTURE_CONSIDERATION)
            }
            else -> this
        }
    }

    /**
     * The label reads in this order: an optional major-trade prefix, the team-versus-team
     * sentence, then each side's details and acquisitions. Non-blank comments and the
     * call-to-action text follow, and the result is trimmed.
     */
    private fun buildAccessibilityLabel(
        competitorOne: TeamEntity.Team?,
        competitorTwo: TeamEntity.Team?,
        tradeAcquisitions: TradeTrackerViewData.TradeAcquisitions,
        isMajorTrade: Boolean,
        comments: String?,
        hasCallToAction: Boolean
    ) = buildString {
        if (isMajorTrade) {
            append("${i18n.get(KWordTranslation.TRADE_TRACKER_MAJOR)}. ")
        }

        append(
            "${
            i18n.t(
                KWordTranslation.TRADE_TRACKER_ACCESSIBILITY_TRADE,
                TEAM_ONE to (competitorOne?.fullName ?: ""),
                TEAM_TWO to (competitorTwo?.fullName ?: "")
            )
            }"
        )

        listOf(
            Pair(competitorOne, tradeAcquisitions.competitorOne),
            Pair(competitorTwo, tradeAcquisitions.competitorTwo)
        ).forEachIndexed { index, (team, acquisitions) ->
            append(
                "${
                i18n.t(
                    KWordTranslation.TRADE_TRACKER_ACCESSIBILITY_TRADE_DETAILS,
                    TEAM to (team?.fullName ?: "")
                )
                }"
            )

            append(acquisitions.joinToString(separator = ", ") { it.getText() })

            // The separator goes only after the first side, so the second side's list is followed
            // directly by the comments or call-to-action parts, which bring their own leading ".
            // ".
            if (index == 0) {
                append(". ")
            }
        }

        comments
            ?.takeIf { it.isNotBlank() }
            ?.let {
                append(". $it")
            }

        if (hasCallToAction) {
            append(". ${i18n.get(KWordTranslation.TRADE_TRACKER_CTA)}")
        }
    }.trim()

    /**
     * These placeholder keys are passed to i18n.t and must match the placeholder names used in the
     * translation strings.
     */
    private companion object {
        const val TEAM_ONE = "team_one"
        const val TEAM_TWO = "team_two"
        const val TEAM = "team"
        const val ROUND_PICK = "round_pick"
        const val ROUND_YEAR = "round_year"
        const val TEAM_NAME = "team_name"
    }
}
