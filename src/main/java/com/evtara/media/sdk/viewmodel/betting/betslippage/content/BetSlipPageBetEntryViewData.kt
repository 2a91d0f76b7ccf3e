package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * One bet of the slip: a matchup (two teams and a time) or a single team or player.
 */
@Instrumented
sealed class BetSlipPageBetEntryViewData {
    abstract val betEntryId: BetData
    abstract val betTitle: String
    abstract val hasAlternativeTelecastLogo: Boolean
    abstract val alternativeTelecastLogo: ZenvaZoImageResources?
    abstract val isEventLive: Boolean
    abstract val odds: List<BetSlipPageOddViewData>
    abstract val isEventOrBetExpired: Boolean
    abstract val isPlayerProp: Boolean
    abstract val contentDescription: AccessibilityViewData
    abstract val deleteContentDescription: AccessibilityViewData

    /** The line under the title; a team or player entry has none. */
    open val betName: String = ""

    data class MatchupEntryViewData(
        override val betEntryId: BetData,
        override val betTitle: String,
        override val betName: String,
        val topCompetitorAbbreviation: String,
        val topCompetitorLogoUrl: String,
        val bottomCompetitorAbbreviation: String,
        val bottomCompetitorLogoUrl: String,
        val betVersusSymbol: String,
        val date: String,
        override val hasAlternativeTelecastLogo: Boolean,
        override val alternativeTelecastLogo: ZenvaZoImageResources?,
        override val isEventLive: Boolean,
        override val odds: List<BetSlipPageOddViewData>,
        override val isEventOrBetExpired: Boolean,
        override val isPlayerProp: Boolean,
        override val contentDescription: AccessibilityViewData,
        override val deleteContentDescription: AccessibilityViewData,
    ) : BetSlipPageBetEntryViewData()

    data class TeamEntityEntryViewData(
        override val betEntryId: BetData,
        override val betTitle: String,
        val teamAbbreviation: String,
        val teamOdds: String,
        val teamLogoUrl: String?,
        override val hasAlternativeTelecastLogo: Boolean,
        override val isEventLive: Boolean,
        override val odds: List<BetSlipPageOddViewData>,
        override val alternativeTelecastLogo: ZenvaZoImageResources?,
        override val isEventOrBetExpired: Boolean,
        override val isPlayerProp: Boolean,
        override val contentDescription: AccessibilityViewData,
        override val deleteContentDescription: AccessibilityViewData,
    ) : BetSlipPageBetEntryViewData()
}
