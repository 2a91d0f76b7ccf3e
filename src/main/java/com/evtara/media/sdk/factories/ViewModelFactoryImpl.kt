/*
 * Builds the view models behind league, team, player, statistics, purchase, survey and video
 * player screens. Each create method combines the caller's per-screen inputs (navigation data,
 * listeners, publishers, cancellable managers, coroutine scopes, flags) with long-lived
 * dependencies held here, and returns a new implementation object; nothing is cached between
 * calls. Dependencies arrive in two ways. Constructor parameters are filled by Koin when it builds
 * the single instance, while the player-related services are looked up lazily through inject() and
 * resolved only when a method first reads them. Many view models receive this factory itself as a
 * constructor argument, so they can ask the same instance for further view models. The class holds
 * only read-only references, so the create methods need no particular call order.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateProvider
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
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.streams.PublisherWatcher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.AdInsertionUseCase
import com.evtara.media.sdk.usecase.AdvancedStatisticsUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.IapPlanTabsUseCase
import com.evtara.media.sdk.usecase.IapPlansUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase
import com.evtara.media.sdk.usecase.LeagueInjuriesUseCase
import com.evtara.media.sdk.usecase.LeagueLeadersUseCase
import com.evtara.media.sdk.usecase.LeagueListItemUseCase
import com.evtara.media.sdk.usecase.LeaguesUseCase
import com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase
import com.evtara.media.sdk.usecase.PlayerDetailsHeaderData
import com.evtara.media.sdk.usecase.PlayerDetailsHeaderUseCase
import com.evtara.media.sdk.usecase.RosterUseCase
import com.evtara.media.sdk.usecase.ScoreboardViewModelFactory
import com.evtara.media.sdk.usecase.SectionsUseCase
import com.evtara.media.sdk.usecase.ShowcasedEventUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.usecase.TeamUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.WidgetsUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyUseCase
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyViewData
import com.evtara.media.sdk.usecase.favourites.FavouriteFloatingPanelUseCase
import com.evtara.media.sdk.usecase.favourites.FavouriteLeaguesTabsUseCase
import com.evtara.media.sdk.usecase.favourites.FavouriteOptionsGridUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.iap.BuyIAPProductUseCase
import com.evtara.media.sdk.usecase.iap.RestorePurchaseUseCase
import com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase
import com.evtara.media.sdk.usecase.teamscoreboard.TeamScoreboardUseCase
import com.evtara.media.sdk.usecase.viewdata.AdInsertion
import com.evtara.media.sdk.usecase.viewdata.IapPlanSelectionFooterViewData
import com.evtara.media.sdk.usecase.viewdata.ImmersiveARHeaderViewData
import com.evtara.media.sdk.viewmodel.ar.ImmersiveARHeaderViewModel
import com.evtara.media.sdk.viewmodel.ar.ImmersiveARHeaderViewModelImpl
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.components.EmptyViewData
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.eventdetails.EventDetailsViewModelFactory
import com.evtara.media.sdk.viewmodel.eventdetails.EventTemplates
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueDetailsNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.TeamDetailsNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.impl.LeagueEventDetailsViewModelImpl
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesListener
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesViewModel
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesViewModelImpl
import com.evtara.media.sdk.viewmodel.gamestatus.GameStatusListener
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeAnalyticsListener
import com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeHeaderViewModel
import com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeHeaderViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModelFactory
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ChangePlanHeaderViewData
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionFooterViewModel
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionFooterViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionListener
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModel
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModelImpl
import com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModel
import com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModelImpl
import com.evtara.media.sdk.viewmodel.leagues.EmptySearchListItemViewModelImpl
import com.evtara.media.sdk.viewmodel.leagues.FavouritesDividerListItemViewModelImpl
import com.evtara.media.sdk.viewmodel.leagues.FavouritesHeaderListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.FavouritesHeaderListItemViewModelImpl
import com.evtara.media.sdk.viewmodel.leagues.LeadersListener
import com.evtara.media.sdk.viewmodel.leagues.LeagueAdListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueAdListItemViewModelImpl
import com.evtara.media.sdk.viewmodel.leagues.LeagueEventDetailsListener
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersNavigationData
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersViewModelImpl
import com.evtara.media.sdk.viewmodel.leagues.LeagueListItemSearchViewModelImpl
import com.evtara.media.sdk.viewmodel.leagues.LeagueListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueListItemViewModelImpl
import com.evtara.media.sdk.viewmodel.leagues.LeagueListener
import com.evtara.media.sdk.viewmodel.leagues.LeagueSectionsNavigationData
import com.evtara.media.sdk.viewmodel.leagues.LeaguesGroupDetailsViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeaguesGroupDetailsViewModelImpl
import com.evtara.media.sdk.viewmodel.leagues.LeaguesViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeaguesViewModelImpl
import com.evtara.media.sdk.viewmodel.leagues.RecommendationHeaderListItemViewModelImpl
import com.evtara.media.sdk.viewmodel.leagues.ShowcasedEventItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.ShowcasedEventItemViewModelImpl
import com.evtara.media.sdk.viewmodel.leagues.ShowcasedEventsViewModel
import com.evtara.media.sdk.viewmodel.leagues.ShowcasedEventsViewModelImpl
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueScheduleEventViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonDetailsNavigationData
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonDetailsViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonDetailsViewModelImpl
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonEventData
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonEventViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonEventViewModelImpl
import com.evtara.media.sdk.viewmodel.leagueseasondetails.OnLeagueSeasonEventTappedListener
import com.evtara.media.sdk.viewmodel.leagueseasondetails.ScheduleLeagueSeasonEventViewModelFactory
import com.evtara.media.sdk.viewmodel.player.ar.ImmersiveARFeatureListener
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderInfoContentViewModel
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderInfoContentViewModelImpl
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderInfoViewModel
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderInfoViewModelImpl
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderListener
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderViewModel
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderViewModelImpl
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsListener
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsNavigationData
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsViewModel
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsViewModelImpl
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.evtara.media.sdk.viewmodel.statistics.StatisticsListener
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModel
import com.evtara.media.sdk.viewmodel.statistics.advancedstatistics.AdvancedStatisticsNavigationData
import com.evtara.media.sdk.viewmodel.statistics.advancedstatistics.AdvancedStatisticsViewModelImpl
import com.evtara.media.sdk.viewmodel.statistics.roster.impl.RosterViewModelImpl
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory
import com.evtara.media.sdk.viewmodel.survey.SurveyDialogListener
import com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModel
import com.evtara.media.sdk.viewmodel.survey.app.AppSurveyDialogViewModelImpl
import com.evtara.media.sdk.viewmodel.teamdetails.LeagueDetailsViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.LeagueDetailsViewModelImpl
import com.evtara.media.sdk.viewmodel.teamdetails.SectionsViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.StatViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.StatViewModelImpl
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsHeaderViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsHeaderViewModelImpl
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsListener
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsToolbarListener
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsViewModelImpl
import com.evtara.media.sdk.viewmodel.teamdetails.TeamPlayerSectionsViewModelImpl
import com.evtara.media.sdk.viewmodel.teamdetails.TeamSectionsNavigationData
import com.evtara.media.sdk.viewmodel.teamscoreboard.TeamScoreboardViewModel
import com.evtara.media.sdk.viewmodel.teamscoreboard.TeamScoreboardViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelImpl
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.evtara.media.sdk.bootstrap.Component
import com.evtara.media.sdk.datasource.UserLocationDataSource
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.domain.player.MultiViewVideoMetadata
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.ImmersivePlayerUseCase
import com.evtara.media.sdk.usecase.player.ImmersivePlayerPropertiesUseCase
import com.evtara.media.sdk.usecase.player.PlayerAnalyticsUseCase
import com.evtara.media.sdk.usecase.player.PlayerAuthorizationUseCase
import com.evtara.media.sdk.usecase.player.PlayerErrorUseCase
import com.evtara.media.sdk.usecase.player.PlayerRetryUseCase
import com.evtara.media.sdk.usecase.player.VideoPlayerPreferencesUseCase
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.player.common.InterruptionToastViewModel
import com.evtara.media.sdk.viewmodel.player.common.InterruptionToastViewModelImpl
import com.evtara.media.sdk.viewmodel.player.common.InterruptionToastViewModelListener
import com.evtara.media.sdk.viewmodel.player.common.SharedPlayerListener
import com.evtara.media.sdk.viewmodel.player.common.SharedPlayerViewModel
import com.evtara.media.sdk.viewmodel.player.common.SharedPlayerViewModelImpl
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.evtara.media.sdk.viewmodel.player.common.VideoTracker
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerNavigationData
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerHeaderViewModel
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerHeaderViewModelImpl
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModelImpl
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModelListener
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewDrawerViewModel
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewDrawerViewModelImpl
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewsViewModel
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewsViewModelImpl
import com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorTeamViewModel
import com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorTeamViewModelImpl
import com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorViewModel
import com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorViewModelImpl
import com.evtara.media.um.usecase.FeatureUseCase
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.russhwolf.settings.ObservableSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import com.evtara.media.sdk.model.zaldenex.FDCameraGroupInfo
import com.evtara.media.sdk.usecase.TimeSlicePlaybackAuthenticationUseCase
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
import com.evtara.media.sdk.usecase.TimeSliceOnboardingUseCase
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceDebugViewModelImpl
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerControlsViewModelImpl
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceVideoPlayerViewModelImpl
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.TimeSliceCameraGroupingViewModelImpl
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.impl.TimeSliceOnboardingViewModelImpl
import com.evtara.media.sdk.viewmodel.survey.ImmersiveSurveyDialogViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class ViewModelFactoryImpl(
    private val i18N: I18N,
    private val platform: Platform,
    private val timerFactory: TimerFactory,
    private val configurationUseCase: ConfigurationUseCase,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val adInsertionUseCase: AdInsertionUseCase,
    private val errorUseCase: ErrorUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val dateProvider: DateProvider,
    private val favouriteLeaguesTabsUseCase: FavouriteLeaguesTabsUseCase,
    private val favouriteOptionsGridUseCase: FavouriteOptionsGridUseCase,
    private val widgetsUseCase: WidgetsUseCase,
    private val favouritesUseCase: FavouritesUseCase,
    private val favouritesFloatingPanelUseCase: FavouriteFloatingPanelUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val statsUseCase: StatsUseCase,
    private val brand: Brand,
    private val leagueListItemUseCase: LeagueListItemUseCase,
    private val leaguesUseCase: LeaguesUseCase,
    private val showcasedEventUseCase: ShowcasedEventUseCase,
    private val statsTableFactory: StatsTableFactory,
    private val advancedStatisticsUseCase: AdvancedStatisticsUseCase,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val backgroundDispatchQueue: TrikotDispatchQueue,
    private val leagueInjuriesUseCase: LeagueInjuriesUseCase,
    @Named("teamInjuriesUseCase") private val teamInjuriesUseCase: SectionsUseCase,
    @Named("transactionsUseCase") private val transactionsUseCase: SectionsUseCase,
    private val playerDetailsHeaderUseCase: PlayerDetailsHeaderUseCase,
    private val rosterUseCase: RosterUseCase,
    private val teamScoreboardUseCase: TeamScoreboardUseCase,
    private val scoreboardViewModelFactory: ScoreboardViewModelFactory,
    private val leagueLeadersUseCase: LeagueLeadersUseCase,
    private val topAppBarContentFactory: TopAppBarContentFactory,
    private val emptyViewModelFactory: EmptyViewModelFactory,
    private val scheduleLeagueSeasonWidgetViewModelFactory: ScheduleLeagueSeasonEventViewModelFactory,
    private val manageFavouritesOnboardingUseCase: ManageFavouritesOnboardingUseCase,
    private val plansUseCase: IapPlansUseCase,
    private val planTabsUseCase: IapPlanTabsUseCase,
    private val buyIAPProductUseCase: BuyIAPProductUseCase,
    private val restorePurchaseUseCase: RestorePurchaseUseCase,
    private val separatorFactory: PlanListItemSeparatorViewModelFactory,
    private val eventDetailsViewModelFactory: EventDetailsViewModelFactory,
    private val emailConfirmationStatusUseCase: UmEmailConfirmationStatusUseCase,
    private val tokenUseCase: TokenUseCase,
    private val publisherWatcher: PublisherWatcher,
    private val teamUseCase: TeamUseCase,
    private val appSurveyUseCase: AppSurveyUseCase,
    private val permissionService: PermissionService
) : ViewModelFactory, KoinComponent {
    // The players' use cases and services, resolved from Koin when a player is first created
    // (KoinMeta's constructor for this factory has none of them).
    private val playerErrorUseCase: PlayerErrorUseCase by inject()
    // Like the other inject() properties here, this lookup runs on first read, not when Koin
    // builds the factory. If no definition exists, the failure shows up inside the first create
    // method that reads it. For this property, createSharedPlayerViewModel is the only reader.
    private val playerRetryUseCase: PlayerRetryUseCase by inject()
    // Read by the shared, immersive, multi-view, time-slice player and time-slice controls
    // builders. createCameraGrouping does not touch it, because its own parameter of the same name
    // shadows this property and the caller's instance is forwarded instead.
    private val playerAnalyticsUseCase: PlayerAnalyticsUseCase by inject()
    // Read by the shared, immersive and time-slice player builders. The first of these calls
    // triggers the Koin lookup, and the cached value is reused afterwards.
    private val playerAuthorizationUseCase: PlayerAuthorizationUseCase by inject()
    // Read by the immersive player and time-slice player builders, and also by
    // createImmersiveSurveyDialogViewModel. So opening that survey dialog resolves this lookup
    // even when no player has been built yet.
    private val immersivePlayerUseCase: ImmersivePlayerUseCase by inject()
    // Read by the immersive player, multi-view and time-slice player builders.
    private val immersivePlayerPropertiesUseCase: ImmersivePlayerPropertiesUseCase by inject()
    // Read by the score indicator, immersive player and time-slice controls builders.
    private val videoPlayerPreferencesUseCase: VideoPlayerPreferencesUseCase by inject()
    // Forwarded to the immersive, multi-view and time-slice player builders. Its
    // currentEnvironment is also read directly by createScoreIndicator,
    // createVideoTimeSlicePlayerControls and createTimeSliceDebugViewModel, each time one of those
    // methods runs.
    private val environmentUseCase: EnvironmentUseCase by inject()
    // Read by the shared, immersive and time-slice player builders.
    private val featureUseCase: FeatureUseCase by inject()
    // Used only by createSharedPlayerViewModel. createLeagueEventDetailsViewModel and
    // createLeagueSeasonDetailsViewModel each take a parameter with this name, which shadows the
    // property inside those methods.
    private val gameStatusUseCases: GameStatusUseCases by inject()
    // Used only by createImmersivePlayerViewModel. createLeagueEventDetailsViewModel forwards its
    // own parameter of the same name instead.
    private val teamGameViewModelFactory: TeamGameViewModelFactory by inject()
    // Passed under the name playbackAuthenticationUseCase into the time-slice player view model,
    // its only consumer here.
    private val timeSlicePlaybackAuthenticationUseCase: TimeSlicePlaybackAuthenticationUseCase by inject()
    // Shared by the time-slice player and time-slice onboarding builders, so both receive the same
    // resolved instance from this factory.
    private val timeSliceOnboardingUseCase: TimeSliceOnboardingUseCase by inject()
    // Read by the shared, immersive and time-slice player builders.
    private val userLocationDataSource: UserLocationDataSource by inject()
    // Only createSharedPlayerViewModel reads these settings.
    private val settings: ObservableSettings by inject()
    // The named qualifier picks the connectivity publisher registered under
    // Component.PUBLISHER_CONNECTIVITY_STATE rather than any other Publisher<ConnectivityState>.
    // Since the lazy value is cached after the first read, the shared, immersive and time-slice
    // players built by this factory all receive the same publisher object.
    private val connectivityStatePublisher: Publisher<ConnectivityState> by inject(named(Component.PUBLISHER_CONNECTIVITY_STATE))

    // Needs only translations. Each call returns a new instance, so two result lists never share
    // one item view model.
    override fun createEmptySearchResult(): EmptySearchListItemViewModelImpl {
        return EmptySearchListItemViewModelImpl(i18N)
    }

    // Like the other header and divider builders, this one needs only i18N and allocates a fresh
    // object per call.
    override fun createFavouritesDividerListItemViewModel(): FavouritesDividerListItemViewModelImpl {
        return FavouritesDividerListItemViewModelImpl(
            i18N
        )
    }

    // The caller's isSearching subject is passed as the same object reference, so the search item
    // and the screen that created it both hold one subject rather than separate copies.
    override fun createLeagueSearchViewModel(
        isSearching: BehaviorSubject<Boolean>
    ): LeagueListItemSearchViewModelImpl {
        return LeagueListItemSearchViewModelImpl(
            i18N,
            isSearching
        )
    }

    // Translation-only header item, built fresh on every call like the other list decorations
    // above.
    override fun createRecommendationHeader(): RecommendationHeaderListItemViewModelImpl {
        return RecommendationHeaderListItemViewModelImpl(i18N)
    }

    // The caller supplies the screen-specific pieces: navigation data, listener, resolved table
    // configurations and theme. The factory contributes nine held dependencies, including the
    // background dispatch queue and publisher watcher.
    override fun createAdvancedStatisticsViewModel(
        advancedStatisticsNavigationData: AdvancedStatisticsNavigationData,
        statisticsListener: StatisticsListener,
        statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration>,
        themeProvider: ThemeProvider
    ): StatisticsViewModel {
        // Named arguments keep this call correct if the constructor's parameter order changes.
        // That matters here because several parameters share use-case-like roles and would be easy
        // to misplace positionally.
        return AdvancedStatisticsViewModelImpl(
            advancedStatisticsNavigationData = advancedStatisticsNavigationData,
            statsTableFactory = statsTableFactory,
            emptyViewModelFactory = emptyViewModelFactory,
            advancedStatisticsUseCase = advancedStatisticsUseCase,
            genericTeamGameStatusUseCase = genericTeamGameStatusUseCase,
            statsUseCase = statsUseCase,
            analyticsUseCase = analyticsUseCase,
            statisticsListener = statisticsListener,
            errorUseCase = errorUseCase,
            backgroundDispatchQueue = backgroundDispatchQueue,
            brand = brand,
            i18N = i18N,
            statisticsTableResolvedConfigurations = statisticsTableResolvedConfigurations,
            themeProvider = themeProvider,
            publisherWatcher = publisherWatcher
        )
    }

    // An expression body returning the dialog directly. It is one of the few non-player builders
    // that reads a lazily injected property (immersivePlayerUseCase), so the first immersive
    // survey dialog resolves that Koin lookup.
    override fun createImmersiveSurveyDialogViewModel(
        listener: SurveyDialogListener,
        analyticsContext: AnalyticsContext
    ): SurveyDialogViewModel = ImmersiveSurveyDialogViewModelImpl(
        i18N = i18N,
        immersivePlayerUseCase = immersivePlayerUseCase,
        configurationUseCase = configurationUseCase,
        listener = listener,
        analyticsUseCase = analyticsUseCase,
        analyticsContext = analyticsContext,
    )

    // Unlike the immersive survey, this dialog gets its content from the caller as
    // AppSurveyViewData and uses the app survey use case. Both survey builders return the same
    // SurveyDialogViewModel interface, so screens can host either one.
    override fun createAppSurveyDialogViewModel(
        viewData: AppSurveyViewData,
        listener: SurveyDialogListener,
        analyticsContext: AnalyticsContext
    ): SurveyDialogViewModel {
        // Named arguments are used so that viewData, listener and the use cases cannot be swapped
        // by a constructor reorder.
        return AppSurveyDialogViewModelImpl(
            viewData = viewData,
            i18N = i18N,
            appSurveyUseCase = appSurveyUseCase,
            analyticsUseCase = analyticsUseCase,
            listener = listener
        )
    }

    // Wraps only the caller's publisher. No factory dependency is involved, so the header's
    // content depends entirely on what the caller emits.
    override fun createChangePlanHeaderViewModel(
        viewData: Publisher<ChangePlanHeaderViewData>
    ): IAPPlanChangeHeaderViewModel {
        return IAPPlanChangeHeaderViewModelImpl(viewData)
    }

    // Same shape as the change-plan header: the footer view model is built solely from the
    // caller's view data publisher.
    override fun createIapPlanSelectionFooter(
        viewData: Publisher<IapPlanSelectionFooterViewData>
    ): IAPPlanSelectionFooterViewModel {
        return IAPPlanSelectionFooterViewModelImpl(viewData)
    }

    // A pure pass-through of four caller values. The two Boolean publishers are kept apart by
    // named arguments, because passing them positionally in the wrong order would still compile.
    override fun createImmersiveARHeaderViewModel(
        viewData: Publisher<ImmersiveARHeaderViewData>,
        logoImageResources: ZenvaZoImageResources,
        isAREventHidden: Publisher<Boolean>,
        isWatchButtonHidden: Publisher<Boolean>
    ): ImmersiveARHeaderViewModel {
        return ImmersiveARHeaderViewModelImpl(
            viewData = viewData,
            logoImageResources = logoImageResources,
            isAREventHidden = isAREventHidden,
            isWatchButtonHidden = isWatchButtonHidden
        )
    }

    // Only tagOverride and slotName are taken from the AdInsertion and given to the item, together
    // with translations.
    override fun createLeagueAdListItemViewModel(adInsertion: AdInsertion): LeagueAdListItemViewModel {
        return LeagueAdListItemViewModelImpl(
            i18N,
            adInsertion.tagOverride,
            adInsertion.slotName
        )
    }

    // Built from the caller's navigation data, listener, analytics publisher, tab callback and
    // scope, plus the shared top app bar factory and configuration use case. onTabSelected
    // receives an Int and a String whenever the view model invokes it.
    override fun createLeagueDetailsViewModel(
        navigationData: LeagueDetailsNavigationData,
        toolbarListener: ToolbarListener,
        analyticsContext: Publisher<AnalyticsContext>,
        themeProvider: ThemeProvider,
        onTabSelected: (Int, String) -> Unit,
        coroutineScope: CoroutineScope
    ): LeagueDetailsViewModel {
        // Arguments are positional, so their order must match the constructor exactly. A reorder
        // there that keeps types compatible would compile and silently misroute values.
        return LeagueDetailsViewModelImpl(
            navigationData,
            toolbarListener,
            analyticsContext,
            topAppBarContentFactory,
            configurationUseCase,
            onTabSelected,
            coroutineScope
        )
    }

    // Many parameters here share names with constructor properties: brand, i18N, errorUseCase,
    // analyticsUseCase, configurationUseCase, gameStatusUseCases, teamGameViewModelFactory and
    // eventDetailsViewModelFactory. Inside this method those names refer to the caller's objects,
    // so those are what the view model receives. The only values contributed by the factory are
    // this itself and topAppBarContentFactory.
    override fun createLeagueEventDetailsViewModel(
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
        onUserLocationPermissionRequested: Publisher<Boolean>
    ): LeagueEventDetailsViewModel {
        // The positional order differs from the parameter list. For example,
        // isHighlightsTabVisible is passed near the end next to gameStatusHeaderUseCase, and this
        // comes right after eventDetailsViewModelFactory. isHighlightsTabVisible and
        // onUserLocationPermissionRequested are both Publisher<Boolean>, so exchanging their
        // positions would compile and mix up the two flags.
        return LeagueEventDetailsViewModelImpl(
            navigationData,
            listener,
            cancellableManager,
            gameStatusUseCases,
            brand,
            i18N,
            teamGameViewModelFactory,
            gameStatusEvent,
            errorUseCase,
            analyticsUseCase,
            configurationUseCase,
            playbackAuthenticationListener,
            autoPlayActionFactory,
            userLocationRequestResult,
            gameStatusListener,
            toolbarListener,
            analyticsContext,
            eventDetailsViewModelFactory,
            this,
            immersiveARHeaderUseCase,
            themeProvider,
            onTabSelected,
            topAppBarContentFactory,
            pagesWithDefaultFlow,
            coroutineScope,
            isHighlightsTabVisible,
            gameStatusHeaderUseCase,
            onUserLocationPermissionRequested
        )
    }

    // The nullable listener is forwarded as-is. A null here gives a header with no listener, and
    // nothing in this method substitutes a default.
    override fun createLeagueFavouritesHeaderListItemViewModel(listener: LeagueListener?): FavouritesHeaderListItemViewModel {
        return FavouritesHeaderListItemViewModelImpl(listener, i18N)
    }

    // Uses the dedicated league injuries use case, unlike the team injuries builder, which goes
    // through the generic SectionsUseCase binding.
    override fun createLeagueInjuriesViewModel(
        navigationData: LeagueSectionsNavigationData,
        teamDetailsListener: TeamDetailsListener,
        cancellableManager: CancellableManager
    ): LeagueInjuriesViewModel {
        // The fixed string "league injuries" sits in the position where the team section builders
        // pass "injuries" or "transactions". Changing it changes only what this screen hands to
        // the view model, not the other screens.
        return LeagueInjuriesViewModelImpl(
            navigationData,
            i18N,
            errorUseCase,
            analyticsUseCase,
            leagueInjuriesUseCase,
            configurationUseCase,
            emptyViewModelFactory,
            "league injuries",
            teamDetailsListener,
            cancellableManager
        )
    }

    // The listener and cancellable manager come from the caller, so the leaders view model's
    // subscriptions are tied to the caller's lifetime rather than the factory's.
    override fun createLeagueLeadersViewModel(
        leagueLeadersNavigationData: LeagueLeadersNavigationData,
        listener: LeadersListener,
        cancellableManager: CancellableManager,
        themeProvider: ThemeProvider,
    ): LeagueLeadersViewModel {
        // Positional order here puts the navigation data fourth, after three factory dependencies.
        // Keep it in step with the constructor if either side changes.
        return LeagueLeadersViewModelImpl(
            i18N,
            errorUseCase,
            analyticsUseCase,
            leagueLeadersNavigationData,
            configurationUseCase,
            leagueLeadersUseCase,
            listener,
            cancellableManager,
            themeProvider
        )
    }

    // isDark is a plain Boolean fixed when the item is created. This contrasts with
    // createShowcasedEventsViewModel, which receives a Flow<Boolean> that can change later.
    // selectedGroup and searchText are shared objects owned by the caller.
    override fun createLeagueListItemViewModel(item: SportsItem, listener: LeagueListener?,
                                               selectedGroup: MutablePublisher<SportsItem.Group>,
                                               searchText: BehaviorSubject<String?>,
                                               isDark: Boolean): LeagueListItemViewModel {
        // Only leagueListItemUseCase comes from the factory. Everything else is per-item input
        // from the caller.
        return LeagueListItemViewModelImpl(
            item,
            listener,
            leagueListItemUseCase,
            selectedGroup,
            searchText,
            isDark)
    }

    // Chooses which schedule event view model to build from the sport type carried in the event
    // data. The same four arguments are forwarded unchanged to whichever builder is chosen.
    override fun createLeagueSeasonDetailsItemViewModel(
        leagueSeasonEventData: LeagueSeasonEventData,
        index: Int,
        isSelected: Publisher<Boolean>,
        onEventTappedListener: OnLeagueSeasonEventTappedListener
    ): LeagueScheduleEventViewModel {
        // EventTemplates.forLeagueSportType maps the sport type to a template, and only two
        // templates are handled. For example, data whose sport type maps to GOLF goes to
        // createGolfingEventViewModel with the same data, index, selection publisher and tap
        // listener.
        return when (EventTemplates.forLeagueSportType(leagueSeasonEventData.sportType)) {
            // The racing template goes to the racing builder of the schedule factory.
            EventTemplates.RACING ->
                scheduleLeagueSeasonWidgetViewModelFactory.createRacingEventViewModel(
                    leagueSeasonEventData,
                    index,
                    isSelected,
                    onEventTappedListener
                )
            // The golf template goes to the golfing builder, which receives the same arguments as
            // the racing case.
            EventTemplates.GOLF ->
                scheduleLeagueSeasonWidgetViewModelFactory.createGolfingEventViewModel(
                    leagueSeasonEventData,
                    index,
                    isSelected,
                    onEventTappedListener
                )
            else -> {
                // Any other template throws instead of returning a fallback. Callers must
                // therefore only pass racing or golf events. The message names leagueName, while
                // the decision itself was made from sportType.
                throw IllegalArgumentException("Invalid league: ${leagueSeasonEventData.leagueName}")
            }
        }
    }

    // Combines many caller-owned publishers (event data, event view models, selected index, image
    // URL, tournament status, active game status) with the factory's error, analytics,
    // translation, configuration and top app bar dependencies.
    override fun createLeagueSeasonDetailsViewModel(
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
        coroutineScope: CoroutineScope
    ): LeagueSeasonDetailsViewModel {
        // Positional, with this passed eleventh, after activeGameStatusEvent. Several arguments
        // are RetryablePublisher of DataState, so a misordered pair of them could still compile
        // when their type parameters happen to line up.
        return LeagueSeasonDetailsViewModelImpl(
            playbackAuthenticationListener,
            cancellableManager,
            userLocationRequestResult,
            leagueSeasonEventDataPublisher,
            eventViewModels,
            selectedEventIndex,
            navigationData,
            selectedEventImageUrl,
            selectedTournamentStatus,
            activeGameStatusEvent,
            this,
            errorUseCase,
            analyticsUseCase,
            i18N,
            toolbarListener,
            configurationUseCase,
            immersiveARHeaderUseCase,
            autoPlayActionFactory,
            brand,
            pagesWithDefaultFlow,
            onTabSelected,
            coroutineScope,
            topAppBarContentFactory,
            analyticsContext
        )
    }

    // selectedGroup and searchText are the same caller-owned objects that
    // createLeagueListItemViewModel receives. A group details screen and its list items built from
    // one caller's objects therefore observe one selection and one search text.
    override fun createLeaguesGroupDetailsViewModel(
        selectedGroup: MutablePublisher<SportsItem.Group>,
        searchText: BehaviorSubject<String?>,
        listener: LeagueListener?,
        themeProvider: ThemeProvider
    ): LeaguesGroupDetailsViewModel {
        // Gets this factory and the held platform value along with the caller's listener and
        // theme.
        return LeaguesGroupDetailsViewModelImpl(
            selectedGroup,
            searchText,
            listener,
            this,
            i18N,
            platform,
            themeProvider
        )
    }

    // Here the listener is non-null, unlike the nullable LeagueListener taken by the list item,
    // header and group builders.
    override fun createLeaguesViewModel(
        cancellableManager: CancellableManager,
        listener: LeagueListener,
        themeProvider: ThemeProvider,
        coroutineScope: CoroutineScope
    ): LeaguesViewModel {
        // Receives this factory together with the ad insertion, showcased event and leagues use
        // cases.
        return LeaguesViewModelImpl(
            adInsertionUseCase,
            analyticsUseCase,
            showcasedEventUseCase,
            cancellableManager,
            listener,
            this,
            leaguesUseCase,
            themeProvider,
            configurationUseCase,
            coroutineScope
        )
    }

    // onboardingMode is fixed for the life of the created view model. Showing the screen in the
    // other mode needs a new call to this method.
    override fun createManageFavouritesViewModel(
        manageFavouritesListener: ManageFavouritesListener,
        toolbarListener: ToolbarListener,
        onboardingMode: Boolean,
        cancellableManager: CancellableManager,
        themeProvider: ThemeProvider,
        coroutineScope: CoroutineScope
    ): ManageFavouritesViewModel {
        // Fifteen positional arguments. The four favourites use cases are distinct types, so a
        // reorder among them would fail to compile rather than silently misroute.
        return ManageFavouritesViewModelImpl(
            manageFavouritesListener,
            favouriteLeaguesTabsUseCase,
            favouriteOptionsGridUseCase,
            favouritesUseCase,
            favouritesFloatingPanelUseCase,
            analyticsUseCase,
            i18N,
            toolbarListener,
            onboardingMode,
            manageFavouritesOnboardingUseCase,
            imageProviderUseCase,
            cancellableManager,
            themeProvider,
            topAppBarContentFactory,
            coroutineScope
        )
    }

    // The platform parameter shadows the constructor property of the same name, so the caller's
    // Platform is forwarded, while brand still comes from the factory. selectedSku may hold null.
    // planChangeAnalyticsListener is optional and passed as received.
    override fun createPlanSelectionViewModel(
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
        subscriptionDataAggregatorUseCase: SubscriptionDataAggregatorUseCase
    ): IAPPlanSelectionViewModel {
        // Mixes positional arguments with a trailing named one. Kotlin accepts that only while the
        // named topAppBarContentFactory comes after all positional ones, so new arguments must be
        // added before it or be named too.
        return IAPPlanSelectionViewModelImpl(
            cancellableManager,
            "",
            dynamicI18N,
            brand,
            platform,
            numberFormatter,
            planTabsUseCase,
            plansUseCase,
            errorUseCase,
            analyticsUseCase,
            configurationUseCase,
            listener,
            buyIAPProductUseCase,
            restorePurchaseUseCase,
            emailConfirmationStatusUseCase,
            tokenUseCase,
            this,
            toolbarListener,
            selectedSku,
            separatorFactory,
            subscriptionFilter,
            planChangeAnalyticsListener,
            changePlanPage,
            subscriptionDataAggregatorUseCase,
            topAppBarContentFactory = topAppBarContentFactory
        )
    }

    // Pure pass-through of three caller publishers. The accent colour and hidden flag are whatever
    // the caller emits.
    override fun createPlayerDetailsHeaderInfoContentViewModel(
        data: Publisher<PlayerDetailsHeaderData>,
        colorAccent: Publisher<Color>,
        hidden: Publisher<Boolean>
    ): PlayerDetailsHeaderInfoContentViewModel {
        return PlayerDetailsHeaderInfoContentViewModelImpl(
            data,
            colorAccent,
            hidden
        )
    }

    // This factory is passed as viewModelFactory, alongside the player details header use case and
    // the caller's accent colour publisher.
    override fun createPlayerDetailsHeaderInfoViewModel(
        navigationData: PlayerDetailsNavigationData,
        colorAccent: Publisher<Color>,
        themeProvider: ThemeProvider
    ): PlayerDetailsHeaderInfoViewModel {
        return PlayerDetailsHeaderInfoViewModelImpl(
            navigationData = navigationData,
            playerDetailsHeaderUseCase = playerDetailsHeaderUseCase,
            colorAccent = colorAccent,
            viewModelFactory = this,
            themeProvider = themeProvider
        )
    }

    // Differs from the info builder by also taking a cancellable manager and listener from the
    // caller. Both use the same held playerDetailsHeaderUseCase.
    override fun createPlayerDetailsHeaderViewModel(
        navigationData: PlayerDetailsNavigationData,
        cancellableManager: CancellableManager,
        colorAccent: Publisher<Color>,
        listener: PlayerDetailsHeaderListener,
        themeProvider: ThemeProvider
    ): PlayerDetailsHeaderViewModel {
        return PlayerDetailsHeaderViewModelImpl(
            viewModelFactory = this,
            navigationData = navigationData,
            playerDetailsHeaderUseCase = playerDetailsHeaderUseCase,
            cancellableManager = cancellableManager,
            colorAccent = colorAccent,
            listener = listener,
            themeProvider = themeProvider
        )
    }

    // Hands the view model this factory, the shared top app bar factory and the team and player
    // header use cases, while the caller controls the lifetime through cancellableManager and
    // coroutineScope.
    override fun createPlayerDetailsViewModel(
        navigationData: PlayerDetailsNavigationData,
        cancellableManager: CancellableManager,
        listener: PlayerDetailsListener,
        toolbarListener: ToolbarListener,
        themeProvider: ThemeProvider,
        onTabSelected: (Int, String) -> Unit,
        coroutineScope: CoroutineScope
    ): PlayerDetailsViewModel {
        return PlayerDetailsViewModelImpl(
            viewModelFactory = this,
            navigationData = navigationData,
            cancellableManager = cancellableManager,
            listener = listener,
            toolbarListener = toolbarListener,
            configurationUseCase = configurationUseCase,
            playerDetailsHeaderUseCase = playerDetailsHeaderUseCase,
            teamUseCase = teamUseCase,
            themeProvider = themeProvider,
            onTabSelected = onTabSelected,
            coroutineScope = coroutineScope,
            topAppBarContentFactory = topAppBarContentFactory
        )
    }

    // The two string identifiers and competitorId are forwarded untouched. Nothing here checks
    // them, so an empty or unknown identifier reaches the roster view model as-is.
    override fun createRosterViewModel(
        statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration>,
        sportType: Sport,
        leagueDatacrunchId: String,
        teamDatacrunchId: String,
        competitorId: Int,
        statisticsListener: StatisticsListener,
        themeProvider: ThemeProvider
    ): StatisticsViewModel {
        // Shares the statistics table and empty view factories with
        // createAdvancedStatisticsViewModel, so roster and advanced statistics tables are built by
        // the same held objects.
        return RosterViewModelImpl(
            statsUseCase = statsUseCase,
            rosterUseCase = rosterUseCase,
            statsTableFactory = statsTableFactory,
            emptyViewModelFactory = emptyViewModelFactory,
            statisticsTableResolvedConfigurations = statisticsTableResolvedConfigurations,
            i18N = i18N,
            errorUseCase = errorUseCase,
            analyticsUseCase = analyticsUseCase,
            backgroundDispatchQueue = backgroundDispatchQueue,
            sportType = sportType,
            leagueDatacrunchId = leagueDatacrunchId,
            teamDatacrunchId = teamDatacrunchId,
            competitorId = competitorId,
            statisticsListener = statisticsListener,
            themeProvider = themeProvider
        )
    }

    // Unlike createLeagueEventDetailsViewModel, this builder uses the factory's own
    // eventDetailsViewModelFactory property, because it takes no parameter of that name.
    override fun createScheduleLeagueSeasonEventViewModel(
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        eventViewModels: RetryablePublisher<DataState<List<LeagueScheduleEventViewModel>, Throwable>>,
        activeGameStatusEvent: RetryablePublisher<DataState<SealedGameEventStatus.SealedPlayerEventStatus, Throwable>>,
        cancellableManager: CancellableManager,
        userLocationRequestResult: Publisher<UserLocationRequestResult>,
        selectedEventIndex: Publisher<Int>
    ): LeagueSeasonEventViewModel {
        // Positional, with the translation, error and analytics dependencies inserted between the
        // caller's publishers. Keep the order matched to the constructor.
        return LeagueSeasonEventViewModelImpl(
            playbackAuthenticationListener,
            eventViewModels,
            activeGameStatusEvent,
            i18N,
            errorUseCase,
            analyticsUseCase,
            eventDetailsViewModelFactory,
            cancellableManager,
            userLocationRequestResult,
            selectedEventIndex
        )
    }

    // No factory dependency is used. The item is built solely from the event, a fixed dark flag
    // and the caller's action publisher.
    override fun createShowcasedEventItemViewModel(
        showcasedEvent: ShowcasedEvent,
        isDark: Boolean,
        action: Publisher<ViewModelAction>
    ): ShowcasedEventItemViewModel {
        return ShowcasedEventItemViewModelImpl(
            showcasedEvent,
            isDark,
            action
        )
    }

    // isDark arrives as a Flow<Boolean>, so this view model can follow theme changes after
    // creation. This factory is passed so the container has a factory to request its items from.
    override fun createShowcasedEventsViewModel(
        listener: LeagueListener?, isDark: Flow<Boolean>): ShowcasedEventsViewModel {
        return ShowcasedEventsViewModelImpl(
            configurationUseCase,
            showcasedEventUseCase,
            listener,
            this,
            isDark
        )
    }

    // Three caller strings plus the held brand. Values are forwarded without formatting, so any
    // number formatting must already be applied by the caller.
    override fun createStatViewModel(label: String, value: String, ranking: String): StatViewModel {
        return StatViewModelImpl(label, value, ranking, brand)
    }

    // This factory is the first positional argument, followed by the team navigation data and the
    // held brand, translation, image, analytics, error, configuration and team dependencies.
    override fun createTeamDetailsHeaderViewModel(
        teamDetailsNavigationData: TeamDetailsNavigationData,
        themeProvider: ThemeProvider
    ): TeamDetailsHeaderViewModel {
        return TeamDetailsHeaderViewModelImpl(
            this,
            teamDetailsNavigationData,
            brand,
            i18N,
            imageProviderUseCase,
            analyticsUseCase,
            errorUseCase,
            configurationUseCase,
            teamUseCase,
            themeProvider
        )
    }

    // This is the only builder that uses permissionService. Here the toolbar listener is the
    // team-specific TeamDetailsToolbarListener rather than the generic ToolbarListener.
    override fun createTeamDetailsViewModel(
        navigationData: TeamDetailsNavigationData,
        toolbarListener: TeamDetailsToolbarListener,
        analyticsContext: Publisher<AnalyticsContext>,
        themeProvider: ThemeProvider,
        onTabSelected: (Int, String) -> Unit,
        coroutineScope: CoroutineScope
    ): TeamDetailsViewModel {
        return TeamDetailsViewModelImpl(
            viewModelFactory = this,
            teamDetailsNavigationData = navigationData,
            toolbarListener = toolbarListener,
            analyticsContext = analyticsContext,
            configurationUseCase = configurationUseCase,
            teamUseCase = teamUseCase,
            themeProvider = themeProvider,
            permissionService = permissionService,
            onTabSelected = onTabSelected,
            coroutineScope = coroutineScope,
            topAppBarContentFactory = topAppBarContentFactory
        )
    }

    // Shares TeamPlayerSectionsViewModelImpl with createTransactionsViewModel. What differs is the
    // named SectionsUseCase binding, the empty-state content and the fixed string.
    override fun createTeamInjuriesViewModel(
        navigationData: TeamSectionsNavigationData,
        teamDetailsListener: TeamDetailsListener
    ): SectionsViewModel {
        // The empty state pairs the injuries image with the league injuries empty title key. A
        // list with no sections therefore shows injury-specific content.
        return TeamPlayerSectionsViewModelImpl(
            navigationData,
            i18N,
            errorUseCase,
            analyticsUseCase,
            teamInjuriesUseCase,
            configurationUseCase,
            emptyViewModelFactory,
            EmptyViewData(
                imageResource = ZenvaZoImageResources.EMPTY_INJURIES,
                title = KWordTranslation.EMPTY_LEAGUE_INJURIES_TITLE
            ),
            "injuries",
            teamDetailsListener
        )
    }

    // Combines the team scoreboard use case, the date provider and the held scoreboard view model
    // factory with the caller's listeners and location permission publisher.
    override fun createTeamScoreboardViewModel(
        navigationData: TeamSectionsNavigationData,
        listener: ScoreboardListener,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        cancellableManager: CancellableManager,
        themeProvider: ThemeProvider
    ): TeamScoreboardViewModel {
        // The caller's listener goes first and the navigation data second, which is the reverse of
        // the parameter list. Both have distinct types, so a swap would not compile.
        return TeamScoreboardViewModelImpl(
            listener,
            navigationData,
            teamScoreboardUseCase,
            configurationUseCase,
            brand,
            dateProvider,
            onUserLocationPermissionRequested,
            playbackAuthenticationListener,
            cancellableManager,
            i18N,
            errorUseCase,
            analyticsUseCase,
            scoreboardViewModelFactory,
            themeProvider
        )
    }

    // Same view model class as team injuries, but fed from the transactions binding of
    // SectionsUseCase.
    override fun createTransactionsViewModel(
        navigationData: TeamSectionsNavigationData,
        teamDetailsListener: TeamDetailsListener
    ): SectionsViewModel {
        // The empty state uses the error icon with the no-content description key, and the fixed
        // string "transactions" takes the slot that team injuries fills with "injuries".
        return TeamPlayerSectionsViewModelImpl(
            navigationData,
            i18N,
            errorUseCase,
            analyticsUseCase,
            transactionsUseCase,
            configurationUseCase,
            emptyViewModelFactory,
            EmptyViewData(
                imageResource = ZenvaZoImageResources.ERROR_ICON,
                title = KWordTranslation.NO_CONTENT_DESCRIPTION
            ),
            "transactions",
            teamDetailsListener
        )
    }

    // analyticsContext is a MutablePublisher here, while other screens pass a read-only Publisher.
    // The widgets view model is therefore given an object it is able to emit on.
    override fun createWidgetsViewModel(
        navigationData: WidgetsNavigationData,
        listener: WidgetsListener,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        analyticsContext: MutablePublisher<AnalyticsContext>,
        themeProvider: ThemeProvider
    ): WidgetsViewModel {
        // Thirteen positional arguments, ending with i18N. The user preferences use case is also
        // used by createSharedPlayerViewModel, so both receive the same held instance.
        return WidgetsViewModelImpl(
            navigationData,
            analyticsContext,
            widgetsUseCase,
            configurationUseCase,
            emptyViewModelFactory,
            errorUseCase,
            listener,
            cancellableManager,
            onUserLocationPermissionRequested,
            userPreferencesUseCase,
            analyticsUseCase,
            themeProvider,
            i18N)
    }

    // region Players ------------------------------------------------------------------------------

    override fun createSharedPlayerViewModel(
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
        forceHiddenScoreIndicator: Publisher<Boolean>,
        immersivePlayerType: EventVideoInfo.ImmersiveType,
        showDialedAnglesButtonStateAction: Publisher<Boolean>,
    ): SharedPlayerViewModel = SharedPlayerViewModelImpl(
        cancellableManager = cancellableManager,
        sharedPlayerListener = listener,
        i18N = i18N,
        playerErrorUseCase = playerErrorUseCase,
        playerRetryUseCase = playerRetryUseCase,
        playerAnalyticsUseCase = playerAnalyticsUseCase,
        allErrors = mergedErrors,
        playbackState = playbackState,
        tutorialShown = trickplayProgressVisible,
        phoneNetworkPermissionState = phoneNetworkPermissionState,
        connectivityStatePublisher = connectivityStatePublisher,
        featureUseCase = featureUseCase,
        configurationUseCase = configurationUseCase,
        userPreferencesUseCase = userPreferencesUseCase,
        playerAuthorizationUseCase = playerAuthorizationUseCase,
        videoTrackers = combinedVideoTracker,
        settings = settings,
        viewModelFactory = this,
        userLocationDataSource = userLocationDataSource,
        isVisible = isVisible,
        gameStatusUseCases = gameStatusUseCases,
        gameStatusNavigationData = gameStatusNavigationData,
        sportType = sportType,
        controlsOverlayHiddenPublisher = controlsHidden,
        orientationStatePublisher = orientation,
        forceHiddenScoreIndicator = forceHiddenScoreIndicator,
        immersiveType = immersivePlayerType,
        isExtraView = showDialedAnglesButtonStateAction,
    )

    // debugTimeSlice is read from environmentUseCase.currentEnvironment when this method runs and
    // is then passed as a constructor argument. The CancellableManager parameter named
    // scoreIndicatorPublisher goes in as cancellableManager, and leagueCode is passed as
    // leagueDatacrunchId.
    override fun createScoreIndicator(
        gameStatusEvent: Publisher<DataState<GameStatusEvent, Throwable>>,
        leagueCode: String,
        controlsOverlayHiddenPublisher: Publisher<Boolean>,
        sportType: Sport?,
        orientationPublisher: Publisher<Orientation>,
        scoreIndicatorPublisher: CancellableManager,
        forceHidden: Publisher<Boolean>,
        immersiveType: EventVideoInfo.ImmersiveType,
        isExtraView: Publisher<Boolean>,
    ): ScoreIndicatorViewModel = ScoreIndicatorViewModelImpl(
        gameStatusEventDataState = gameStatusEvent,
        genericTeamGameStatusUseCase = genericTeamGameStatusUseCase,
        videoPlayerPreferencesUseCase = videoPlayerPreferencesUseCase,
        leagueDatacrunchId = leagueCode,
        brand = brand,
        i18N = i18N,
        overlayHidden = controlsOverlayHiddenPublisher,
        viewModelFactory = this,
        sportType = sportType,
        orientationState = orientationPublisher,
        timerFactory = timerFactory,
        cancellableManager = scoreIndicatorPublisher,
        forceHidden = forceHidden,
        immersiveType = immersiveType,
        isExtraView = isExtraView,
        debugTimeSlice = environmentUseCase.currentEnvironment.debugTimeslice,
    )

    // A small expression-bodied builder combining the team and result publishers with the held
    // generic team game status use case.
    override fun createScoreIndicatorTeam(
        team: Publisher<TeamEntity>,
        result: Publisher<TeamResult>,
    ): ScoreIndicatorTeamViewModel = ScoreIndicatorTeamViewModelImpl(team, result, genericTeamGameStatusUseCase)

    // Positional pass-through of the caller's publishers, listener and cancellable manager, with
    // translations placed first.
    override fun createInterruptionToast(
        viewText: Publisher<String>,
        listener: InterruptionToastViewModelListener,
        isHiddenPublisher: Publisher<Boolean>,
        tutorialShownPublisher: Publisher<Boolean>,
        cancellableManager: CancellableManager,
    ): InterruptionToastViewModel = InterruptionToastViewModelImpl(
        i18N,
        viewText,
        listener,
        isHiddenPublisher,
        tutorialShownPublisher,
        cancellableManager,
    )

    // Reading this method triggers several lazy Koin lookups at once: error, analytics,
    // authorization, immersive player, environment, properties, preferences, feature,
    // connectivity, location and team game factory. A missing definition for any of them makes
    // this call fail. The JSON parser is the shared navigation instance from JsonParserFactory.
    override fun createImmersivePlayerViewModel(
        navigationData: ImmersivePlayerNavigationData,
        cancellableManager: CancellableManager,
        listener: ImmersiveVideoPlayerViewModelListener,
        gameStatusListener: GameStatusListener,
        isVisible: MutablePublisher<Boolean>,
        themeProvider: ThemeProvider,
    ): ImmersiveVideoPlayerViewModel = ImmersiveVideoPlayerViewModelImpl(
        navigationData = navigationData,
        cancellableManager = cancellableManager,
        playerErrorUseCase = playerErrorUseCase,
        playerAnalyticsUseCase = playerAnalyticsUseCase,
        playerAuthorizationUseCase = playerAuthorizationUseCase,
        immersivePlayerUseCase = immersivePlayerUseCase,
        environmentUseCase = environmentUseCase,
        immersivePlayerPropertiesUseCase = immersivePlayerPropertiesUseCase,
        viewModelFactory = this,
        i18N = i18N,
        json = JsonParserFactory.navigation,
        videoPlayerPreferencesUseCase = videoPlayerPreferencesUseCase,
        connectivityStatePublisher = connectivityStatePublisher,
        featureUseCase = featureUseCase,
        configurationUseCase = configurationUseCase,
        timerFactory = timerFactory,
        userLocationDataSource = userLocationDataSource,
        listener = listener,
        errorUseCase = errorUseCase,
        analyticsUseCase = analyticsUseCase,
        teamGameViewModelFactory = teamGameViewModelFactory,
        gameStatusListener = gameStatusListener,
        isVisible = isVisible,
        themeProvider = themeProvider,
    )

    // Builds the multi-view view model from the caller's DataState publisher of camera metadata
    // and its controls-hidden publisher, together with the held environment, properties, date
    // provider, analytics and translations.
    override fun createMultiViews(
        listPlayerData: Publisher<DataState<List<MultiViewVideoMetadata.CameraMetadata>, Throwable>>,
        controlsOverlayHidden: Publisher<Boolean>,
        orientation: Publisher<Orientation>,
        cancellableManager: CancellableManager,
        preventVideoCapture: Boolean,
    ): MultiViewsViewModel = MultiViewsViewModelImpl(
        cancellableManager = cancellableManager,
        environmentUseCase = environmentUseCase,
        immersivePlayerPropertiesUseCase = immersivePlayerPropertiesUseCase,
        dateProvider = dateProvider,
        listPlayerData = listPlayerData,
        controlsOverlayHidden = controlsOverlayHidden,
        playerAnalyticsUseCase = playerAnalyticsUseCase,
        i18N = i18N,
        // The view model reads preventVideoCapture from the same environment itself.
    )

    // The caller's isVisible publisher is passed under the name controlsOverlayHidden, and
    // orientation under orientationState. Callers should supply the publisher this view model
    // expects under that name.
    override fun createMultiviewDrawer(
        cancellableManager: CancellableManager,
        isVisible: Publisher<Boolean>,
        orientation: Publisher<Orientation>,
    ): MultiViewDrawerViewModel = MultiViewDrawerViewModelImpl(
        timerFactory = timerFactory,
        cancellableManager = cancellableManager,
        configurationUseCase = configurationUseCase,
        controlsOverlayHidden = isVisible,
        orientationState = orientation,
    )

    // A one-line pass-through. league may be null and is forwarded as received together with the
    // logo type.
    override fun createImmersiveVideoPlayerHeaderViewModel(
        league: TeamEntity.League?,
        hidden: Publisher<Boolean>,
        logoType: LogoType,
    ): ImmersiveVideoPlayerHeaderViewModel = ImmersiveVideoPlayerHeaderViewModelImpl(league, hidden, logoType)

    // Passes timeSlicePlaybackAuthenticationUseCase under the name playbackAuthenticationUseCase.
    // It shares timeSliceOnboardingUseCase with createTimeSliceOnboardingViewModel, so the player
    // and its onboarding use one instance.
    override fun createTimeSliceVideoPlayerViewModel(
        navigationData: TimeSlicePlayerNavigationData,
        cancellableManager: CancellableManager,
        listener: TimeSliceVideoPlayerViewModelListener,
        isVisible: MutablePublisher<Boolean>,
    ): TimeSliceVideoPlayerViewModel = TimeSliceVideoPlayerViewModelImpl(
        navigationData = navigationData,
        i18N = i18N,
        json = JsonParserFactory.navigation,
        timerFactory = timerFactory,
        immersivePlayerPropertiesUseCase = immersivePlayerPropertiesUseCase,
        playbackAuthenticationUseCase = timeSlicePlaybackAuthenticationUseCase,
        playerErrorUseCase = playerErrorUseCase,
        playerAuthorizationUseCase = playerAuthorizationUseCase,
        configurationUseCase = configurationUseCase,
        playerAnalyticsUseCase = playerAnalyticsUseCase,
        environmentUseCase = environmentUseCase,
        featureUseCase = featureUseCase,
        connectivityStatePublisher = connectivityStatePublisher,
        cancellableManager = cancellableManager,
        listener = listener,
        viewModelFactory = this,
        timeSliceOnboardingUseCase = timeSliceOnboardingUseCase,
        immersivePlayerUseCase = immersivePlayerUseCase,
        userLocationDataSource = userLocationDataSource,
        isVisible = isVisible,
    )

    // Parameters are renamed on the way in: playbackState becomes isStreamOpen,
    // isImmersiveProxyVisible becomes isExtraView, isVod becomes shouldHideCameraGrouping and
    // isSingleView becomes multiViewHidden. For example, passing isVod = true sets
    // shouldHideCameraGrouping to true.
    override fun createTimeSliceOnboardingViewModel(
        playbackState: Publisher<Boolean>,
        hasPermanentError: Publisher<Boolean>,
        isImmersiveProxyVisible: Publisher<Boolean>,
        isVod: Boolean,
        isSingleView: Boolean,
        listener: TimeSliceOnboardingListener,
    ): TimeSliceOnboardingViewModel = TimeSliceOnboardingViewModelImpl(
        timeSliceOnboardingUseCase = timeSliceOnboardingUseCase,
        isStreamOpen = playbackState,
        hasPermanentError = hasPermanentError,
        isExtraView = isImmersiveProxyVisible,
        i18N = i18N,
        shouldHideCameraGrouping = isVod,
        multiViewHidden = isSingleView,
        listener = listener,
    )

    // Renames several inputs: isLive (a PlayerMetadata) becomes playerMetadata, streamAccessValues
    // becomes title, onboardingVisible becomes isTutorialShownPublisher,
    // onboardingCameraFirstAngleVisible becomes isOnboardingShownPublisher and
    // timeSliceOnboardingAvailable becomes canDisplayOnboarding. testExtraViewEnabled is read from
    // the current environment when this method runs.
    override fun createVideoTimeSlicePlayerControls(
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
    ): TimeSlicePlayerControlsViewModel = TimeSlicePlayerControlsViewModelImpl(
        playerMetadata = isLive,
        i18N = i18N,
        listener = listener,
        hiddenPublisher = controlsHidden,
        isTutorialShownPublisher = onboardingVisible,
        cancellableManager = cancellableManager,
        videoPlayerTimerControls = videoPlayerTimerControls,
        title = streamAccessValues,
        playerAnalyticsUseCase = playerAnalyticsUseCase,
        videoPlayer = videoPlayer,
        isOnboardingShownPublisher = onboardingCameraFirstAngleVisible,
        canDisplayOnboarding = timeSliceOnboardingAvailable,
        videoPlayerPreferencesUseCase = videoPlayerPreferencesUseCase,
        videoTrackers = combinedVideoTracker,
        testExtraViewEnabled = environmentUseCase.currentEnvironment.testExtraView,
    )

    // The playerAnalyticsUseCase parameter shadows the lazily injected property, so the caller's
    // instance is the one forwarded and this method never triggers that Koin lookup. isVod is
    // passed as shouldHideCameraGrouping, matching how the onboarding builder uses its isVod.
    override fun createCameraGrouping(
        sharedStreamData: Publisher<FDCameraGroupInfo>,
        tutorialVisible: Publisher<Boolean>,
        cancellableManager: CancellableManager,
        isVod: Boolean,
        sportType: Sport?,
        videoPlayer: VideoPlayer,
        playerAnalyticsUseCase: PlayerAnalyticsUseCase,
        timeSliceVideoTracker: Publisher<VideoTracker.Value>,
    ): TimeSliceCameraGroupingViewModel = TimeSliceCameraGroupingViewModelImpl(
        groupingsValue = sharedStreamData,
        isTutorialShownPublisher = tutorialVisible,
        cancellableManager = cancellableManager,
        shouldHideCameraGrouping = isVod,
        sportType = sportType,
        videoPlayer = videoPlayer,
        timeSliceVideoTracker = timeSliceVideoTracker,
        playerAnalyticsUseCase = playerAnalyticsUseCase,
    )

    // Like createScoreIndicator, this reads debugTimeslice from the current environment at call
    // time and passes it in along with the navigation data and the caller's videos metadata
    // publisher.
    override fun createTimeSliceDebugViewModel(
        navigationData: TimeSlicePlayerNavigationData,
        timeSliceRefreshable: Publisher<DataState<TimeSlicePlaybackAuthenticationUseCase.VideosMetadata, Throwable>>,
    ): TimeSliceDebugViewModel = TimeSliceDebugViewModelImpl(
        debugTimeSlice = environmentUseCase.currentEnvironment.debugTimeslice,
        navigationData = navigationData,
        videosMetadata = timeSliceRefreshable,
    )

    // endregion -----------------------------------------------------------------------------------
}
