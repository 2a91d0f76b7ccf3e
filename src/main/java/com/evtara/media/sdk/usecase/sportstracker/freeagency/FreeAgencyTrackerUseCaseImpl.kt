/*
 * Turns a league's free agency signings into date-sectioned view data for a tracker screen.
 * getViewData resolves the league from the configuration stream, then switches to the repository's
 * signing stream for that league and maps the data inside each DataState through buildViewData.
 * Signings are grouped by local signing date into sections, and each signing becomes a
 * FreeAgencySigningViewData with player, contract and configured statistic rows plus a spoken
 * accessibility description. That description comes from buildSigningDescription, which relies on
 * buildAccessibilityContract to fill a sport-specific localized template with only the non-empty
 * values and then strip optional bracketed parts left unfilled.
 */
package com.evtara.media.sdk.usecase.sportstracker.freeagency

import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_BASEBALL_ACCESSIBILITY_CONTRACT
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_CTA
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_HOCKEY_ACCESSIBILITY_CONTRACT
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_MAJOR_SIGNING
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_PLAYER_AGE
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_PLAYER_CONTRACT_CAP_HIT
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_PLAYER_CONTRACT_LENGTH
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_PLAYER_CONTRACT_SALARY
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE_ELC
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE_RFA
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE_UFA
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_BATS
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_LEFT
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_RIGHT
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_SHOOTS
import com.evtara.media.localization.KWordTranslation.Companion.FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_THROWS
import com.evtara.media.localization.KWordTranslation.Companion.TRACKER_OPEN_TEAM_PAGE_ACCESSIBILITY
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.extensions.appendIfNotEmpty
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.model.configuration.navigation.page.TrackerPage
import com.evtara.media.sdk.model.configuration.navigation.page.TrackerPage.StatsConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.response.NextGenSigning
import com.evtara.media.sdk.model.nextgensports.response.NextGenSigning.Contract.ContractType
import com.evtara.media.sdk.repository.FreeAgencyTrackerRepository
import com.evtara.media.sdk.repository.exception.NoContentException
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerViewData.FreeAgencySigningViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

/**
 * Implementation of [FreeAgencyTrackerUseCase].
 *
 * Groups free agency signings by date, transforms them into [FreeAgencyTrackerViewData]
 * with localized accessibility descriptions (using `{variable}` interpolation), and formats
 * currency values using [numberFormatter].
 */
@Single
@Instrumented
class FreeAgencyTrackerUseCaseImpl(
    internal val freeAgencyTrackerRepository: FreeAgencyTrackerRepository,
    private val configurationUseCase: ConfigurationUseCase,
    private val i18N: I18N,
    private val brand: Brand,
    private val numberFormatter: NumberFormatter,
    dateFormatterFactory: DateFormatterFactory,

) : FreeAgencyTrackerUseCase {

    /**
     * Created once at construction and reused for every section title, so each day header uses the
     * abbreviated month, day and year format.
     */
    private val dateFormatter = dateFormatterFactory
        .createDateFormatter(LocalizedDateTimeFormat.AbbreviatedMonthWithYearAndDay)


    /**
     * Always yields three rows: length, salary, cap hit. A null or empty term shows "-", and a
     * salary or cap hit that is null or does not parse as a number also shows "-" instead of
     * failing; for example "abc" gives "-", while "5000000" is formatted as USD currency.
     */
    private fun buildContractStatistics(signing: NextGenSigning): List<FreeAgencyTrackerViewData.Statistic> = listOf(
        FreeAgencyTrackerViewData.Statistic(
            title = i18N.get(FREE_AGENCY_TRACKER_PLAYER_CONTRACT_LENGTH).uppercase(),
            value = signing.contract.term?.takeIf { it.isNotEmpty() } ?: PLACE_HOLDER,
        ),
        FreeAgencyTrackerViewData.Statistic(
            title = i18N.get(FREE_AGENCY_TRACKER_PLAYER_CONTRACT_SALARY).uppercase(),
            value = signing.contract.salary?.toDoubleOrNull()?.let { formatCurrency(it) } ?: PLACE_HOLDER,
        ),
        FreeAgencyTrackerViewData.Statistic(
            title = i18N.get(FREE_AGENCY_TRACKER_PLAYER_CONTRACT_CAP_HIT).uppercase(),
            value = signing.contract.capHit?.toDoubleOrNull()?.let { formatCurrency(it) } ?: PLACE_HOLDER,
        ),
    )

    /**
     * Currency is always US dollars, but grouping and symbol placement follow the brand's locale.
     */
    private fun formatCurrency(value: Double): String = numberFormatter.formatUSDCurrency(value, brand.locale.locale)

    /**
     * Builds the full spoken label for one signing. The order is: optional major-signing prefix,
     * the contract sentence, each statistic, the comments, then the call-to-action text. The final
     * trim removes the leading space of the first statistic when the contract sentence is empty,
     * plus any trailing separator space.
     */
    private fun buildSigningDescription(
        fromTeam: TeamEntity.Team?,
        player: NextGenSigning.Player,
        contract: NextGenSigning.Contract,
        brand: Brand,
        sport: Sport,
        isMajorSignature: Boolean,
        comments: String?,
        hasCallToAction: Boolean,
        playerStats: List<FreeAgencyTrackerViewData.Statistic>,
    ): String = buildString {
        if (isMajorSignature) {
            append("${i18N.get(FREE_AGENCY_TRACKER_MAJOR_SIGNING)}. ")
        }
        append(buildAccessibilityContract(fromTeam, player, contract, brand, sport))
        // Statistics are joined as " label: value", with commas between them and a period after
        // the last; for example two stats give " GP: 82, PTS: 50. ". The accessibility label is
        // preferred over the uppercase title so screen readers hear the spoken form.
        playerStats.forEachIndexed { index, statistic ->
            val statisticLabel = statistic.accessibilityLabel?.label ?: statistic.title
            append(" $statisticLabel: ${statistic.value}")
            if (index < playerStats.lastIndex) {
                append(", ")
            } else {
                append(". ")
            }
        }
        // Blank comments are skipped, so a whitespace-only informations value adds nothing.
        comments?.takeIf { it.isNotBlank() }?.let { append(it) }
        if (hasCallToAction) {
            append(i18N.get(FREE_AGENCY_TRACKER_CTA))
        }
    }.trim()

    /**
     * Produces one localized sentence describing the signing. It passes only the parameters that
     * have a value, so the placeholders of missing data stay unfilled in the template and are
     * removed by the bracket cleanup below.
     */
    private fun buildAccessibilityContract(
        fromTeam: TeamEntity.Team?,
        player: NextGenSigning.Player,
        contract: NextGenSigning.Contract,
        brand: Brand,
        sport: Sport,
    ): String {
        // Each pair maps a template placeholder name to its value. Salary and cap hit are parsed
        // as Double and cut to Int, so "5000000.75" becomes "5000000" before appendIfNotEmpty adds
        // "$ ". Handedness and contract type go through translateCode. An UNKNOWN contract type
        // becomes "", so the filter removes it.
        val params = listOf(
            TEAM to (fromTeam?.fullName ?: ""),
            PLAYER_NAME to (player.playerName ?: ""),
            PLAYER_POSITION to (player.position?.localizeShort?.get(brand) ?: ""),
            CONTRACT_LENGTH to (contract.term ?: ""),
            CONTRACT_SALARY to (
                contract.salary
                    ?.takeIf { it.isNotEmpty() }
                    ?.toDoubleOrNull()
                    ?.toInt()
                    ?.toString()
                    ?.appendIfNotEmpty("$ ") ?: ""
                ),
            CONTRACT_CAP_HIT to (
                contract.capHit
                    ?.takeIf { it.isNotEmpty() }
                    ?.toDoubleOrNull()
                    ?.toInt()
                    ?.toString()
                    ?.appendIfNotEmpty("$ ") ?: ""
                ),
            PLAYER_AGE to (player.age?.toString() ?: ""),
            PLAYER_SHOOTS to translateCode(player.handedness.get(brand)),
            PLAYER_CONTRACT_TYPE to translateCode(contract.type?.takeIf { it != ContractType.UNKNOWN }?.customKey ?: ""),

        ).filter { (_, value) -> value.isNotEmpty() }
        // Only baseball adds the bats parameter and uses the baseball template. Hockey and every
        // other sport share the hockey template.
        val result = when (sport) {
            Sport.BASEBALL -> i18N.t(
                FREE_AGENCY_TRACKER_BASEBALL_ACCESSIBILITY_CONTRACT,
                *(
                    params + listOf(
                        PLAYER_BATS to translateCode(player.batHandednessLabel.get(brand)),
                    ).filter { (_, value) -> value.isNotEmpty() }
                    ).toTypedArray(),
            )
            Sport.HOCKEY -> i18N.t(
                FREE_AGENCY_TRACKER_HOCKEY_ACCESSIBILITY_CONTRACT,
                *params.toTypedArray(),
            )

            else -> i18N.t(
                FREE_AGENCY_TRACKER_HOCKEY_ACCESSIBILITY_CONTRACT,
                *params.toTypedArray(),
            )
        }
        // Drops optional [...] segments whose {placeholder} was left unfilled, then the remaining brackets
        val regex = "\\[[^\\[\\]]*\\{[^\\[\\]]*\\}[^\\[\\]]*]"
        // Example: if the translated text still contains "[ for {contract_salary}]", that whole
        // segment is removed. A segment whose placeholder was filled, such as "[ for $ 5000000]",
        // keeps its text and only loses its brackets. Nested brackets are not matched as one
        // segment, because the pattern excludes inner "[" and "]".
        return result.replace(Regex(regex), "")
            .replace("[", "")
            .replace("]", "")
    }

    /**
     * Matching ignores case, but unmatched input is returned unchanged in its original case. An
     * empty code therefore stays empty, and the caller's filter drops it. "D" and "G" map to right
     * and left just like "R" and "L".
     */
    private fun translateCode(code: String) = when (code.uppercase()) {
        "D", "R" -> i18N.get(FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_RIGHT)
        "G", "L" -> i18N.get(FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_LEFT)
        "ELC" -> i18N.get(FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE_ELC)
        "RFA" -> i18N.get(FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE_RFA)
        "UFA" -> i18N.get(FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE_UFA)
        else -> code
    }

    /**
     * Emits again every time the configuration publisher emits, with null when no league matches
     * the given id; getViewData relies on those re-emissions to restart loading.
     */
    private fun getLeague(
        leagueDataCrunchId: String,
    ): Flow<TeamEntity.League?> = configurationUseCase.configuration.asFlow()
        .map { configuration -> configuration.getLeagueByDatacrunchId(leagueDataCrunchId) }

    /**
     * Signings without a signing date cannot be placed in a day section and are dropped. The
     * filter ensures signingDate is non-null when the !! runs. Grouping uses the local calendar
     * date, so two signings on the same local day share one section whatever their times.
     */
    private fun buildViewData(
        signings: List<NextGenSigning>,
        statsConfiguration: List<TrackerPage.StatsConfiguration>,
        sport: Sport,
    ): FreeAgencyTrackerViewData {
        val grouped = signings
            .filter { it.signingDate != null }
            .groupBy { signing -> signing.signingDate!!.local.date }

        return FreeAgencyTrackerViewData(
            sections = buildSections(grouped, statsConfiguration, sport),
        )
    }

    /**
     * Baseball returns four rows (age, throws, bats, contract type), and any other sport returns
     * three, because the bats entry is null there and listOfNotNull removes it. Missing age or
     * handedness shows "-".
     */
    private fun buildPlayerStatistics(
        signing: NextGenSigning,
        sport: Sport,
    ): List<FreeAgencyTrackerViewData.Statistic> {
        return listOfNotNull(
            FreeAgencyTrackerViewData.Statistic(
                title = i18N.get(FREE_AGENCY_TRACKER_PLAYER_AGE).uppercase(),
                value = (signing.player.age ?: PLACE_HOLDER).toString(),
            ),
            FreeAgencyTrackerViewData.Statistic(
                title = i18N.get(
                    when (sport) {
                        // The handedness row's title depends on sport: "throws" for baseball,
                        // "shoots" for hockey, and a generic handedness label otherwise; the value
                        // is the same handedness field in each case.
                        Sport.BASEBALL -> FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_THROWS
                        Sport.HOCKEY -> FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_SHOOTS
                        else -> FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS
                    },
                ).uppercase(),
                value = signing.player.handedness.get(brand).takeIf { it.isNotEmpty() } ?: PLACE_HOLDER,
            ),
            if (sport == Sport.BASEBALL) {
                FreeAgencyTrackerViewData.Statistic(
                    title = i18N.get(FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_BATS).uppercase(),
                    value = signing.player.batHandednessLabel.get(brand).takeIf { it.isNotEmpty() } ?: PLACE_HOLDER,
                )
            } else null,
            FreeAgencyTrackerViewData.Statistic(
                title = i18N.get(FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE).uppercase(),
                value = when (signing.contract.type) {
                    // Unlike the accessibility text, the visible contract type is the raw
                    // customKey and is not translated through translateCode.
                    ContractType.UNKNOWN -> PLACE_HOLDER
                    else -> signing.contract.type.customKey
                },
            ),
        )
    }

    /**
     * Within a day, signings are ordered newest first by their full signing timestamp, and the
     * sections themselves are also ordered newest day first. The header is formatted from the
     * start of that day without local adjustment.
     */
    private fun buildSections(
        grouped: Map<Date, List<NextGenSigning>>,
        statsConfiguration: List<TrackerPage.StatsConfiguration>,
        sport: Sport,
    ) = grouped.map { (date, signings) ->
        FreeAgencyTrackerViewData.SectionViewData(
            date = date,
            title = dateFormatter.formatDate(date.dateTimeDayStart.localUnadjusted),
            signings = signings.sortedByDescending { it.signingDate }
                .map { signing -> buildSigningViewData(signing, statsConfiguration, sport) },
        )
    }
        .filter { it.signings.isNotEmpty() }
        .sortedByDescending { it.date }

    /**
     * Maps one signing to its row model. The team is looked up in the current configuration by the
     * signed team's seoIdentifier, and it is null when either is missing; the team page
     * accessibility text then gets an empty team name.
     */
    private fun buildSigningViewData(
        signing: NextGenSigning,
        statsConfiguration: List<StatsConfiguration>,
        sport: Sport,
    ): FreeAgencySigningViewData {
        val team = signing.teamSigned?.seoIdentifier?.let { seoIdentifier ->
            configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(seoIdentifier)
        }
        // Row order follows statsConfiguration, not the signing's own statistics. Each configured
        // stat takes the first signing statistic with a non-null value whose name matches without
        // regard to case, and configured stats with no such match are skipped. Example: config
        // [GP, PTS] with signing stats [pts=50, gp=null] yields only a PTS row showing "50".
        val playerStats = statsConfiguration.mapNotNull { statConfig ->
            signing.statistics.firstOrNull { statistic ->
                statistic.value != null && statConfig.name.equals(statistic.name, ignoreCase = true)
            }?.let { statistic ->
                FreeAgencyTrackerViewData.Statistic(
                    title = statConfig.displayName.uppercase(),
                    value = statistic.value?.toString() ?: "",
                    accessibilityLabel = AccessibilityViewData(statConfig.accessibility),
                )
            }
        }
        // The description is built from the same playerStats list shown on screen, so spoken and
        // visible statistics match.
        val accessibilityDescription = buildSigningDescription(
            fromTeam = team,
            player = signing.player,
            contract = signing.contract,
            brand = brand,
            sport = sport,
            isMajorSignature = signing.isMajorSigning.get(brand),
            comments = signing.informations.get(brand).takeIf { it.isNotEmpty() },
            hasCallToAction = signing.url.get(brand).isNotEmpty(),
            playerStats = playerStats,
        )
        // The comments and call-to-action checks repeat the ones used for the description, so the
        // spoken text mentions the call to action only when the URL is non-empty. searchTerms
        // holds the player name and the team's full and short names, skipping any that are null.
        return FreeAgencySigningViewData(
            signingId = signing.signingId,
            fromTeam = team,
            playerName = signing.player.playerName ?: "",
            playerPosition = signing.player.position?.localizeShort?.get(brand) ?: "",
            playerInfo = buildPlayerStatistics(signing, sport),
            contractInfo = buildContractStatistics(signing),
            playerStats = playerStats,
            comments = signing.informations.get(brand).takeIf { it.isNotEmpty() },
            isMajorSigning = signing.isMajorSigning.get(brand),
            isCanadianSigning = signing.isCanadianSigning,
            contractType = signing.contract.type.customKey,
            majorSigning = i18N.get(FREE_AGENCY_TRACKER_MAJOR_SIGNING).uppercase(),
            callToAction = signing.url.get(brand)
                .takeIf { it.isNotEmpty() }
                ?.let {
                    // An action is created only for a non-empty brand URL; otherwise callToAction
                    // is null.
                    FreeAgencyTrackerViewData.Action(
                        title = i18N.get(FREE_AGENCY_TRACKER_CTA).uppercase(),
                        url = it,
                    )
                },
            searchTerms = listOfNotNull(
                signing.player.playerName,
                team?.fullName,
                team?.shortName,
            ),
            accessibilityLabel = AccessibilityViewData(accessibilityDescription),
            openTeamPageAccessibility = AccessibilityViewData(
                i18N.t(
                    TRACKER_OPEN_TEAM_PAGE_ACCESSIBILITY,
                    "team_name" to (team?.fullName ?: ""),
                ),
            ),
        )
    }

    /**
     * flatMapLatest cancels the previous league's repository stream whenever the configuration
     * yields a new league value. When no league is found, a single error state wrapping
     * NoContentException is emitted. The signing sport comes from the league's sportType.
     */
    override fun getViewData(
        leagueDataCrunchId: String,
        statsConfiguration: List<StatsConfiguration>,
    ): Flow<DataState<FreeAgencyTrackerViewData, Throwable>> = getLeague(leagueDataCrunchId).flatMapLatest { league ->
        if (league != null) {
            freeAgencyTrackerRepository.getFreeAgency(league, leagueDataCrunchId).map { response ->
                response.mapData { signings -> buildViewData(signings, statsConfiguration, league.sportType) }
            }
        } else {
            flowOf(DataState.error(Throwable(NoContentException())))
        }
    }

    /**
     * Most of these strings are placeholder names that must match the {names} in the localized
     * templates passed to i18N.t. PLACE_HOLDER is the dash shown for missing visible values.
     */
    private companion object {
        const val PLACE_HOLDER = "-"
        const val PLAYER_NAME = "player_name"
        const val PLAYER_POSITION = "player_position"
        const val PLAYER_AGE = "player_age"
        const val PLAYER_SHOOTS = "player_shoots"
        const val PLAYER_BATS = "player_bats"
        const val PLAYER_CONTRACT_TYPE = "player_contract_type"
        const val TEAM = "team"
        const val CONTRACT_SALARY = "contract_salary"
        const val CONTRACT_CAP_HIT = "contract_cap_hit"
        const val CONTRACT_LENGTH = "contract_length"
        const val TEAM_NAME = "team_name"
    }
}
