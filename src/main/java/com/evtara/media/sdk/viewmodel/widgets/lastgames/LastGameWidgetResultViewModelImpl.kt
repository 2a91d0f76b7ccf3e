/*
 * Turns a LastGameWidgetResultData into a visible result row, attaching the row's event action to
 * the root and loading both team logos remotely with a placeholder.
 */
package com.evtara.media.sdk.viewmodel.widgets.lastgames

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class LastGameWidgetResultViewModelImpl(
    data: LastGameWidgetResultData,
    imageProviderUseCase: ImageProviderUseCase,
) : MutableRawValueViewModel(rawAction = data.eventAction), LastGameWidgetResultViewModel {

    /**
     * Both logos use the same size argument and logo type and differ only by competitor ids.
     */
    override val firstTeam: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = imageProviderUseCase.getRemoteImageTeamUrl(
            data.firstCompetitorSeoId,
            data.firstCompetitorId,
            150,
            data.logoType
        ),
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )

    override val secondTeam: ImageViewModel = MutableRawValueImageViewModel(
        rawUrl = imageProviderUseCase.getRemoteImageTeamUrl(
            data.secondCompetitorSeoId,
            data.secondCompetitorId,
            150,
            data.logoType
        ),
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )

    override val result: LabelViewModel = MutableRawValueLabelViewModel(
        rawRichText = data.result
    )

    /**
     * At most one betting label shows: with isCompetitorSecond false and favouritePoints present
     * the first shows and the second hides; with favouritePoints null both hide.
     */
    override val firstTeamBetting: LabelViewModel = MutableRawValueLabelViewModel(
        rawHidden = data.isCompetitorSecond || data.favouritePoints == null,
        rawRichText = data.favouritePoints
    )

    override val secondTeamBetting: LabelViewModel = MutableRawValueLabelViewModel(
        rawHidden = !data.isCompetitorSecond || data.favouritePoints == null,
        rawRichText = data.favouritePoints
    )

    /**
     * Hidden when there is no over/under text.
     */
    override val overUnder: LabelViewModel = MutableRawValueLabelViewModel(
        rawHidden = data.overUnder == null,
        rawRichText = data.overUnder
    )
}
