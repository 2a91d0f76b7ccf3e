/*
 * Builds the team game status view models, header and inline, plus the background image view model
 * shown behind a game. Each game view model is a sport-specific wrapper around a base
 * implementation, HeaderBaseTeamGameViewModelImpl or InlineBaseTeamGameViewModelImpl, which
 * receives the shared dependencies held here. The league's sport picks both the wrapper, through
 * EventTemplates, and the GameStatusUseCases entry the base uses; sports without a dedicated entry
 * fall back to the generic team use case. The background image reads its image flow and its
 * visibility from the same game status publisher, combined with visibility and contrast
 * publishers.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.resource.ColorResourceProvider
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.eventdetails.EventTemplates
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsNavigationData
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModel
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class TeamGameViewModelFactoryImpl(
    private val gameStatusUseCases: GameStatusUseCases,
    private val brand: Brand,
    private val timezoneOffsetProvider: TimezoneOffsetProvider,
    private val i18n: I18N,
    private val colorResourceProvider: ColorResourceProvider,
    private val videoHighlightThumbnailViewModelFactory: VideoHighlightThumbnailViewModelFactory,
    private val configurationUseCase: ConfigurationUseCase,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val dateFormatterFactory: DateFormatterFactory,
) : TeamGameViewModelFactory {

    /**
     * The image comes from the event's background image flow, and its visibility is derived from
     * four inputs combined below.
     */
    override fun createBackgroundImageViewModel(
        gameStatusEvent: Publisher<out DataState<SealedGameEventStatus, Throwable>>,
        gameVisible: Publisher<Boolean>,
        lightContrast: Publisher<Boolean>,
        shouldHideBackgroundImage: Boolean
    ): MutableImageViewModel {
        // Width and height are ignored: every request maps the event publisher to the background
        // ImageFlow, dropping states that carry no value yet.
        return MutableImageViewModel(
            { _: ImageWidth, _: ImageHeight -> gameStatusEvent.filterNotNull { it.value }.map { it.backgroundImageFlow } }
        ).apply {
            // hidden is recomputed whenever any of the four sources emits. The thumbnail source is
            // seeded with "" so it has a value before the first loaded event. The whole result
            // starts as true, so the image stays hidden until a combination is produced.
            hidden =
                gameStatusEvent.safeCombine(
                    gameVisible,
                    gameStatusEvent.filterNotNull { it.value }.map { it.liveStreamThumbnailOrEmpty }.startWith(""),
                    lightContrast
                ).map {
                    // The fourth value is the lightContrast flag, used under the name isArVisible.
                    val (event, gameVisibleBoolean, liveStreamThumbnailUrl, isArVisible) = it
                    // status is null while the DataState holds no value.
                    val status = event.value

                    // Hidden when the caller forces it, when lightContrast is false, when the game
                    // is not visible, or when there is no thumbnail and the status is missing or
                    // not AR compatible. Example: forced false, contrast true, visible true,
                    // thumbnail "" and an incompatible status gives true; the same inputs with a
                    // non-empty thumbnail give false.
                    shouldHideBackgroundImage || !isArVisible || (liveStreamThumbnailUrl.isEmpty() && (status == null || !gameStatusUseCases.genericTeamGameStatusUseCase.isArCompatible(status, brand))) || !gameVisibleBoolean
                }.startWith(true)
        }
    }

    /**
     * Uses the generic team use case for every sport, not the sport-specific one returned by
     * getGameStatusUseCase.
     */
    private val SealedGameEventStatus.backgroundImageFlow: ImageFlow
        get() = gameStatusUseCases.genericTeamGameStatusUseCase.getBackgroundImageFlow(this, brand)

    /**
     * A missing URL becomes "", so the single isEmpty() check in hidden covers both null and
     * empty.
     */
    private val SealedGameEventStatus.liveStreamThumbnailOrEmpty: String
        get() = gameStatusUseCases.genericTeamGameStatusUseCase.getLiveStreamThumbnailUrl(this, brand) ?: ""


    /**
     * Wraps baseImplementation in the sport-specific view model for the template; unmatched
     * templates get a plain GenericGameStatusViewModelImpl around the same base. Only the baseball
     * branch reads gameStatusEvent, only soccer reads type, and only hockey takes i18n.
     */
    private fun createGameViewModel(
        eventTemplate: EventTemplates,
        leagueDatacrunchId: String,
        baseImplementation: BaseTeamGameViewModelImpl,
        type: TeamGameViewModelType,
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus?,
    ): GenericGameStatusViewModelImpl {
        return when (eventTemplate) {
            EventTemplates.HOCKEY -> HockeyGameViewModelImpl(
                leagueDatacrunchId = leagueDatacrunchId,
                gameStatusUseCase = gameStatusUseCases.hockeyGameStatusUseCase,
                translations = i18n,
                colorResourceProvider = colorResourceProvider,
                baseImplementation = baseImplementation
            )
            // Receives the status snapshot, which is null for headers because
            // createHeaderViewModel passes none.
            EventTemplates.BASEBALL -> BaseballGameViewModelImpl(
                gameStatusUseCases.baseballGameStatusUseCase,
                brand, colorResourceProvider,
                baseImplementation,
                gameStatusEvent
            )
            EventTemplates.FOOTBALL -> FootballGameViewModelImpl(
                leagueDatacrunchId,
                gameStatusUseCases.footballGameStatusUseCase,
                brand, colorResourceProvider,
                baseImplementation
            )
            EventTemplates.SOCCER -> SoccerGameViewModelImpl(
                leagueDatacrunchId,
                gameStatusUseCases.soccerGameStatusUseCase,
                type,
                colorResourceProvider,
                baseImplementation
            )
            else -> GenericGameStatusViewModelImpl(baseImplementation)
        }
    }

    /**
     * Maps the sport to its status use case, typed as GenericTeamGameStatusUseCase. Both factory
     * methods derive the template and this use case from the same sport value, so the wrapper and
     * its base match.
     */
    private fun getGameStatusUseCase(
        sport: Sport
    ): GenericTeamGameStatusUseCase {
        return when (sport) {
            Sport.HOCKEY -> gameStatusUseCases.hockeyGameStatusUseCase
            Sport.BASEBALL -> gameStatusUseCases.baseballGameStatusUseCase
            Sport.FOOTBALL -> gameStatusUseCases.footballGameStatusUseCase
            Sport.SOCCER -> gameStatusUseCases.soccerGameStatusUseCase
            else -> gameStatusUseCases.genericTeamGameStatusUseCase
        }
    }

    /**
     * Header variant: the sport comes from the current configuration's league, looked up by
     * leagueDatacrunchId, and the status arrives as a publisher rather than a snapshot.
     */
    override fun createHeaderViewModel(
        gameStatusNavigationData: GameStatusNavigationData,
        supportLightContrast: Boolean,
        gameStatusEvent: Publisher<DataState<SealedGameEventStatus.SealedTeamEventStatus, Throwable>>,
        supportHeaderInfo: Boolean,
        action: ViewModelAction?,
        lightContrast: Boolean,
        gameStatusListener: GameStatusListener?,
        teamNavigationEnabled: Boolean,
        themeProvider: ThemeProvider,
        leagueEventDetailsNavigationData: LeagueEventDetailsNavigationData?
    ): TeamGameViewModel {
        // The league lookup runs twice, once for the template and once for the use case; orEmpty()
        // supplies a Sport when the configuration or league is missing. No highlight list is
        // passed, titlePrefix is null, and the final gameStatusEvent is null because only a
        // publisher is available here.
        return createGameViewModel(
            EventTemplates.forLeagueSportType(
                configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(gameStatusNavigationData.leagueDatacrunchId)?.sportType.orEmpty()
            ),
            gameStatusNavigationData.leagueDatacrunchId,
            baseImplementation = HeaderBaseTeamGameViewModelImpl(
                params = BaseGameViewModelParams(
                    gameStatusNavigationData.eventId,
                    gameStatusNavigationData.leagueDatacrunchId,
                    brand,
                    supportLightContrast,
                    userPreferencesUseCase,
                    timezoneOffsetProvider,
                    i18n,
                    titlePrefix = null
                ),
                gameStatusNavigationData = gameStatusNavigationData,
                genericTeamGameStatusUseCase = getGameStatusUseCase(
                    configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(gameStatusNavigationData.leagueDatacrunchId)?.sportType.orEmpty()
                ),
                configurationUseCase = configurationUseCase,
                gameStatusEvent = gameStatusEvent,
                watchAction = action,
                lightContrast = lightContrast,
                supportHeaderInfo = supportHeaderInfo,
                gameStatusListener = gameStatusListener,
                teamNavigationEnabled = teamNavigationEnabled,
                dateFormatterFactory = dateFormatterFactory,
                themeProvider = themeProvider,
                leagueEventDetailsNavigationData = leagueEventDetailsNavigationData
            ),
            TeamGameViewModelType.HEADER,
            gameStatusEvent = null,
        )
    }

    /**
     * Inline variant: the caller supplies the sport and a loaded status snapshot, so no
     * configuration lookup is needed. The snapshot goes both to the base and to
     * createGameViewModel.
     */
    override fun createInlineViewModel(
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
        gameStatusNavigationData: GameStatusNavigationData,
        leagueSportType: Sport,
        highlightListener: HighlightListener?,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        action: ViewModelAction?,
        showEventDateText: Boolean,
        horizontalHighlightList: HorizontalHighlightListViewModel,
        themeProvider: ThemeProvider,
        logoType: LogoType?,
        titlePrefix: String?,
        leagueEventDetailsNavigationData: LeagueEventDetailsNavigationData?,
        highlightVariant: Flow<ScoreboardConfiguration.HighlightButtonVariant>,
    ): TeamGameViewModel {
        // Light contrast support is always on for inline items, and the highlight list and
        // titlePrefix travel in the params.
        return createGameViewModel(
            EventTemplates.forLeagueSportType(leagueSportType),
            gameStatusNavigationData.leagueDatacrunchId,
            InlineBaseTeamGameViewModelImpl(
                params = BaseGameViewModelParams(
                    gameStatusNavigationData.eventId,
                    gameStatusNavigationData.leagueDatacrunchId,
                    brand,
                    true, // supportLightContrast
                    userPreferencesUseCase,
                    timezoneOffsetProvider,
                    i18n,
                    horizontalHighlightList,
                    titlePrefix
                ),
                configurationUseCase,
                gameStatusNavigationData = gameStatusNavigationData,
                getGameStatusUseCase(leagueSportType),
                gameStatusEvent,
                action,
                false,
                highlightListener = highlightListener,
                playbackAuthenticationListener = playbackAuthenticationListener,
                cancellableManager = cancellableManager,
                videoHighlightThumbnailViewModelFactory = videoHighlightThumbnailViewModelFactory,
                showEventDateText = showEventDateText,
                themeProvider = themeProvider,
                logoType = logoType,
                highlightVariant = highlightVariant

            ),
            TeamGameViewModelType.INLINE,
            gameStatusEvent = gameStatusEvent,

        )
    }
}
