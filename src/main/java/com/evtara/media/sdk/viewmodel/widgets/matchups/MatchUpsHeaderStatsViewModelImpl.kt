/*
 * Builds the match-ups header from optional match-up data and a translator. Every data read is
 * null-safe, so a null MatchUpsData still yields both logos with the team placeholder and a label
 * with null text. Only the title text is independent of the data.
 */
package com.evtara.media.sdk.viewmodel.widgets.matchups

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.MatchUpsData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The hidden flag goes to the base view model and applies to the header as a whole.
 */
@Instrumented
internal class MatchUpsHeaderStatsViewModelImpl(
    matchUpsData: MatchUpsData?,
    i18N: I18N,
    hidden: Boolean
) : MutableRawValueViewModel(hidden = hidden),
    MatchUpsHeaderStatsViewModel {
    /**
     * The first team maps to the left logo, with its URL, its action and
     * ZenvaZoImageResources.TEAM_PLACEHOLDER as placeholder.
     */
    override val leftTeamLogo: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = matchUpsData?.firstTeamLogoUrl,
        rawAction = matchUpsData?.firstTeamAction,
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )

    /**
     * The title is always read from the translations, even when matchUpsData is null.
     */
    override val currentLineTitle: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = i18N[KWordTranslation.MATCH_UPS_CURRENT_LINE_TITLE]
    )

    override val currentLine: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = matchUpsData?.currentLine
    )

    /**
     * Mirrors the left logo but reads the second team's URL and action.
     */
    override val rightTeamLogo: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = matchUpsData?.secondTeamLogoUrl,
        rawAction = matchUpsData?.secondTeamAction,
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )
}
