package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.widgets.PerPeriodWidgetConfiguration
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryPeriod
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryPlay
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryResponse
import com.evtara.media.sdk.model.datacrunch.response.getPlayId
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.widgets.ScoringSummaryColumnsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightItemViewModel
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModel
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModelImpl
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class ScoringSummaryViewModelFactoryImpl(
    private val imageProviderUseCase: ImageProviderUseCase,
    private val brand: Brand,
    private val scoringSummaryColumnsUseCase: ScoringSummaryColumnsUseCase,
    private val videoHighlightThumbnailViewModelFactory: VideoHighlightThumbnailViewModelFactory,
    private val autoPlayActionFactory: AutoPlayActionFactory,
) : ScoringSummaryViewModelFactory {

    override fun createEmptyPeriod(
        periodId: String,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration
    ): ScoringSummaryEmptyPeriodViewModel = ScoringSummaryEmptyPeriodViewModelImpl(periodId, widgetConfiguration)

    override fun createTitle(
        scoringSummaryResponse: SealedScoringSummaryResponse,
        periodId: String,
        period: SealedScoringSummaryPeriod,
        collapsed: Boolean,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration,
        collapseAction: ViewModelAction,
        logoType: LogoType
    ): ScoringSummaryPeriodTitleViewModel = ScoringSummaryPeriodTitleViewModelImpl(
        periodId = periodId,
        period = period,
        scoringSummaryResponse = scoringSummaryResponse,
        collapsed = collapsed,
        imageProviderUseCase = imageProviderUseCase,
        widgetConfiguration = widgetConfiguration,
        brand = brand,
        collapseAction = collapseAction,
        logoType = logoType
    )

    override fun createHeader(
        periodId: String,
        i18N: I18N,
        firstTeamAbbreviation: String?,
        secondTeamAbbreviation: String?,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration,
        leagueDatacrunchId: String
    ): ScoringSummaryPeriodHeaderViewModel = ScoringSummaryPeriodHeaderViewModelImpl(
        periodId = periodId,
        i18N = i18N,
        firstTeamCompetitorAbbreviation = firstTeamAbbreviation.orEmpty(),
        secondTeamCompetitorAbbreviation = secondTeamAbbreviation.orEmpty(),
        scoringSummaryColumnsUseCase = scoringSummaryColumnsUseCase,
        widgetConfiguration = widgetConfiguration
    )

    override fun createPlay(
        play: SealedScoringSummaryPlay,
        competitorSeoId: String?,
        leagueDatacrunchId: String,
        darkBackground: Boolean,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration,
        titleInCaps: Boolean,
        teamAction: ViewModelAction,
        logoType: LogoType
    ): ScoringSummaryPlayViewModel = ScoringSummaryPlayViewModelImpl(
        playId = play.getPlayId(),
        columnsData = scoringSummaryColumnsUseCase.createColumnsData(leagueDatacrunchId, play, titleInCaps, widgetConfiguration),
        displayFirstColumn = scoringSummaryColumnsUseCase.shouldDisplayFirstColumn(widgetConfiguration),
        teamLogoUrl = competitorSeoId?.let { imageProviderUseCase.getRemoteImageTeamUrl(it, TEAM_LOGO_SIZE, logoType) },
        teamAction = teamAction,
        isDarkBackground = darkBackground
    )

    override fun createHorizontalHighlightList(
        id: String,
        highlights: List<EventVideoInfo.Value>,
        backgroundColor: Color,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        highlightListener: HighlightListener?,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        cellStyle: VideoHighlightItemViewModel.CellStyle
    ): HorizontalHighlightListViewModel = HorizontalHighlightListViewModelImpl(
        comparableId = id,
        eventVideoInfos = highlights,
        defaultBackgroundColor = backgroundColor,
        cellStyle = cellStyle,
        videoHighlightThumbnailViewModelFactory = videoHighlightThumbnailViewModelFactory,
        playbackAuthenticationListener = playbackAuthenticationListener,
        highlightListener = highlightListener,
        autoPlayActionFactory = autoPlayActionFactory,
        cancellableManager = cancellableManager,
        onUserLocationPermissionRequested = onUserLocationPermissionRequested,
        highLightVariant = null
    )

    private companion object {
        const val TEAM_LOGO_SIZE = 150
    }
}
