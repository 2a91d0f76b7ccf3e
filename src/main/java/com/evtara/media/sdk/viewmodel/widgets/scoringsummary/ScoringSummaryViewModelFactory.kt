package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.widgets.PerPeriodWidgetConfiguration
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryPeriod
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryPlay
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryResponse
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightItemViewModel
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * The rows of the scoring summary and game log widgets (ScoringSummaryWidgetUseCase lays them out
 * by period): a period's title, its column header, its plays, the placeholder of a period without
 * plays, and a play's highlights.
 */
interface ScoringSummaryViewModelFactory {
    fun createEmptyPeriod(
        periodId: String,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration
    ): ScoringSummaryEmptyPeriodViewModel

    fun createTitle(
        scoringSummaryResponse: SealedScoringSummaryResponse,
        periodId: String,
        period: SealedScoringSummaryPeriod,
        collapsed: Boolean,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration,
        collapseAction: ViewModelAction,
        logoType: LogoType
    ): ScoringSummaryPeriodTitleViewModel

    fun createHeader(
        periodId: String,
        i18N: I18N,
        firstTeamAbbreviation: String?,
        secondTeamAbbreviation: String?,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration,
        leagueDatacrunchId: String
    ): ScoringSummaryPeriodHeaderViewModel

    /**
     * teamAction opens the scoring team (competitorSeoId, null when the play names no team).
     */
    fun createPlay(
        play: SealedScoringSummaryPlay,
        competitorSeoId: String?,
        leagueDatacrunchId: String,
        darkBackground: Boolean,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration,
        titleInCaps: Boolean,
        teamAction: ViewModelAction,
        logoType: LogoType
    ): ScoringSummaryPlayViewModel

    fun createHorizontalHighlightList(
        id: String,
        highlights: List<EventVideoInfo.Value>,
        backgroundColor: Color,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        highlightListener: HighlightListener?,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        cellStyle: VideoHighlightItemViewModel.CellStyle
    ): HorizontalHighlightListViewModel
}
