/*
 * Turns a ScoreByPeriodData state into ScoreByPeriodContent for display. Loading passes through
 * as-is, and Error gets content from ErrorContentFactory carrying the caller's retry action. Data
 * becomes tabs, a header row, one tappable button per team, the footer and an optional tab color.
 * Header text is localized through the injected I18N. Tab taps go to the onTabSelected lambda and
 * team-row taps go to the WidgetsListener, so the factory keeps no state between calls.
 */
package com.evtara.media.sdk.viewmodel.widgets.scorebyperiod

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.factories.DeepLinkFactory
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.ScoreByPeriodData
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.trikot.kword.I18N

import org.koin.core.annotation.Factory

@Factory
internal class ScoreByPeriodContentFactoryImpl(
    private val deepLinkFactory: DeepLinkFactory,
    private val errorContentFactory: ErrorContentFactory,
    private val i18n: I18N,
) : ScoreByPeriodContentFactory {

    /**
     * Each tab's onSelected closure captures that tab's own key, so tapping a tab keyed "Q2" calls
     * onTabSelected("Q2"). A null retryAction is handed unchanged to errorContentFactory.
     */
    override fun createContent(
        data: ScoreByPeriodData,
        onTabSelected: (String) -> Unit,
        retryAction: (() -> Unit)?,
        widgetsListener: WidgetsListener,
    ): ScoreByPeriodContent = when (data) {
        is ScoreByPeriodData.Data -> ScoreByPeriodContent.Data(
            tabs = data.tabs.map { tab ->
                ScoreByPeriodContent.Tab(
                    key = tab.key,
                    title = tab.title,
                    accessibility = PilotAccessibilityInfo(tab.title),
                    isSelected = tab.isSelected,
                    onSelected = { onTabSelected(tab.key) },
                )
            },
            headerRow = ScoreByPeriodContent.HeaderRow(
                teamLabel = i18n[KWordTranslation.WIDGET_SCORE_BY_PERIOD_FIRST_COLUMN].uppercase(),
                periodLabels = data.headerRow.periodLabels.map {
                    // The mapped labels are copied into a mutable list so the extra columns can be
                    // appended after the period columns. For example, nine period labels with a
                    // positive trailingColumnCount give twelve labels.
                    ScoreByPeriodContent.PeriodLabel(
                        label = it.label,
                        shouldBold = it.shouldBold,
                    )
                }.toMutableList().apply {
                    // Baseball boards append the score, hits and errors columns
                    if (data.headerRow.trailingColumnCount > 0) {
                        // Any positive trailingColumnCount adds exactly these three bold labels,
                        // in score, hits, errors order. The count itself is passed on unchanged in
                        // trailingColumnCount.
                        add(ScoreByPeriodContent.PeriodLabel(i18n[KWordTranslation.WIDGET_SCORE_BY_PERIOD_BASEBALL_SCORE_COLUMN], shouldBold = true))
                        add(ScoreByPeriodContent.PeriodLabel(i18n[KWordTranslation.WIDGET_SCORE_BY_PERIOD_BASEBALL_HITS_COLUMN], shouldBold = true))
                        add(ScoreByPeriodContent.PeriodLabel(i18n[KWordTranslation.WIDGET_SCORE_BY_PERIOD_BASEBALL_ERRORS_COLUMN], shouldBold = true))
                    }
                },
                trailingColumnCount = data.headerRow.trailingColumnCount,
            ),
            teamRows = data.teamRows.map { teamData ->
                PilotButton(
                    contentFlow = stateFlowOf(
                        ScoreByPeriodContent.TeamRowContent(
                            logo = PilotRemoteImage(
                                imageUrl = teamData.teamImageUrl,
                                imageResource = ZenvaZoImageResources.TEAM_PLACEHOLDER,
                            ),
                            teamName = teamData.teamName,
                            periodScores = teamData.periodScores.map {
                                // Team scores get no columns appended here, so any trailing values
                                // come from teamData.periodScores exactly as supplied. Each row's
                                // content is a fixed state flow, and its remote logo carries
                                // TEAM_PLACEHOLDER as the local image resource.
                                ScoreByPeriodContent.PeriodLabel(
                                    label = it.label,
                                    shouldBold = it.shouldBold,
                                )
                            },
                            trailingColumnCount = teamData.trailingColumnCount,
                        ),
                    ),
                    onSelected = {
                        widgetsListener.onDeeplink(
                            deeplink = deepLinkFactory.create(imageUrl = teamData.teamImageUrl),
                        )
                    },
                )
            },
            footer = data.footer,
            selectedTabColor = data.selectedTabColorHex?.toColor(),
        )

        is ScoreByPeriodData.Loading -> ScoreByPeriodContent.Loading()
        is ScoreByPeriodData.Error -> ScoreByPeriodContent.Error(errorContentFactory.build(retryAction = retryAction))
    }
}
