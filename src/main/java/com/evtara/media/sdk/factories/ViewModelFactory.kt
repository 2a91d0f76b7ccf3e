/*
 * Declares the contract for building the SDK's view models, from whole screens and list rows to
 * player overlays, each method returning one view model built from what the caller passes in.
 * Inputs are mostly reactive: Reactive Streams Publishers, trikot BehaviorSubject and
 * MutablePublisher, RetryablePublisher streams of DataState (a value or a Throwable), and kotlinx
 * Flow, alongside plain values fixed at creation. The interface itself declares no state. Many
 * methods take a CancellableManager, a CoroutineScope or both from the caller, so the scope that
 * subscriptions are tied to stays with the caller. Some methods also take other factories or use
 * cases, such as TeamGameViewModelFactory, EventDetailsViewModelFactory and AutoPlayActionFactory,
 * so nested objects can be built without going back through this interface.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.PagesWithDefaultPage
import com.evtara.media.sdk.model.configuration.sports.ShowcasedEvent
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.SportsItem
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenTournamentStatus
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase
import com.evtara.media.sdk.usecase.PlayerDetailsHeaderData
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyViewData
import com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases
import com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase
import com.evtara.media.sdk.usecase.viewdata.AdInsertion
import com.evtara.media.sdk.usecase.viewdata.IapPlanSelectionFooterViewData
import com.evtara.media.sdk.usecase.viewdata.ImmersiveARHeaderViewData
import com.evtara.media.sdk.viewmodel.ar.ImmersiveARHeaderViewModel
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.eventdetails.EventDetailsViewModelFactory
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueDetailsNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.TeamDetailsNavigationData
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesListener
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesViewModel
import com.evtara.media.sdk.viewmodel.gamestatus.GameStatusListener
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeAnalyticsListener
import com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeHeaderViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ChangePlanHeaderViewData
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionFooterViewModel
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionListener
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModel
import com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModel
import com.evtara.media.sdk.viewmodel.leagues.EmptySearchListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.FavouritesDividerListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.FavouritesHeaderListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeadersListener
import com.evtara.media.sdk.viewmodel.leagues.LeagueAdListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueEventDetailsListener
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersNavigationData
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueListItemSearchViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueListener
import com.evtara.media.sdk.viewmodel.leagues.LeagueSectionsNavigationData
import com.evtara.media.sdk.viewmodel.leagues.LeaguesGroupDetailsViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeaguesViewModel
import com.evtara.media.sdk.viewmodel.leagues.RecommendationHeaderListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.ShowcasedEventItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.ShowcasedEventsViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueScheduleEventViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonDetailsNavigationData
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonDetailsViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonEventData
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonEventViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.OnLeagueSeasonEventTappedListener
import com.evtara.media.sdk.viewmodel.player.ar.ImmersiveARFeatureListener
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderInfoContentViewModel
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderInfoViewModel
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderListener
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderViewModel
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsListener
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsNavigationData
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.evtara.media.sdk.viewmodel.statistics.StatisticsListener
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModel
import com.evtara.media.sdk.viewmodel.statistics.advancedstatistics.AdvancedStatisticsNavigationData
import com.evtara.media.sdk.viewmodel.survey.SurveyDialogListener
import com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.LeagueDetailsViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.SectionsViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.StatViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsHeaderViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsListener
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsToolbarListener
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.TeamSectionsNavigationData
import com.evtara.media.sdk.viewmodel.teamscoreboard.TeamScoreboardViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.domain.player.MultiViewVideoMetadata
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.player.common.InterruptionToastViewModel
import com.evtara.media.sdk.viewmodel.player.common.InterruptionToastViewModelListener
import com.evtara.media.sdk.viewmodel.player.common.SharedPlayerListener
import com.evtara.media.sdk.viewmodel.player.common.SharedPlayerViewModel
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.evtara.media.sdk.viewmodel.player.common.VideoTracker
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerNavigationData
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerHeaderViewModel
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModelListener
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewDrawerViewModel
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewsViewModel
import com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorTeamViewModel
import com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorViewModel
import com.evtara.media.sdk.model.zaldenex.FDCameraGroupInfo
import com.evtara.media.sdk.usecase.TimeSlicePlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.player.PlayerAnalyticsUseCase
import com.evtara.media.sdk.viewmodel.player.common.PlayerMetadata
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayer
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerTimerControls
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceDebugViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerControlsViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerNavigationData
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceVideoPlayerListener
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceVideoPlayerViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceVideoPlayerViewModelListener
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.TimeSliceCameraGroupingViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.impl.TimeSliceOnboardingListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher

/**
 * Default argument values declared here, on createImmersiveARHeaderViewModel and
 * createSharedPlayerViewModel, are inherited by every override, and Kotlin does not let an
 * override restate them. Changing one of those defaults therefore changes it for all
 * implementations and all callers that omit the argument.
 */
interface ViewModelFactory {
    /**
     * Returns the same StatisticsViewModel type as createRosterViewModel, with the same table
     * configurations, listener and theme inputs. This variant identifies its content through
     * AdvancedStatisticsNavigationData instead of explicit sport, league, team and competitor
     * arguments.
     */
    fun createAdvancedStatisticsViewModel(
        advancedStatisticsNavigationData: AdvancedStatisticsNavigationData,
        statisticsListener: StatisticsListener,
        statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration>,
        themeProvider: ThemeProvider,
    ): StatisticsViewModel

    /** The immersive players' survey prompt (start, snooze, dismiss). */
    fun createImmersiveSurveyDialogViewModel(
        listener: SurveyDialogListener,
        analyticsContext: AnalyticsContext,
    ): SurveyDialogViewModel

    /**
     * Returns the same SurveyDialogViewModel type as createImmersiveSurveyDialogViewModel. The
     * only difference between the two signatures is the AppSurveyViewData argument, so the app
     * survey's content is supplied by the caller, while the immersive variant receives no view
     * data.
     */
    fun createAppSurveyDialogViewModel(
        viewData: AppSurveyViewData,
        listener: SurveyDialogListener,
        analyticsContext: AnalyticsContext,
    ): SurveyDialogViewModel

    /**
     * The header content arrives as a Publisher rather than a single value, so the caller owns the
     * stream of ChangePlanHeaderViewData and can emit new content after the view model exists.
     */
    fun createChangePlanHeaderViewModel(viewData: Publisher<ChangePlanHeaderViewData>): IAPPlanChangeHeaderViewModel
    /**
     * Takes no arguments, so the empty-search row cannot vary with the search text or with any
     * listener. Whatever it shows is decided entirely by the implementation.
     */
    fun createEmptySearchResult(): EmptySearchListItemViewModel
    /**
     * Argument-free like createEmptySearchResult and createRecommendationHeader, and no
     * LeagueListener is passed to it, unlike the favourites header and league rows.
     */
    fun createFavouritesDividerListItemViewModel(): FavouritesDividerListItemViewModel
    /**
     * Like the plan-change header, the footer takes its content as a Publisher, so updates to
     * IapPlanSelectionFooterViewData come from the caller's stream.
     */
    fun createIapPlanSelectionFooter(viewData: Publisher<IapPlanSelectionFooterViewData>): IAPPlanSelectionFooterViewModel
    /**
     * isAREventHidden defaults to just(true) and isWatchButtonHidden to just(false). A caller
     * passing only viewData and logoImageResources therefore gets the AR event hidden and the
     * watch button not hidden. To drive either from live state, pass a publisher explicitly.
     */
    fun createImmersiveARHeaderViewModel(
        viewData: Publisher<ImmersiveARHeaderViewData>,
        logoImageResources: ZenvaZoImageResources,
        isAREventHidden: Publisher<Boolean> = just(true),
        isWatchButtonHidden: Publisher<Boolean> = just(false),
    ): ImmersiveARHeaderViewModel

    /**
     * The AdInsertion is the only input, so where the ad row sits in the league list is decided by
     * the code that calls this and places the result.
     */
    fun createLeagueAdListItemViewModel(adInsertion: AdInsertion): LeagueAdListItemViewModel
    /**
     * onTabSelected receives an Int and a String. The same (Int, String) -> Unit shape appears on
     * every tabbed details method here (league, league event, league season, player and team
     * details), so one handler type can serve all of them. analyticsContext is a Publisher, so the
     * analytics context can change while the screen is alive.
     */
    fun createLeagueDetailsViewModel(
        navigationData: LeagueDetailsNavigationData,
        toolbarListener: ToolbarListener,
        analyticsContext: Publisher<AnalyticsContext>,
        themeProvider: ThemeProvider,
        onTabSelected: (Int, String) -> Unit,
        coroutineScope: CoroutineScope,
    ): LeagueDetailsViewModel

    /**
     * The widest signature in the interface: the caller supplies each use case, factory, listener
     * and stream the screen needs. gameStatusEvent is a RetryablePublisher of DataState holding a
     * SealedTeamEventStatus or a Throwable, so loading, success and failure reach the view model
     * as one retryable stream. It also receives both TeamGameViewModelFactory and
     * EventDetailsViewModelFactory for building child view models. pagesWithDefaultFlow is a
     * kotlinx Flow, while the other streams are Publishers, so the implementation works with both
     * stream kinds and needs coroutineScope for the Flow.
     */
    fun createLeagueEventDetailsViewModel(
        navigationData: LeagueEventDetailsNavigationData,
        listener: LeagueEventDetailsListener,
        cancellableManager: CancellableManager,
        gameStatusUseCases: GameStatusUseCases,
        brand: Brand,
        i18N: I18N,
        teamGameViewModelFactory: TeamGameViewModelFactory,
        gameStatusEvent: RetryablePublisher<DataState<SealedGameEventStatus.SealedTeamEventStatus, Throwable>>,
        errorUseCase: ErrorUseCase,
        analyticsUseCase: AnalyticsUseCase,
        configurationUseCase: ConfigurationUseCase,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        autoPlayActionFactory: AutoPlayActionFactory,
        isHighlightsTabVisible: Publisher<Boolean>,
        userLocationRequestResult: Publisher<UserLocationRequestResult>,
        gameStatusListener: GameStatusListener,
        gameStatusHeaderUseCase: GameStatusHeaderUseCase,
        toolbarListener: ToolbarListener,
        analyticsContext: Publisher<AnalyticsContext>,
        eventDetailsViewModelFactory: EventDetailsViewModelFactory,
        immersiveARHeaderUseCase: ImmersiveARHeaderUseCase,
        themeProvider: ThemeProvider,
        onTabSelected: (Int, String) -> Unit,
        pagesWithDefaultFlow: Flow<PagesWithDefaultPage>,
        coroutineScope: CoroutineScope,
        onUserLocationPermissionRequested: Publisher<Boolean>,
    ): LeagueEventDetailsViewModel

    /**
     * listener is nullable here, as in createLeagueListItemViewModel,
     * createLeaguesGroupDetailsViewModel and createShowcasedEventsViewModel.
     * createLeaguesViewModel instead requires a non-null LeagueListener. Passing null is allowed
     * by the type and leaves the header with no LeagueListener.
     */
    fun createLeagueFavouritesHeaderListItemViewModel(listener: LeagueListener?): FavouritesHeaderListItemViewModel

    /**
     * Takes LeagueSectionsNavigationData with a TeamDetailsListener. Unlike the team-level
     * createTeamInjuriesViewModel, it also takes a CancellableManager and returns a dedicated
     * LeagueInjuriesViewModel rather than a SectionsViewModel.
     */
    fun createLeagueInjuriesViewModel(
        navigationData: LeagueSectionsNavigationData,
        teamDetailsListener: TeamDetailsListener,
        cancellableManager: CancellableManager,
    ): LeagueInjuriesViewModel

    /**
     * The leaders screen is identified by LeagueLeadersNavigationData and reports through a
     * LeadersListener. Its subscriptions are bounded by the caller's CancellableManager.
     */
    fun createLeagueLeadersViewModel(
        leagueLeadersNavigationData: LeagueLeadersNavigationData,
        listener: LeadersListener,
        cancellableManager: CancellableManager,
        themeProvider: ThemeProvider,
    ): LeagueLeadersViewModel

    /**
     * selectedGroup and searchText are shared mutable streams. createLeaguesGroupDetailsViewModel
     * takes the same MutablePublisher<SportsItem.Group> and BehaviorSubject<String?> types, so
     * passing the same instances to both lets rows and group details observe one selection and one
     * query. null is a legal value for searchText. isDark is a plain Boolean fixed at creation,
     * whereas createShowcasedEventsViewModel takes isDark as a Flow.
     */
    fun createLeagueListItemViewModel(
        item: SportsItem,
        listener: LeagueListener?,
        selectedGroup: MutablePublisher<SportsItem.Group>,
        searchText: BehaviorSubject<String?>,
        isDark: Boolean,
    ): LeagueListItemViewModel

    /**
     * isSearching is a BehaviorSubject, which holds a current value, so the caller and the search
     * row can share one search flag. A new subscriber sees the latest value instead of waiting for
     * the next change.
     */
    fun createLeagueSearchViewModel(isSearching: BehaviorSubject<Boolean>): LeagueListItemSearchViewModel
    /**
     * index is the row's position, and isSelected is a separate stream telling that row whether it
     * is selected. The season methods below take a selectedEventIndex Publisher<Int>, so a caller
     * can derive each row's isSelected from it. For example, the row created with index 2 would
     * get true while selectedEventIndex emits 2, and false after it emits 3.
     */
    fun createLeagueSeasonDetailsItemViewModel(
        leagueSeasonEventData: LeagueSeasonEventData,
        index: Int,
        isSelected: Publisher<Boolean>,
        onEventTappedListener: OnLeagueSeasonEventTappedListener,
    ): LeagueScheduleEventViewModel

    /**
     * Receives both the raw leagueSeasonEventDataPublisher and the already built eventViewModels,
     * each a RetryablePublisher of DataState over a list. It also receives the selection streams
     * selectedEventIndex and selectedEventImageUrl, so building the rows and tracking the
     * selection are done by the caller. activeGameStatusEvent carries a SealedPlayerEventStatus,
     * unlike the SealedTeamEventStatus taken by createLeagueEventDetailsViewModel.
     */
    fun createLeagueSeasonDetailsViewModel(
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        immersiveARFeatureListener: ImmersiveARFeatureListener,
        cancellableManager: CancellableManager,
        userLocationRequestResult: Publisher<UserLocationRequestResult>,
        leagueSeasonEventDataPublisher: RetryablePublisher<DataState<List<LeagueSeasonEventData>, Throwable>>,
        eventViewModels: RetryablePublisher<DataState<List<LeagueScheduleEventViewModel>, Throwable>>,
        selectedEventIndex: Publisher<Int>,
        navigationData: LeagueSeasonDetailsNavigationData,
        selectedEventImageUrl: Publisher<String>,
        selectedTournamentStatus: RetryablePublisher<DataState<NextGenTournamentStatus, Throwable>>,
        activeGameStatusEvent: RetryablePublisher<DataState<SealedGameEventStatus.SealedPlayerEventStatus, Throwable>>,
        toolbarListener: ToolbarListener,
        analyticsContext: Publisher<AnalyticsContext>,
        immersiveARHeaderUseCase: ImmersiveARHeaderUseCase,
        autoPlayActionFactory: AutoPlayActionFactory,
        gameStatusUseCases: GameStatusUseCases,
        brand: Brand,
        pagesWithDefaultFlow: Flow<PagesWithDefaultPage>,
        onTabSelected: (Int, String) -> Unit,
        coroutineScope: CoroutineScope,
    ): LeagueSeasonDetailsViewModel

    /**
     * Takes the same selectedGroup and searchText stream types as createLeagueListItemViewModel.
     * To keep group details in step with the rows that set the selection, pass the same instances
     * to both.
     */
    fun createLeaguesGroupDetailsViewModel(
        selectedGroup: MutablePublisher<SportsItem.Group>,
        searchText: BehaviorSubject<String?>,
        listener: LeagueListener?,
        themeProvider: ThemeProvider,
    ): LeaguesGroupDetailsViewModel

    /**
     * Takes both a CancellableManager and a CoroutineScope, so the screen can hold Publisher
     * subscriptions and coroutine work, each bounded by what the caller passes. Its LeagueListener
     * is required, unlike on the row-level methods.
     */
    fun createLeaguesViewModel(
        cancellableManager: CancellableManager,
        listener: LeagueListener,
        themeProvider: ThemeProvider,
        coroutineScope: CoroutineScope,
    ): LeaguesViewModel

    /**
     * onboardingMode is a plain Boolean, so the onboarding variant of the favourites screen is
     * chosen once, at creation, and cannot be switched on the same instance.
     */
    fun createManageFavouritesViewModel(
        manageFavouritesListener: ManageFavouritesListener,
        toolbarListener: ToolbarListener,
        onboardingMode: Boolean,
        cancellableManager: CancellableManager,
        themeProvider: ThemeProvider,
        coroutineScope: CoroutineScope,
    ): ManageFavouritesViewModel

    /**
     * selectedSku is a BehaviorSubject<String?>, so the currently chosen SKU is held as a value
     * and may be null. planChangeAnalyticsListener is also nullable. changePlanPage is a plain
     * flag fixed at creation. This is the only method here that receives a NumberFormatter, along
     * with DynamicI18N and Platform.
     */
    fun createPlanSelectionViewModel(
        cancellableManager: CancellableManager,
        dynamicI18N: DynamicI18N,
        numberFormatter: NumberFormatter,
        platform: Platform,
        listener: IAPPlanSelectionListener,
        toolbarListener: ToolbarListener,
        subscriptionFilter: IAPSubscriptionFilter,
        changePlanPage: Boolean,
        selectedSku: BehaviorSubject<String?>,
        planChangeAnalyticsListener: IAPPlanChangeAnalyticsListener?,
        subscriptionDataAggregatorUseCase: SubscriptionDataAggregatorUseCase,
    ): IAPPlanSelectionViewModel

    /**
     * colorAccent and hidden are both Publishers, and the same Publisher<Color> type goes to
     * createPlayerDetailsHeaderInfoViewModel and createPlayerDetailsHeaderViewModel. One accent
     * stream can therefore be shared across the header pieces. PlayerDetailsHeaderData also
     * arrives as a stream.
     */
    fun createPlayerDetailsHeaderInfoContentViewModel(
        data: Publisher<PlayerDetailsHeaderData>,
        colorAccent: Publisher<Color>,
        hidden: Publisher<Boolean>,
    ): PlayerDetailsHeaderInfoContentViewModel

    /**
     * Built from PlayerDetailsNavigationData plus the accent stream and theme. Unlike the content
     * variant above, it takes no data or hidden publisher.
     */
    fun createPlayerDetailsHeaderInfoViewModel(
        navigationData: PlayerDetailsNavigationData,
        colorAccent: Publisher<Color>,
        themeProvider: ThemeProvider,
    ): PlayerDetailsHeaderInfoViewModel

    /**
     * Adds a CancellableManager and a PlayerDetailsHeaderListener to the navigation data, accent
     * and theme taken by the info variants.
     */
    fun createPlayerDetailsHeaderViewModel(
        navigationData: PlayerDetailsNavigationData,
        cancellableManager: CancellableManager,
        colorAccent: Publisher<Color>,
        listener: PlayerDetailsHeaderListener,
        themeProvider: ThemeProvider,
    ): PlayerDetailsHeaderViewModel

    /**
     * Follows the same shape as the other tabbed details methods: navigation data, listener,
     * ToolbarListener, theme, the (Int, String) tab callback and a CoroutineScope. It also takes a
     * CancellableManager.
     */
    fun createPlayerDetailsViewModel(
        navigationData: PlayerDetailsNavigationData,
        cancellableManager: CancellableManager,
        listener: PlayerDetailsListener,
        toolbarListener: ToolbarListener,
        themeProvider: ThemeProvider,
        onTabSelected: (Int, String) -> Unit,
        coroutineScope: CoroutineScope,
    ): PlayerDetailsViewModel

    /**
     * Argument-free, so the recommendation header's content is fixed by the implementation.
     */
    fun createRecommendationHeader(): RecommendationHeaderListItemViewModel
    /**
     * Identifies the team by leagueDatacrunchId and teamDatacrunchId strings, an Int competitorId
     * and the Sport. All are plain values, so which roster is shown is fixed when the view model
     * is created. It returns the same StatisticsViewModel type as
     * createAdvancedStatisticsViewModel.
     */
    fun createRosterViewModel(statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration>, sportType: Sport, leagueDatacrunchId: String, teamDatacrunchId: String, competitorId: Int, statisticsListener: StatisticsListener, themeProvider: ThemeProvider): StatisticsViewModel

    /**
     * Takes the same eventViewModels, activeGameStatusEvent and selectedEventIndex stream types as
     * createLeagueSeasonDetailsViewModel. Passing the same instances to both keeps the event view
     * and the details screen on one list and one selection.
     */
    fun createScheduleLeagueSeasonEventViewModel(
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        eventViewModels: RetryablePublisher<DataState<List<LeagueScheduleEventViewModel>, Throwable>>,
        activeGameStatusEvent: RetryablePublisher<DataState<SealedGameEventStatus.SealedPlayerEventStatus, Throwable>>,
        cancellableManager: CancellableManager,
        userLocationRequestResult: Publisher<UserLocationRequestResult>,
        selectedEventIndex: Publisher<Int>,
    ): LeagueSeasonEventViewModel

    /**
     * showcasedEvent and isDark are fixed at creation, while action is a
     * Publisher<ViewModelAction>, so the item's action is supplied by the caller as a stream.
     */
    fun createShowcasedEventItemViewModel(
        showcasedEvent: ShowcasedEvent,
        isDark: Boolean,
        action: Publisher<ViewModelAction>,
    ): ShowcasedEventItemViewModel

    /**
     * isDark is a kotlinx Flow here, whereas createShowcasedEventItemViewModel and
     * createLeagueListItemViewModel take it as a plain Boolean. The showcased events container can
     * therefore follow theme changes, while each item receives a fixed value.
     */
    fun createShowcasedEventsViewModel(listener: LeagueListener?, isDark: Flow<Boolean>): ShowcasedEventsViewModel
    /**
     * All three inputs are already Strings, so any number formatting or ranking text is produced
     * before this call.
     */
    fun createStatViewModel(label: String, value: String, ranking: String): StatViewModel
    /**
     * Built from the team's navigation data and the theme provider only, with no listener or
     * stream.
     */
    fun createTeamDetailsHeaderViewModel(
        teamDetailsNavigationData: TeamDetailsNavigationData,
        themeProvider: ThemeProvider,
    ): TeamDetailsHeaderViewModel

    /**
     * Unlike the other tabbed details methods, the toolbar listener here is a
     * TeamDetailsToolbarListener rather than a ToolbarListener. It otherwise takes the same
     * analytics Publisher, theme, (Int, String) tab callback and CoroutineScope.
     */
    fun createTeamDetailsViewModel(
        navigationData: TeamDetailsNavigationData,
        toolbarListener: TeamDetailsToolbarListener,
        analyticsContext: Publisher<AnalyticsContext>,
        themeProvider: ThemeProvider,
        onTabSelected: (Int, String) -> Unit,
        coroutineScope: CoroutineScope,
    ): TeamDetailsViewModel

    /**
     * Has the same parameter types and return type as createTransactionsViewModel, so only the
     * choice of method tells the two sections apart. The compiler cannot catch a call to the wrong
     * one.
     */
    fun createTeamInjuriesViewModel(
        navigationData: TeamSectionsNavigationData,
        teamDetailsListener: TeamDetailsListener,
    ): SectionsViewModel

    /**
     * onUserLocationPermissionRequested is a Publisher<Boolean>, the same type taken by
     * createLeagueEventDetailsViewModel and createWidgetsViewModel. The scoreboard also receives a
     * PlaybackAuthenticationListener besides its ScoreboardListener.
     */
    fun createTeamScoreboardViewModel(
        navigationData: TeamSectionsNavigationData,
        listener: ScoreboardListener,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        cancellableManager: CancellableManager,
        themeProvider: ThemeProvider,
    ): TeamScoreboardViewModel

    /**
     * Identical in parameter types and return type to createTeamInjuriesViewModel. Both yield a
     * SectionsViewModel from TeamSectionsNavigationData and a TeamDetailsListener.
     */
    fun createTransactionsViewModel(
        navigationData: TeamSectionsNavigationData,
        teamDetailsListener: TeamDetailsListener,
    ): SectionsViewModel

    /**
     * analyticsContext is a MutablePublisher here, while the details methods take a read-only
     * Publisher<AnalyticsContext>. Callers must pass a mutable instance.
     */
    fun createWidgetsViewModel(
        navigationData: WidgetsNavigationData,
        listener: WidgetsListener,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        analyticsContext: MutablePublisher<AnalyticsContext>,
        themeProvider: ThemeProvider,
    ): WidgetsViewModel

    // region Players ------------------------------------------------------------------------------

    /**
     * The shared part of a player (errors, calls to action, score indicator, interruption toast).
     * trickplayProgressVisible collapses the interruption toast; forceHiddenScoreIndicator hides
     * the score indicator; showDialedAnglesButtonStateAction is the player's extra view.
     */
    fun createSharedPlayerViewModel(
        cancellableManager: CancellableManager,
        listener: SharedPlayerListener,
        mergedErrors: Publisher<Throwable>,
        playbackState: MutablePublisher<VideoPlayerPlaybackState>,
        trickplayProgressVisible: Publisher<Boolean>,
        phoneNetworkPermissionState: MutablePublisher<PermissionState>,
        combinedVideoTracker: Publisher<List<VideoTracker.Value>>,
        isVisible: MutablePublisher<Boolean>,
        gameStatusNavigationData: GameStatusNavigationData,
        sportType: Sport?,
        controlsHidden: Publisher<Boolean>,
        orientation: Publisher<Orientation>,
        forceHiddenScoreIndicator: Publisher<Boolean> = false.just(),
        immersivePlayerType: EventVideoInfo.ImmersiveType,
        showDialedAnglesButtonStateAction: Publisher<Boolean> = false.just(),
    ): SharedPlayerViewModel

    /**
     * Both forceHidden and isExtraView have no defaults here, unlike the matching parameters of
     * createSharedPlayerViewModel, so every caller must supply them. gameStatusEvent is a
     * DataState of GameStatusEvent or Throwable. leagueCode, sportType (nullable) and
     * immersiveType are plain values fixed at creation. The CancellableManager argument is the one
     * named scoreIndicatorPublisher.
     */
    fun createScoreIndicator(
        gameStatusEvent: Publisher<DataState<GameStatusEvent, Throwable>>,
        leagueCode: String,
        controlsOverlayHiddenPublisher: Publisher<Boolean>,
        sportType: Sport?,
        orientationPublisher: Publisher<Orientation>,
        scoreIndicatorPublisher: CancellableManager,
        forceHidden: Publisher<Boolean>,
        immersiveType: EventVideoInfo.ImmersiveType,
        isExtraView: Publisher<Boolean>,
    ): ScoreIndicatorViewModel

    /**
     * Both the team and its result arrive as Publishers, so a single team view can follow score
     * changes without being recreated.
     */
    fun createScoreIndicatorTeam(
        team: Publisher<TeamEntity>,
        result: Publisher<TeamResult>,
    ): ScoreIndicatorTeamViewModel

    /**
     * Visibility is driven by two separate Boolean streams, isHiddenPublisher and
     * tutorialShownPublisher, and the toast's text also arrives as a Publisher<String>.
     */
    fun createInterruptionToast(
        viewText: Publisher<String>,
        listener: InterruptionToastViewModelListener,
        isHiddenPublisher: Publisher<Boolean>,
        tutorialShownPublisher: Publisher<Boolean>,
        cancellableManager: CancellableManager,
    ): InterruptionToastViewModel

    /** The multiview (immersive) player; the controller is its listener, game status listener and theme. */
    fun createImmersivePlayerViewModel(
        navigationData: ImmersivePlayerNavigationData,
        cancellableManager: CancellableManager,
        listener: ImmersiveVideoPlayerViewModelListener,
        gameStatusListener: GameStatusListener,
        isVisible: MutablePublisher<Boolean>,
        themeProvider: ThemeProvider,
    ): ImmersiveVideoPlayerViewModel

    /**
     * listPlayerData is a DataState over the camera metadata list, so an empty list, a loaded list
     * and a Throwable all come through the same stream. preventVideoCapture is a plain Boolean
     * fixed at creation.
     */
    fun createMultiViews(
        listPlayerData: Publisher<DataState<List<MultiViewVideoMetadata.CameraMetadata>, Throwable>>,
        controlsOverlayHidden: Publisher<Boolean>,
        orientation: Publisher<Orientation>,
        cancellableManager: CancellableManager,
        preventVideoCapture: Boolean,
    ): MultiViewsViewModel

    /**
     * Visibility and orientation are read-only Publishers here, while the immersive player itself
     * takes isVisible as a MutablePublisher.
     */
    fun createMultiviewDrawer(
        cancellableManager: CancellableManager,
        isVisible: Publisher<Boolean>,
        orientation: Publisher<Orientation>,
    ): MultiViewDrawerViewModel

    /**
     * league is nullable, so a header can be created without a league. logoType is a fixed value
     * chosen at creation.
     */
    fun createImmersiveVideoPlayerHeaderViewModel(
        league: TeamEntity.League?,
        hidden: Publisher<Boolean>,
        logoType: LogoType,
    ): ImmersiveVideoPlayerHeaderViewModel

    /** The time slice (FD) player; the controller is its listener. */
    fun createTimeSliceVideoPlayerViewModel(
        navigationData: TimeSlicePlayerNavigationData,
        cancellableManager: CancellableManager,
        listener: TimeSliceVideoPlayerViewModelListener,
        isVisible: MutablePublisher<Boolean>,
    ): TimeSliceVideoPlayerViewModel

    /** isVod hides the camera-group step, isSingleView the multiview step. */
    fun createTimeSliceOnboardingViewModel(
        playbackState: Publisher<Boolean>,
        hasPermanentError: Publisher<Boolean>,
        isImmersiveProxyVisible: Publisher<Boolean>,
        isVod: Boolean,
        isSingleView: Boolean,
        listener: TimeSliceOnboardingListener,
    ): TimeSliceOnboardingViewModel

    /** streamAccessValues is the stream's title. */
    fun createVideoTimeSlicePlayerControls(
        isLive: PlayerMetadata,
        listener: TimeSliceVideoPlayerListener,
        controlsHidden: Publisher<Boolean>,
        onboardingVisible: Publisher<Boolean>,
        cancellableManager: CancellableManager,
        videoPlayerTimerControls: VideoPlayerTimerControls,
        streamAccessValues: Publisher<String>,
        videoPlayer: VideoPlayer,
        onboardingCameraFirstAngleVisible: Publisher<Boolean>,
        timeSliceOnboardingAvailable: Publisher<Boolean>,
        combinedVideoTracker: Publisher<List<VideoTracker.Value>>,
    ): TimeSlicePlayerControlsViewModel

    /** isVod hides the camera groups. */
    fun createCameraGrouping(
        sharedStreamData: Publisher<FDCameraGroupInfo>,
        tutorialVisible: Publisher<Boolean>,
        cancellableManager: CancellableManager,
        isVod: Boolean,
        sportType: Sport?,
        videoPlayer: VideoPlayer,
        playerAnalyticsUseCase: PlayerAnalyticsUseCase,
        timeSliceVideoTracker: Publisher<VideoTracker.Value>,
    ): TimeSliceCameraGroupingViewModel

    /**
     * timeSliceRefreshable is a DataState of the VideosMetadata of
     * TimeSlicePlaybackAuthenticationUseCase or a Throwable, so the debug view receives loading,
     * success and failure through one stream, alongside the same navigation data the time slice
     * player uses.
     */
    fun createTimeSliceDebugViewModel(
        navigationData: TimeSlicePlayerNavigationData,
        timeSliceRefreshable: Publisher<DataState<TimeSlicePlaybackAuthenticationUseCase.VideosMetadata, Throwable>>,
    ): TimeSliceDebugViewModel

    // endregion -----------------------------------------------------------------------------------
}
