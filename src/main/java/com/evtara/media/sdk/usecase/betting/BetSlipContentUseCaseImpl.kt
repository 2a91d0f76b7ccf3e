/*
 * Turns the user's stored bet selection into a flow of bet slip page view data. getContent
 * switches on each selection: a null or empty selection gives the empty page, and any other
 * selection goes to buildContentFlow. buildContentFlow combines configuration, fetched bet slip
 * info, warning dismissal, logo type and visibility. It drops responses without a title, prunes
 * selections the server no longer returns, and maps each response to a matchup or team entry with
 * odds and accessibility labels. The plain flag hasDroppedEntries and the warningDismissed state
 * flow are shared by both page flows and decide whether the removed-bets warning shows;
 * resetWarning clears both.
 */
package com.evtara.media.sdk.usecase.betting

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.extensions.dataStateValue
import com.evtara.media.sdk.extensions.isToday
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.BetSlipInfoResponse
import com.evtara.media.sdk.model.widgets.UserBettingData
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipRemovedWarningViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipEmptyPageContentViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipOddType
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageBetEntryViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageContentViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageOddViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageValueContentViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.reactive.asFlow
import korlibs.time.DateTimeTz
import org.koin.core.annotation.Single

/**
 * Koin provides one instance, so hasDroppedEntries and warningDismissed are shared by every caller
 * of getContent and resetWarning.
 */
@Single
@Instrumented
internal class BetSlipContentUseCaseImpl(
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val betSlipInfoUseCase: BetSlipInfoUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    timezoneOffsetProvider: TimezoneOffsetProvider,
    private val brand: Brand,
    private val i18N: I18N,
) : BetSlipContentUseCase {
    /**
     * Writing this plain var emits nothing, so a new value only shows at the next emission of a
     * combine below. It is set by filterValidResponses or syncBettingSelection, and only
     * resetWarning clears it.
     */
    private var hasDroppedEntries = false
    /**
     * Being a StateFlow, a change here makes both combine blocks emit again, so dismissing hides
     * the warning at once.
     */
    private val warningDismissed = MutableStateFlow(false)

    // Local timezone offset added to the GMT date of each bet
    private val localOffset: Duration = timezoneOffsetProvider.localOffsetMillis.milliseconds

    /**
     * transformLatest cancels the inner flow built for the previous selection when a new one
     * arrives, so only content for the latest selection is emitted.
     */
    override fun getContent(
        themeProvider: ThemeProvider,
        isVisible: Flow<Boolean>,
    ): Flow<DataState<BetSlipPageContentViewData, Throwable>> = userPreferencesUseCase.userBettingDataFlow.transformLatest {
        // A missing or empty selection skips the bet slip info request entirely and shows the
        // empty page.
        if (it == null || it.isEmpty) {
            emitAll(emptyContentFlow())
        } else {
            emitAll(buildContentFlow(it, themeProvider, isVisible))
        }
    }

    /**
     * Emits again on configuration changes and warning dismissal. It builds the link with
     * universalLinkUrl(null) because there is no selection, uses an empty URL when none is
     * configured, and leaves selections untouched on continue.
     */
    private fun emptyContentFlow(): Flow<DataState<BetSlipPageContentViewData, Throwable>> = combine(
        configurationUseCase.configuration.asFlow(),
        warningDismissed,
    ) { config, warningIsDismissed ->
        BetSlipEmptyPageContentViewData(
            heading = config.betSlip.emptyContent?.heading,
            subheading = config.betSlip.emptyContent?.subheading,
            subheadingEmphasis = config.betSlip.emptyContent?.subheadingEmphasis,
            footnotes = config.betSlip.footNotes,
            navigationData = BettingConfirmationDialogNavigationData(
                dialogConfiguration = config.betSlip.sponsorDialog,
                continueUrl = config.betSlip.linksConfiguration.universalLinkUrl(null) ?: "",
                continuePackageName = config.betSlip.linksConfiguration.packageName,
                clearSelectionsOnContinue = false,
                true,
                signUpUrl = config.betSlip.linksConfiguration.signUpDeeplinkUrl,
            ),
            removedWarning = BetSlipRemovedWarningViewData(
                shouldDisplay = shouldShowWarning(warningIsDismissed),
                closeButtonAccessibility = AccessibilityViewData(
                    label = i18N.get(KWordTranslation.ACCESSIBILITY_CLOSE),
                ),
            ),
        ).dataStateValue
    }

    /**
     * combine waits until all five sources have emitted once, so nothing appears until isVisible
     * has a value. After that, any single source emitting rebuilds the whole page. The mapping
     * runs on the bet slip info carried by dataState.
     */
    private fun buildContentFlow(
        userBettingData: UserBettingData,
        themeProvider: ThemeProvider,
        isVisible: Flow<Boolean>,
    ): Flow<DataState<BetSlipPageContentViewData, Throwable>> = combine(
        configurationUseCase.configuration.asFlow(),
        betSlipInfoUseCase.getBetSlipInfo(userBettingData.betIds),
        warningDismissed,
        themeProvider.defaultLogoType(),
        isVisible,
    ) { config, dataState, userDismissedWarning, logoType, isFragmentVisible ->
        dataState.mapData { betSlipInfoResponseList ->
            val responseList = filterValidResponses(betSlipInfoResponseList)
            // Filtering runs first, so responses without a title count as missing and are pruned
            // from the saved selection. For example, 3 saved bets with 3 responses, one untitled,
            // give a set of 2 against a list of 3, and the untitled bet is removed while the page
            // is visible. If userBettingDataFlow emits the updated selection, transformLatest
            // restarts this flow with it.
            syncBettingSelection(userBettingData, responseList.map { BetData(marketId = it.marketId, betId = it.betId.toInt()) }.toSet(), isFragmentVisible)
            // shouldShowWarning is read after the two steps above, so entries dropped during this
            // emission show the warning in the same page.
            createValueContent(config, responseList, userBettingData, shouldShowWarning(userDismissedWarning), logoType)
        }
    }

    /**
     * The continue link is built from the full saved selection rather than the filtered responses,
     * and continuing clears the selections.
     */
    private fun createValueContent(
        config: Configuration,
        betSlipInfoResponseList: List<BetSlipInfoResponse>,
        userBettingData: UserBettingData,
        showWarningOnFalseEntry: Boolean,
        logoType: LogoType,
    ): BetSlipPageValueContentViewData = BetSlipPageValueContentViewData(
        betEntries = betSlipInfoResponseList.map { createBetEntry(it, config, logoType) },
        footnotes = config.betSlip.footNotes,
        fanDuelNavigationData = BettingConfirmationDialogNavigationData(
            dialogConfiguration = config.betSlip.sponsorDialog,
            continueUrl = config.betSlip.linksConfiguration.bettingSlipUniversalLinkUrl(userBettingData) ?: "",
            continuePackageName = config.betSlip.linksConfiguration.packageName,
            clearSelectionsOnContinue = true,
            true,
            signUpUrl = config.betSlip.linksConfiguration.signUpDeeplinkUrl,
        ),
        betEntriesAccessibility = AccessibilityViewData(
            label = i18N.get(KWordTranslation.BET_SLIP_ENTRIES_LIST_ACCESSIBILITY),
        ),
        playNowButtonAccessibility = AccessibilityViewData(
            label = i18N.get(KWordTranslation.BET_SLIP_FOOTER_PLAY_NOW_ACCESSIBILITY),
        ),
        removedWarning = BetSlipRemovedWarningViewData(
            shouldDisplay = showWarningOnFalseEntry,
            closeButtonAccessibility = AccessibilityViewData(
                label = i18N.get(KWordTranslation.ACCESSIBILITY_CLOSE),
            ),
        ),
    )

    /**
     * Any response with a null title is discarded and raises the shared flag. A later all-valid
     * response does not lower the flag.
     */
    private fun filterValidResponses(betSlipInfoResponseList: List<BetSlipInfoResponse>): List<BetSlipInfoResponse> {
        val responseList = betSlipInfoResponseList.filter { it.title != null }
        if (responseList.size != betSlipInfoResponseList.size) {
            hasDroppedEntries = true
        }
        return responseList
    }

    /**
     * Pruning only happens while the fragment is visible, so a hidden page never rewrites the
     * saved selection. Because responseBetIds is a set, duplicate response ids collapse before the
     * comparison.
     */
    private fun syncBettingSelection(userBettingData: UserBettingData, responseBetIds: Set<BetData>, isFragmentVisible: Boolean) {
        if (sizesDiffer(responseBetIds, userBettingData.betIds) && isFragmentVisible) {
            removeStaleBets(userBettingData, responseBetIds)
            hasDroppedEntries = true
        }
    }

    /**
     * Only counts are compared, so a response with the same number of different bets is not
     * treated as a mismatch.
     */
    private fun sizesDiffer(responseBetIds: Set<BetData>, originalBetIds: List<BetData>): Boolean = responseBetIds.size != originalBetIds.size

    /**
     * Starts from the current data and removes, one at a time, each saved bet absent from the
     * response set, then saves the result with a single update call.
     */
    private fun removeStaleBets(userBettingData: UserBettingData, responseBetIds: Set<BetData>) {
        userPreferencesUseCase.updateBettingSelection(
            userBettingData.let { data ->
                userBettingData.betIds
                    .fold(data) { updated, betData ->
                        if (!responseBetIds.contains(betData)) {
                            updated.removeBet(betData)
                        } else {
                            updated
                        }
                    }
            },
        )
    }

    /**
     * True only when entries were dropped and the user has not dismissed the warning since the
     * last reset.
     */
    private fun shouldShowWarning(userDismissedWarning: Boolean): Boolean = !userDismissedWarning && hasDroppedEntries

    /**
     * Lowering the flag emits nothing by itself. Setting the StateFlow to false emits only if it
     * was true, so after a reset with no prior dismissal the warning clears at the next emission
     * of another source.
     */
    override fun resetWarning() {
        hasDroppedEntries = false
        warningDismissed.value = false
    }

    override fun userDismissedWarning() {
        warningDismissed.value = true
    }

    /**
     * Builds a two-competitor entry. Competitors not found in configuration leave their
     * abbreviation, logo and name blank.
     */
    private fun createMatchupEntry(
        betSlipInfo: BetSlipInfoResponse,
        config: Configuration,
        logoType: LogoType,
        oddsLabelList: List<BetSlipPageOddViewData>,
    ): BetSlipPageBetEntryViewData.MatchupEntryViewData {
        // A missing seoIdentifier is looked up as an empty id, and a lookup that finds no team
        // gives the blank fields above.
        val topCompetitor = config.getTeamByDatacrunchId(betSlipInfo.topCompetitor?.seoIdentifier ?: "")
        val bottomCompetitor = config.getTeamByDatacrunchId(betSlipInfo.bottomCompetitor?.seoIdentifier ?: "")
        // The date is shifted by the local offset, then shows time only for today's events and
        // month, day and time otherwise. It is null when the response has no GMT date.
        val matchupDate = betSlipInfo.getDateWithOffset()?.let {
            it.format(if (it.isToday()) "h:mm a" else "MMM d h:mm a")
        }

        // Live events show no date, both in the visible label and in the spoken description.
        val cleanDate = if (betSlipInfo.isEventLive) null else matchupDate
        val betName = betSlipInfo.betName
        val title = betSlipInfo.title

        return BetSlipPageBetEntryViewData.MatchupEntryViewData(
            betEntryId = BetData(
                marketId = betSlipInfo.marketId,
                betId = betSlipInfo.betId.toInt(),
            ),
            betTitle = betSlipInfo.title ?: "",
            betName = betName?.uppercase() ?: "",
            topCompetitorAbbreviation = topCompetitor?.abbreviation?.uppercase() ?: "",
            topCompetitorLogoUrl = topCompetitor?.let {
                // Team logos are requested at size 150 with the theme's logo type. A missing team
                // gives an empty URL.
                imageProviderUseCase.getRemoteImageTeamUrl(
                    it,
                    150,
                    logoType,
                )
            } ?: "",
            bottomCompetitorAbbreviation = bottomCompetitor?.abbreviation?.uppercase() ?: "",
            bottomCompetitorLogoUrl = bottomCompetitor?.let {
                imageProviderUseCase.getRemoteImageTeamUrl(
                    it,
                    150,
                    logoType,
                )
            } ?: "",
            betVersusSymbol = i18N.get(KWordTranslation.BET_SLIP_BET_ENTRY_TEAM_SEPARATOR),
            date = cleanDate?.let { "- $it" } ?: "",
            hasAlternativeTelecastLogo = betSlipInfo.broadcast != null,
            alternativeTelecastLogo = Brand.codeToBroadcaster(betSlipInfo.broadcast ?: "")
                ?.takeIf { it.brandCode == brand.code }
                ?.let { ZenvaZoImageResources.BRAND_LOGO },
            isEventLive = betSlipInfo.isEventLive,
            odds = oddsLabelList,
            isEventOrBetExpired = betSlipInfo.isExpired ?: false,
            isPlayerProp = betSlipInfo.isPlayer ?: false,
            contentDescription = AccessibilityViewData(
                listOfNotNull(
                    title,
                    betName,
                    (topCompetitor?.fullName ?: "") + " ${i18N.get(KWordTranslation.BET_SLIP_ENTRY_ACCESSIBILITY_VERSUS)} " + bottomCompetitor?.fullName.orEmpty(),
                    cleanDate,
                    *buildAccessibilityLabels(betSlipInfo, oddsLabelList),
                ).joinToString(". "),
            ),
            deleteContentDescription = deleteAccessibility(betSlipInfo),
        )
    }

    /**
     * Collects the optional spoken parts in order: live, broadcast, then either the expired label
     * alone or every odd's label. Expired entries therefore never read out odds. Nulls are kept so
     * the caller's listOfNotNull drops them.
     */
    private fun buildAccessibilityLabels(betSlipInfo: BetSlipInfoResponse, oddsLabelList: List<BetSlipPageOddViewData>): Array<String?> = (
        listOf<String?>(
            i18N.get(KWordTranslation.BET_SLIP_ENTRY_ACCESSIBILITY_LIVE).takeIf { betSlipInfo.isEventLive },
            if (betSlipInfo.broadcast != null) i18N.get(KWordTranslation.BROADCAST_ACCESSIBILITY) else null,
        ) +
            if (betSlipInfo.isExpired == true) {
                listOf(i18N.get(KWordTranslation.BET_SLIP_ENTRY_ACCESSIBILITY_EXPIRED))
            } else {
                oddsLabelList.map { it.accessibility.label }
            }
        ).toTypedArray()

    /**
     * Builds a single-entity entry. The telecast argument becomes teamLogoUrl, and both callers
     * pass an image URL there. The spoken description joins title, name, odd and the extra labels
     * with ". ", leaving out nulls.
     */
    private fun createTeamEntry(
        betSlipInfo: BetSlipInfoResponse,
        betTitle: String?,
        teamName: String?,
        odd: String?,
        telecast: String?,
        oddsLabelList: List<BetSlipPageOddViewData>,
    ): BetSlipPageBetEntryViewData.TeamEntityEntryViewData = BetSlipPageBetEntryViewData.TeamEntityEntryViewData(
        betEntryId = BetData(
            marketId = betSlipInfo.marketId,
            betId = betSlipInfo.betId.toInt(),
        ),
        betTitle = betTitle ?: "",
        teamAbbreviation = teamName?.uppercase() ?: "",
        teamOdds = odd ?: "",
        teamLogoUrl = telecast,
        hasAlternativeTelecastLogo = betSlipInfo.broadcast != null,
        isEventLive = betSlipInfo.isEventLive,
        odds = oddsLabelList,
        alternativeTelecastLogo = Brand.codeToBroadcaster(betSlipInfo.broadcast ?: "")
            ?.takeIf { it.brandCode == brand.code }
            ?.let { ZenvaZoImageResources.BRAND_LOGO },
        isEventOrBetExpired = betSlipInfo.isExpired ?: false,
        isPlayerProp = betSlipInfo.isPlayer ?: false,
        contentDescription = AccessibilityViewData(
            listOfNotNull(betTitle, teamName, odd, *buildAccessibilityLabels(betSlipInfo, oddsLabelList)).joinToString(". "),
        ),
        deleteContentDescription = deleteAccessibility(betSlipInfo),
    )

    /**
     * Odds are listed in a fixed order: points or total first, then American, then decimal, each
     * only when present. Points or total default to the TOTAL type when oddType is null.
     */
    private fun createBetEntry(betSlipInfo: BetSlipInfoResponse, config: Configuration, logoType: LogoType): BetSlipPageBetEntryViewData {
        val oddsLabelList = mutableListOf<BetSlipPageOddViewData>()
        betSlipInfo.favoritePointsOrTotal?.let {
            oddsLabelList.add(createOddViewData(it, betSlipInfo.oddType ?: BetSlipOddType.TOTAL))
        }
        betSlipInfo.odds?.let {
            oddsLabelList.add(createOddViewData(it, BetSlipOddType.AMERICAN))
        }
        betSlipInfo.decimalOdds?.let {
            oddsLabelList.add(createOddViewData(it, BetSlipOddType.DECIMAL))
        }
        // A matchup entry is used when either of the two competitors is present. Only when both
        // are absent does the entry become a single team or player entry.
        return if (betSlipInfo.topCompetitor == null && betSlipInfo.bottomCompetitor == null) {
            // With no competitor, betType fills the team name and betName fills the odd. The
            // player headshot is used as the logo, or an empty URL when there is no player
            // identifier.
            if (betSlipInfo.competitor == null) {
                createTeamEntry(
                    betSlipInfo,
                    betSlipInfo.title,
                    betSlipInfo.betType,
                    betSlipInfo.betName,
                    betSlipInfo.playerSeoIdentifier?.let {
                        imageProviderUseCase.getRemoteImagePlayerHeadshotUrl(
                            it,
                            size = 150,
                        )
                    } ?: "",
                    oddsLabelList,
                )
            } else {
                // With a competitor, betName fills the team name, the club name localized for this
                // brand fills the odd, and the team logo is used.
                createTeamEntry(
                    betSlipInfo,
                    betSlipInfo.title,
                    betSlipInfo.betName,
                    betSlipInfo.competitor.localizedClub[brand],
                    imageProviderUseCase.getRemoteImageTeamUrl(betSlipInfo.competitor, 150, logoType),
                    oddsLabelList,
                )
            }
        } else {
            createMatchupEntry(betSlipInfo, config, logoType, oddsLabelList)
        }
    }

    /**
     * Fills the delete template with the bet name and entry title, using empty strings when either
     * is null.
     */
    private fun deleteAccessibility(betSlipInfo: BetSlipInfoResponse) = AccessibilityViewData(
        i18N.t(
            KWordTranslation.BET_SLIP_ENTRY_DELETE_ACCESSIBILITY,
            "bet_name" to (betSlipInfo.betName ?: ""),
            "entry_title" to (betSlipInfo.title ?: ""),
        ),
    )

    private fun BetSlipInfoResponse.getDateWithOffset(): DateTimeTz? = this.dateGMT?.addOffset(localOffset)

    /**
     * Spread and total share one template filled with their bet type label. American and decimal
     * odds each use their own template with just the value.
     */
    private fun oddAccessibility(oddType: BetSlipOddType, value: String): AccessibilityViewData {
        val label = when (oddType) {
            BetSlipOddType.SPREAD -> {
                val betType = i18N.get(KWordTranslation.BET_SLIP_SPREAD_BET_TYPE_LABEL)
                i18N.t(KWordTranslation.BET_SLIP_ENTRY_ODD_BET_TYPE_ACCESSIBILITY, "bet_type" to betType, "value" to value)
            }

            BetSlipOddType.TOTAL -> {
                val betType = i18N.get(KWordTranslation.BET_SLIP_TOTAL_BET_TYPE_LABEL)
                i18N.t(KWordTranslation.BET_SLIP_ENTRY_ODD_BET_TYPE_ACCESSIBILITY, "bet_type" to betType, "value" to value)
            }

            BetSlipOddType.AMERICAN -> i18N.t(KWordTranslation.BET_SLIP_ENTRY_ODD_AMERICAN_ACCESSIBILITY, "value" to value)
            BetSlipOddType.DECIMAL -> i18N.t(KWordTranslation.BET_SLIP_ENTRY_ODD_DECIMAL_ACCESSIBILITY, "value" to value)
        }
        return AccessibilityViewData(label)
    }

    private fun createOddViewData(value: String, type: BetSlipOddType): BetSlipPageOddViewData = BetSlipPageOddViewData(
        value = value,
        type = type,
        accessibility = oddAccessibility(type, value),
    )

    companion object
}
