/*
 * Turns comparative stats data for two teams into display content. Missing or empty data yields a
 * loading placeholder. Otherwise team logos and colors are built once and reused by a header,
 * chosen from the configured header style, and by the stats list below it. The header draws on the
 * first stat or, for the triple vertical style, on the first numberOfStatsInHeader stats, and the
 * list always skips that many stats. Through Koin's @Factory a new instance is made per request,
 * and the class holds no state.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.extensions.format
import com.evtara.media.sdk.extensions.toIntColor
import com.evtara.media.sdk.model.configuration.sports.widgets.ComparativeStatsConfiguration
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.ComparativeStatsData
import com.dralanor.pilot.components.PilotRemoteImage
import org.koin.core.annotation.Factory

@Factory
internal class ComparativeStatsContentFactoryImpl : ComparativeStatsContentFactory {

    override fun createContent(
        comparativeStatsData: ComparativeStatsData?,
    ): ComparativeStatsContent {
        // Null data and an empty stats list are handled alike, so everything below can assume at
        // least one stat exists.
        if (comparativeStatsData == null || comparativeStatsData.stats.isEmpty()) {
            return ComparativeStatsContent.Loading(
                placeholder = true,
            )
        }

        // The same resource is handed to both logo images as placeholderResId.
        val placeholderLogo = ZenvaZoImageResources.TEAM_PLACEHOLDER

        // Built before the header because the donut charts below read the already converted team
        // colors from it rather than converting the hex strings again. Both teams pass the same
        // defaultColor to toIntColor.
        val teamInfo = ComparativeStatsContent.TeamInfo(
            firstTeamLogo = PilotRemoteImage(
                url = comparativeStatsData.firstTeamInfo.logoUrl,
                placeholderResId = placeholderLogo,
            ),
            secondTeamLogo = PilotRemoteImage(
                url = comparativeStatsData.secondTeamInfo.logoUrl,
                placeholderResId = placeholderLogo,
            ),
            firstTeamColor = comparativeStatsData.firstTeamInfo.hexColor.toIntColor(
                defaultColor = -2937041,
            ),
            secondTeamColor = comparativeStatsData.secondTeamInfo.hexColor.toIntColor(
                defaultColor = -2937041,
            ),
            firstTeamFullName = comparativeStatsData.firstTeamInfo.teamName,
            secondTeamFullName = comparativeStatsData.secondTeamInfo.teamName,
            firstTeamAbbreviation = comparativeStatsData.firstTeamInfo.shortName,
            secondTeamAbbreviation = comparativeStatsData.secondTeamInfo.shortName,
        )

        // The header style is consulted only when a first stat exists. That stat's title, labels,
        // unit and ratios feed the donut headers.
        val header = when (val firstStat = comparativeStatsData.stats.firstOrNull()) {
            null -> ComparativeStatsContent.Header.TeamLogos()

            else -> {
                when (comparativeStatsData.headerStyle) {
                    ComparativeStatsConfiguration.HeaderStyle.REGULAR -> ComparativeStatsContent.Header.TeamLogos()
                    // One donut compares both teams: totalOverride takes the stat's ratio, both
                    // team colors are used, and the stat's unit is passed as the info for both
                    // sides.
                    ComparativeStatsConfiguration.HeaderStyle.SINGLE_GRAPH -> {
                        ComparativeStatsContent.Header.SingleDonut(
                            title = firstStat.title,
                            firstTeamLabel = firstStat.firstTeamLabel,
                            secondTeamLabel = firstStat.secondTeamLabel,
                            firstTeamInfo = firstStat.unit,
                            secondTeamInfo = firstStat.unit,
                            donutChartData = ComparativeStatsContent.DonutChartData(
                                firstTeamColor = teamInfo.firstTeamColor,
                                secondTeamColor = teamInfo.secondTeamColor,
                                totalOverride = firstStat.ratio,
                                firstTeamRatio = firstStat.firstTeamRatio,
                                secondTeamRatio = firstStat.secondTeamRatio,
                            ),
                        )
                    }

                    ComparativeStatsConfiguration.HeaderStyle.DOUBLE_GRAPH -> {
                        // With isTeamRatio, each team gets its own donut filled by its own ratio,
                        // with 1 minus that ratio as the second segment and null as
                        // secondTeamColor. For example, firstTeamRatio 0.25 gives segments 0.25
                        // and 0.75 and a label built from 25 via format(1) plus "%". Without the
                        // flag, this style falls back to the same single donut that SINGLE_GRAPH
                        // builds.
                        if (firstStat.isTeamRatio) {
                            ComparativeStatsContent.Header.DualDonut(
                                title = firstStat.title,
                                firstDonutChartData = ComparativeStatsContent.DonutChartData(
                                    firstTeamColor = teamInfo.firstTeamColor,
                                    secondTeamColor = null,
                                    totalOverride = firstStat.firstTeamRatio,
                                    firstTeamRatio = firstStat.firstTeamRatio,
                                    secondTeamRatio = 1f - firstStat.firstTeamRatio,
                                ),
                                secondDonutChartData = ComparativeStatsContent.DonutChartData(
                                    firstTeamColor = teamInfo.secondTeamColor,
                                    secondTeamColor = null,
                                    totalOverride = firstStat.secondTeamRatio,
                                    firstTeamRatio = firstStat.secondTeamRatio,
                                    secondTeamRatio = 1f - firstStat.secondTeamRatio,
                                ),
                                firstTeamPercentage = (firstStat.firstTeamRatio * 100f).format(1) + "%",
                                secondTeamPercentage = (firstStat.secondTeamRatio * 100f).format(1) + "%",
                                firstTeamAbbreviation = firstStat.firstTeamLabel,
                                secondTeamAbbreviation = firstStat.secondTeamLabel,
                            )
                        } else {
                            ComparativeStatsContent.Header.SingleDonut(
                                title = firstStat.title,
                                firstTeamLabel = firstStat.firstTeamLabel,
                                secondTeamLabel = firstStat.secondTeamLabel,
                                firstTeamInfo = firstStat.unit,
                                secondTeamInfo = firstStat.unit,
                                donutChartData = ComparativeStatsContent.DonutChartData(
                                    firstTeamColor = teamInfo.firstTeamColor,
                                    secondTeamColor = teamInfo.secondTeamColor,
                                    totalOverride = firstStat.ratio,
                                    firstTeamRatio = firstStat.firstTeamRatio,
                                    secondTeamRatio = firstStat.secondTeamRatio,
                                ),
                            )
                        }
                    }

                    // Takes up to numberOfStatsInHeader stats into the header. For example, 5
                    // stats with a count of 3 give 3 header stats and hasMore true, while 2 stats
                    // with the same count give both stats and hasMore false. A negative count
                    // makes take throw IllegalArgumentException.
                    ComparativeStatsConfiguration.HeaderStyle.TRIPLE_VERTICAL -> {
                        ComparativeStatsContent.Header.TripleVertical(
                            stats = comparativeStatsData
                                .stats
                                .take(
                                    comparativeStatsData.numberOfStatsInHeader,
                                )
                                .map { homeDevHeaderStat ->
                                    ComparativeStatsContent.RegularStat(
                                        title = homeDevHeaderStat.title,
                                        firstTeamAbbreviation = homeDevHeaderStat.firstTeamLabel,
                                        secondTeamAbbreviation = homeDevHeaderStat.secondTeamLabel,
                                        totalOverride = homeDevHeaderStat.ratio,
                                        combinedTeamRatio = homeDevHeaderStat.firstTeamRatio,
                                        secondTeamRatio = homeDevHeaderStat.secondTeamRatio,
                                    )
                                },
                            hasMore = comparativeStatsData.stats.size > comparativeStatsData.numberOfStatsInHeader,
                        )
                    }
                }
            }
        }

        // drop uses numberOfStatsInHeader for every header style, not only TRIPLE_VERTICAL. With 5
        // stats and a count of 3, the list holds the last 2 whichever header was chosen, and a
        // count at or above the stats size leaves it empty. In each RegularStat, combinedTeamRatio
        // receives the stat's firstTeamRatio.
        return ComparativeStatsContent.Data(
            teamInfo = teamInfo,
            header = header,
            stats = comparativeStatsData
                .stats
                .drop(comparativeStatsData.numberOfStatsInHeader)
                .map { statInfo ->
                    ComparativeStatsContent.RegularStat(
                        title = statInfo.title,
                        firstTeamAbbreviation = statInfo.firstTeamLabel,
                        secondTeamAbbreviation = statInfo.secondTeamLabel,
                        totalOverride = statInfo.ratio,
                        combinedTeamRatio = statInfo.firstTeamRatio,
                        secondTeamRatio = statInfo.secondTeamRatio,
                    )
                },
        )
    }
}
