/*
 * Builds the header of the team details screen from one retryable team-details request, exposed as
 * `data`. The team and league are resolved from the current configuration once, at construction.
 * The logo, team color, record label, stats, loading and error view models are all derived from
 * `data`, so a retry through the error view model refreshes all of them together. Declaration
 * order matters: `league` reads `team`, and `isHockey` and the fetch parameters read `league`. The
 * whole header hides only when both the record label and the stats are hidden.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamDetailsResponse
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.TeamUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.evtara.media.sdk.viewmodel.eventdetails.TeamDetailsNavigationData
import com.evtara.media.sdk.viewmodel.refresh.RefreshableDataViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher
import java.util.Locale
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRetryableErrorViewModel

@Instrumented
internal class TeamDetailsHeaderViewModelImpl(
    viewModelFactory: ViewModelFactory,
    teamDetailsNavigationData: TeamDetailsNavigationData,
    brand: Brand,
    i18N: I18N,
    imageProviderUseCase: ImageProviderUseCase,
    analyticsUseCase: AnalyticsUseCase,
    errorUseCase: ErrorUseCase,
    configurationUseCase: ConfigurationUseCase,
    teamUseCase: TeamUseCase,
    themeProvider: ThemeProvider
) : MutableViewModel(),
    TeamDetailsHeaderViewModel,
    RefreshableDataViewModel<NextGenTeamDetailsResponse> {

    /**
     * First tries a lookup by league id and team id together. If either id is missing, or that
     * lookup returns null, it looks the team up by team id alone. It is null when there is no team
     * id or no current configuration.
     */
    private val team: TeamEntity.Team? =
        teamDetailsNavigationData.id?.let { id ->
            teamDetailsNavigationData.leagueDatacrunchId?.let {
                configurationUseCase.currentConfiguration?.getTeamByLeagueDatacrunchAndTeamId(it, id)
            }
        } ?: teamDetailsNavigationData.id?.let { configurationUseCase.currentConfiguration?.getTeamById(it) }

    /**
     * The league id from the navigation data wins. Otherwise the team's main league is used. When
     * neither resolves, `isHockey` is false and the fetch sends an empty sport and an empty league
     * id.
     */
    private val league: TeamEntity.League? =
        teamDetailsNavigationData.leagueDatacrunchId?.let {
            configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(it)
        } ?: team?.let { configurationUseCase.currentConfiguration?.getMainLeagueForTeamId(it.id) }

    private val isHockey: Boolean = league?.sportType == Sport.HOCKEY

    /**
     * The lambda builds the request. The retryable error view model gets this same publisher, so a
     * retry re-runs `fetchTeamDetails`.
     */
    override val data: IRetryablePublisher<DataState<NextGenTeamDetailsResponse, Throwable>> =
        RetryablePublisher { fetchTeamDetails(teamUseCase, teamDetailsNavigationData) }

    /**
     * Emits only after both the theme's logo type and `data` have emitted. While `data` holds no
     * value, a null competitor is passed, with size 256.
     */
    override val logo: ImageViewModel = remoteImage(
        themeProvider.defaultLogoType().asPublisher().safeCombine(data).map { (logoType, data) ->
            imageProviderUseCase.getRemoteImageTeamUrl(
                data.value()?.competitor,
                256,
                logoType
            )
        },
        ZenvaZoImageResources.TEAM_PLACEHOLDER,
    )

    /**
     * When there is no loaded competitor or no primary color, falls back to black in the dark
     * theme and white otherwise.
     */
    override val teamColor: Publisher<Color> = data.safeCombine(themeProvider.isDark().asPublisher()).map { (dataState, isDark) ->
        dataState.value()?.competitor?.primaryColor?.toColor() ?: if (isDark) Color.black else Color.white
    }

    override val info: LabelViewModel = label {
        // `filterValue` lets only loaded responses through. For a hockey team with record
        // "10-5-2", 24 points, a translation "PTS" and ranking "3rd", the text is "10-5-2 | 24pts
        // (3rd)". The ranking is added only when the record text is not empty.
        text = data.filterValue().map { teamDetailsResponse ->
            val translatedValue = teamDetailsResponse.competitor.localizedRanking.getTranslatedValue(brand)
            val recordText = getRecordText(teamDetailsResponse, i18N)
            recordText + if (recordText.isNotEmpty() && translatedValue.isNotEmpty()) " ($translatedValue)" else ""
        }
        // Hidden when there is neither a record nor points. A ranking alone never makes the label
        // visible.
        hidden = text.map { it.isEmpty() }
    }

    private fun getRecordText(teamDetailsResponse: NextGenTeamDetailsResponse, i18N: I18N) =
        "${teamDetailsResponse.competitor.recordOverall ?: ""}${pointsText(teamDetailsResponse, i18N)}"

    /**
     * The separator is written even when `recordOverall` is null. For example, null record and 12
     * points give " | 12pts".
     */
    private fun pointsText(teamDetailsResponse: NextGenTeamDetailsResponse, i18N: I18N) =
        if (!isHockey || teamDetailsResponse.competitor.points == null) {
            ""
        } else {
            " | ${teamDetailsResponse.competitor.points}${
                i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_PTS).lowercase(Locale.ROOT)
            }"
        }

    /**
     * Shares the same `data` publisher. It gets an empty league id when no league was resolved.
     */
    override val statsViewModel: StatsViewModel = StatsViewModelImpl(
        viewModelFactory,
        data,
        configurationUseCase,
        league?.datacrunchId ?: ""
    )

    override val loadingViewModel by lazy { createLoadingViewModel(i18N) }

    override val retryableError by lazy { createRetryableError(i18N, errorUseCase, analyticsUseCase) }

    /**
     * `startWith(false)` keeps the header visible until both child visibility publishers have
     * emitted. After that it is hidden only when both children are hidden.
     */
    override var hidden: Publisher<Boolean> =
        info.hidden.safeCombine(statsViewModel.hidden).map { (infoHidden, statsHidden) -> infoHidden && statsHidden }
            .startWith(false)

    private fun createLoadingViewModel(i18N: I18N) = MutableLoadingViewModel(text = just(i18N.get(KWordTranslation.LOADING_TITLE))).apply {
        // Visible only while the request is pending.
        hidden = data.map { !it.isPending() }
    }

    /**
     * Retries the shared `data` publisher. Its cancel action does nothing.
     */
    private fun createRetryableError(i18N: I18N, errorUseCase: ErrorUseCase, analyticsUseCase: AnalyticsUseCase) =
        MutableRetryableErrorViewModel(
            i18N = just(i18N),
            errorUseCase = errorUseCase,
            retryablePublisher = data,
            cancelAction = just(ViewModelAction.none),
            analyticsUseCase = analyticsUseCase,
            pageSection = "Team details",
        )

    private fun fetchTeamDetails(
        teamUseCase: TeamUseCase,
        teamDetailsNavigationData: TeamDetailsNavigationData
    ): Publisher<DataState<NextGenTeamDetailsResponse, Throwable>> {
        // The fetch parameters come from the resolved league. The competitor id comes straight
        // from the navigation data, not from `team`.
        val useNextGenSportsApi = league?.useNextGenSportsApi ?: false
        val sport = league?.sportType.orEmpty()
        val scheduleLeagueDatacrunchId = league?.datacrunchId ?: ""

        return teamUseCase.getTeamDetails(
            useNextGenSportsApi,
            sport,
            scheduleLeagueDatacrunchId,
            teamDetailsNavigationData.competitorId
        )
    }

    companion object
}
