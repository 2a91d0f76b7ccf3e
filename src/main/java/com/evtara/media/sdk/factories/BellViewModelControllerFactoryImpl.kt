/*
 * Builds the view model controllers for the app's screens, making a new one on every call from one
 * shared set of dependencies. Koin creates the class once and passes most collaborators through
 * the constructor, while two use cases are fetched lazily through KoinComponent on first use. Most
 * public methods take a serialized string, decode it with JsonParserFactory.navigation into that
 * screen's navigation data type, and hand the result, along with the use cases and factories it
 * needs, to the controller's constructor. A few overloads take no string and either use default
 * navigation data or pass none. The IAP plan list and plan selection controllers go through
 * private builders, so the defaulted and decoded variants share one argument list. Nothing is
 * cached here; the only state shared between controllers is the injected dependencies they all
 * receive.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.articles.usecase.AcFontSizeUseCase
import com.evtara.media.sdk.bootstrap.DeviceInfo
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateProvider
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.declarativeviewmodel.debug.DebugViewModelController
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.model.configuration.videoplayerpage.VideoPlayerPageConfiguration
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.streams.PublisherWatcher
import com.evtara.media.sdk.usecase.AppUsageUseCase
import com.evtara.media.sdk.usecase.CommentsAuthenticationUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.usecase.IapPlanTabsUseCase
import com.evtara.media.sdk.usecase.IapPlansUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase
import com.evtara.media.sdk.usecase.LeagueEventDetailsVisibilityUseCase
import com.evtara.media.sdk.usecase.OptimizelyUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.RandomStringUseCase
import com.evtara.media.sdk.usecase.ScoreboardUseCase
import com.evtara.media.sdk.usecase.ScoreboardViewModelFactory
import com.evtara.media.sdk.usecase.ScoresUseCase
import com.evtara.media.sdk.usecase.StandingsUseCase
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import com.evtara.media.sdk.usecase.StatsFiltersUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.usecase.TimelineUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipRemoveFABUseCase
import com.evtara.media.sdk.usecase.deeplink.DeeplinkUseCase
import com.evtara.media.sdk.usecase.deeplink.FetchAxisIdUseCase
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyViewData
import com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusPagesUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases
import com.evtara.media.sdk.usecase.iap.BuyIAPProductUseCase
import com.evtara.media.sdk.usecase.iap.IAPPlanChangeHeaderUseCase
import com.evtara.media.sdk.usecase.iap.RestorePurchaseUseCase
import com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase
import com.evtara.media.sdk.usecase.tutorial.BetSlipTutorialUseCase
import com.evtara.media.sdk.usecase.watchhub.CapiVideoUseCase
import com.evtara.media.sdk.usecase.watchhub.VideoPlayerPageNavigationDataUseCase
import com.evtara.media.sdk.usecase.widgets.ScheduleLeagueSeasonEventUseCase
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingNavigationData
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingViewModelController
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.betslip.BetSlipViewModelController
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageViewModelController
import com.evtara.media.sdk.viewmodel.comments.details.CommentsDetailsNavigationData
import com.evtara.media.sdk.viewmodel.comments.details.CommentsDetailsViewModelController
import com.evtara.media.sdk.viewmodel.comments.details.CommentsDetailsViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.comments.login.CommentsLoginViewModelController
import com.evtara.media.sdk.viewmodel.comments.login.CommentsLoginViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.common.LegacyViewModelController
import com.evtara.media.sdk.viewmodel.common.LegacyViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.common.TabbingSectionViewModelController
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.dialog.DialogViewData
import com.evtara.media.sdk.viewmodel.dialog.DialogViewModelController
import com.evtara.media.sdk.viewmodel.dialog.DialogViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogViewModelController
import com.evtara.media.sdk.viewmodel.eventdetails.EventDetailsViewModelFactory
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueDetailsNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsViewModelController
import com.evtara.media.sdk.viewmodel.eventdetails.TeamDetailsNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.HighlightsViewModelController
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.impl.HighlightsNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.impl.HighlightsViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.eventdetails.impl.LeagueEventDetailsViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesNavigationData
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesViewModelController
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusViewModelController
import com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.iap.ManageSubscriptionsViewModelController
import com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeViewModelController
import com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.iap.legal.IAPLegalUrlsNavigationData
import com.evtara.media.sdk.viewmodel.iap.legal.IAPLegalWebViewModelController
import com.evtara.media.sdk.viewmodel.iap.legal.IAPLegalWebViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanListViewModelController
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanListViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModelFactory
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogDialogNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogViewModelController
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModelController
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogNavigationData
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogViewModelController
import com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModelController
import com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.injuries.TeamInjuriesViewModelController
import com.evtara.media.sdk.viewmodel.injuries.TeamInjuriesViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersNavigationData
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersViewModelController
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.leagues.LeagueSectionsNavigationData
import com.evtara.media.sdk.viewmodel.leagues.LeaguesViewModelController
import com.evtara.media.sdk.viewmodel.leagues.LeaguesViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonDetailsNavigationData
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonDetailsViewModelController
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonDetailsViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.more.privacynotice.PrivacyNoticeViewModelController
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModelController
import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController
import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelControllerImpl
import com.evtara.media.sdk.usecase.ImmersivePlayerUseCase
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerNavigationData
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerViewModelController
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerNavigationData
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerViewModelController
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.player.videoplayer.VideoPlayerNavigationData
import com.evtara.media.sdk.viewmodel.player.videoplayer.VideoPlayerViewModelController
import com.evtara.media.sdk.viewmodel.player.videoplayer.VideoPlayerViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsNavigationData
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsViewModelController
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardNavigationData
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardViewModelController
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.scoreboard.ScoresViewModelController
import com.evtara.media.sdk.viewmodel.scoreboard.scores.ScoresNavigationData
import com.evtara.media.sdk.viewmodel.scoreboard.scores.ScoresViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.settings.dialog.MobileNetworksConfirmationDialogViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.splash.SponsoredSplashPageViewModelController
import com.evtara.media.sdk.viewmodel.splash.SponsoredSplashPageViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.statistics.StatisticsNavigationData
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelController
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.statistics.advancedstatistics.AdvancedStatisticsNavigationData
import com.evtara.media.sdk.viewmodel.statistics.advancedstatistics.AdvancedStatisticsViewModelController
import com.evtara.media.sdk.viewmodel.statistics.advancedstatistics.AdvancedStatisticsViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.statistics.roster.RosterViewModelController
import com.evtara.media.sdk.viewmodel.statistics.roster.impl.RosterViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.statistics.standings.StandingsViewModelController
import com.evtara.media.sdk.viewmodel.statistics.standings.impl.StandingsViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory
import com.evtara.media.sdk.viewmodel.survey.ImmersiveSurveyDialogViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModelController
import com.evtara.media.sdk.viewmodel.survey.app.AppSurveyDialogViewModelController
import com.evtara.media.sdk.viewmodel.survey.app.AppSurveyDialogViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.teamdetails.LeagueDetailsViewModelController
import com.evtara.media.sdk.viewmodel.teamdetails.LeagueDetailsViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsViewModelController
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.teamdetails.TeamScoreboardViewModelController
import com.evtara.media.sdk.viewmodel.teamdetails.TeamScoreboardViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.teamdetails.TeamSectionsNavigationData
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsViewModelController
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.timeline.TimelineNavigationData
import com.evtara.media.sdk.viewmodel.timeline.controller.TimelineViewModelController
import com.evtara.media.sdk.viewmodel.timeline.controller.TimelineViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.tracker.draft.DraftTrackerNavigationData
import com.evtara.media.sdk.viewmodel.tracker.draft.DraftTrackerViewModelController
import com.evtara.media.sdk.viewmodel.tracker.freeagency.FreeAgencyTrackerNavigationData
import com.evtara.media.sdk.viewmodel.tracker.freeagency.FreeAgencyTrackerViewModelController
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerNavigationData
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerViewModelController
import com.evtara.media.sdk.viewmodel.tutorial.BetSlipTutorialViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubScheduleViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.VideoPlayerPageViewModelController
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeViewModelController
import com.evtara.media.sdk.viewmodel.widgets.WidgetsNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelController
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelControllerImpl
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogViewModelController
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModelFactory
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.IAPInitialStepUseCase
import com.evtara.media.um.usecase.SubscriptionInfoUseCase
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Single
@Instrumented
internal class BellViewModelControllerFactoryImpl(
    @Named("JSON_CONFIG")
    private val json: Json,
    private val numberFormatter: NumberFormatter,
    private val backgroundDispatchQueue: TrikotDispatchQueue,
    private val iapInitialStepUseCase: IAPInitialStepUseCase,
    private val errorUseCase: ErrorUseCase,
    private val iAPErrorUseCase: ErrorUseCase,
    private val tokenUseCase: TokenUseCase,
    private val subscriptionInfoUseCase: SubscriptionInfoUseCase,
    private val authenticationUseCase: UmAuthenticationUseCase,
    private val iapPlanTabsUseCase: IapPlanTabsUseCase,
    private val iapPlansUseCase: IapPlansUseCase,
    private val buyIAPProductUseCase: BuyIAPProductUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val platform: Platform,
    private val restorePurchaseUseCase: RestorePurchaseUseCase,
    private val multiLanguageI18N: MultiLanguageI18N,
    private val analyticsUseCase: AnalyticsUseCase,
    private val favouritesUseCase: FavouritesUseCase,
    private val deviceInfo: DeviceInfo,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val statsUseCase: StatsUseCase,
    private val standingsUseCase: StandingsUseCase,
    private val statsFiltersUseCase: StatsFiltersUseCase,
    private val gameStatusUseCases: GameStatusUseCases,
    private val gameStatusHeaderUseCase: GameStatusHeaderUseCase,
    private val brand: Brand,
    private val timezoneOffsetProvider: TimezoneOffsetProvider,
    private val dateProvider: DateProvider,
    private val scoreboardUseCase: ScoreboardUseCase,
    private val highlightsUseCase: HighlightsUseCase,
    private val teamGameViewModelFactory: TeamGameViewModelFactory,
    private val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    private val viewModelFactory: ViewModelFactory,
    private val autoPlayActionFactory: AutoPlayActionFactory,
    private val commentsAuthenticationUseCase: CommentsAuthenticationUseCase,
    private val publisherWatcher: PublisherWatcher,
    private val statsTableFactory: StatsTableFactory,
    private val vmdViewModelFactory: VMDViewModelFactory,
    private val environmentUseCase: EnvironmentUseCase,
    private val statisticsTableConfigurationUseCase: StatisticsTableConfigurationUseCase,
    private val scoresUseCase: ScoresUseCase,
    private val gameStatusPagesUseCase: GameStatusPagesUseCase,
    private val emptyViewModelFactory: EmptyViewModelFactory,
    private val scheduleLeagueSeasonEventUseCase: ScheduleLeagueSeasonEventUseCase,
    private val eventDetailsViewModelFactory: EventDetailsViewModelFactory,
    private val immersiveARHeaderUseCase: ImmersiveARHeaderUseCase,
    private val separatorFactory: PlanListItemSeparatorViewModelFactory,
    private val timelineUseCase: TimelineUseCase,
    private val planChangeHeaderUseCase: IAPPlanChangeHeaderUseCase,
    private val notablePlaysFactory: NotablePlayViewModelFactory,
    private val tokenRepository: TokenRepository,
    private val subscriptionDataAggregatorUseCase: SubscriptionDataAggregatorUseCase,
    private val umAccountLinkingInfoUseCase: UMAccountLinkingInfoUseCase,
    private val scoreboardViewModelFactory: ScoreboardViewModelFactory,
    private val leagueEventDetailsVisibilityUseCase: LeagueEventDetailsVisibilityUseCase,
    private val betSlipRemoveFABUseCase: BetSlipRemoveFABUseCase,
    private val betSlipTutorialUseCase: BetSlipTutorialUseCase,
    private val randomStringUseCase: RandomStringUseCase,
    private val emailConfirmationStatusUseCase: UmEmailConfirmationStatusUseCase,
    private val videoPlayerPageNavigationDataUseCase: VideoPlayerPageNavigationDataUseCase,
    private val fetchAxisIdUseCase: FetchAxisIdUseCase,
    private val capiVideoUseCase: CapiVideoUseCase,
    private val sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    private val applicationStatePublisher: ApplicationStatePublisher,
    private val deeplinkUseCase: DeeplinkUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val permissionService: PermissionService,
    private val appUsageUseCase: AppUsageUseCase,
    private val optimizelyUseCase: OptimizelyUseCase,
    private val topAppBarContentFactory: TopAppBarContentFactory,
) : BellViewModelControllerFactory, KoinComponent {
    // `by inject()` from KoinComponent returns a lazy delegate, so Koin resolves this use case on
    // first access rather than when the factory is built. A missing definition only fails when the
    // property is read.
    private val acFontSizeUseCase: AcFontSizeUseCase by inject()
    // Resolved lazily on first read, as above. The first call to
    // immersivePlayerViewModelController or timeSlicePlayerViewModelController triggers the
    // lookup, and both controllers then share the same resolved instance.
    private val immersivePlayerUseCase: ImmersivePlayerUseCase by inject()

    // The getter runs on every access, so each controller built with i18n gets whatever I18N
    // multiLanguageI18N reports as current at that moment. Controllers given multiLanguageI18N
    // itself (the IAP list, selection, change and legal web ones) hold the multi-language source
    // instead and can read the current value later.
    private val i18n: I18N
        get() = multiLanguageI18N.currentI18N

    // Shared by both iapPlanListViewModelController overloads, so the default and decoded variants
    // cannot drift apart in their dependencies. Arguments are positional, so their order must
    // match the constructor's parameter order exactly. This builder passes iAPErrorUseCase, not
    // errorUseCase.
    private fun iapPlanListViewModelControllerBuilder(iapNavigationData: IAPListNavigationData): IAPPlanListViewModelControllerImpl =
        IAPPlanListViewModelControllerImpl(
            multiLanguageI18N,
            tokenUseCase,
            iapPlanTabsUseCase,
            iapPlansUseCase,
            iAPErrorUseCase,
            numberFormatter,
            analyticsUseCase,
            separatorFactory,
            iapNavigationData,
            topAppBarContentFactory,
        )

    // Shared by both iapPlanSelectionViewModelController overloads; only the navigation data
    // differs between them. All arguments are positional, so reordering the constructor's
    // parameters means updating this list in the same order. It uses both view model factories'
    // sibling, viewModelFactory, plus separatorFactory, which the plan list builder also receives.
    private fun iapPlanSelectionViewModelControllerBuilder(iapNavigationData: IAPListNavigationData): IAPPlanSelectionViewModelControllerImpl =
        IAPPlanSelectionViewModelControllerImpl(
            multiLanguageI18N, numberFormatter, buyIAPProductUseCase, configurationUseCase, restorePurchaseUseCase,
            emailConfirmationStatusUseCase, tokenUseCase, analyticsUseCase, environmentUseCase, brand, platform,
            iapPlanTabsUseCase, iapPlansUseCase, iAPErrorUseCase, viewModelFactory, separatorFactory, iapNavigationData,
            subscriptionDataAggregatorUseCase, topAppBarContentFactory,
        )

    // Same dependency list as the serialized overload, but without the trailing navigation data
    // argument. Whatever the constructor uses when that argument is absent applies here.
    override fun iapPlanChangeViewModelController(): IAPPlanChangeViewModelController =
        IAPPlanChangeViewModelControllerImpl(
            multiLanguageI18N, numberFormatter, analyticsUseCase, environmentUseCase, tokenRepository, brand, platform,
            planChangeHeaderUseCase, viewModelFactory, subscriptionDataAggregatorUseCase, topAppBarContentFactory,
        )

    // Defaults to IAPListNavigationData with IAPSubscriptionFilter.AllPlans, the same default the
    // no-argument plan list method uses.
    override fun iapPlanSelectionViewModelController(): IAPPlanSelectionViewModelController =
        iapPlanSelectionViewModelControllerBuilder(IAPListNavigationData(IAPSubscriptionFilter.AllPlans))

    // No navigation data is passed, so the constructor's own default for navigationData applies.
    // Compare the serialized overload, which supplies it by name.
    override fun manageSubscriptionsViewModelController(): ManageSubscriptionsViewModelController =
        ManageSubscriptionsViewModelController(playbackAuthenticationUseCase, configurationUseCase, vmdViewModelFactory, analyticsUseCase)

    // Unlike the other methods, this returns the concrete IAPPlanListViewModelControllerImpl type
    // rather than the interface, so callers of this overload can reach Impl-only members.
    // Navigation data defaults to all plans.
    override fun iapPlanListViewModelController(): IAPPlanListViewModelControllerImpl =
        iapPlanListViewModelControllerBuilder(IAPListNavigationData(IAPSubscriptionFilter.AllPlans))

    // kotlinx.serialization throws if serializedData is not valid JSON or does not match
    // IAPListNavigationData. Nothing here catches that, so the exception reaches the caller and no
    // controller is built. The same applies to every decoding method below.
    override fun iapPlanSelectionViewModelController(serializedData: String): IAPPlanSelectionViewModelController =
        iapPlanSelectionViewModelControllerBuilder(JsonParserFactory.navigation.decodeFromString(IAPListNavigationData.serializer(), serializedData))

    // Receives a snapshot of the current I18N through the i18n getter, not the multi-language
    // source.
    override fun mobileNetworksConfirmationDialogViewModelController(): MobileNetworksConfirmationDialogViewModelControllerImpl =
        MobileNetworksConfirmationDialogViewModelControllerImpl(i18n, brand, userPreferencesUseCase, configurationUseCase)

    // Decodes the same IAPListNavigationData shape as the serialized plan selection overload, so
    // one payload can open either screen.
    override fun iapPlanListViewModelController(serializedData: String): IAPPlanListViewModelController =
        iapPlanListViewModelControllerBuilder(JsonParserFactory.navigation.decodeFromString(IAPListNavigationData.serializer(), serializedData))

    // navigationData is passed by name after four positional arguments, so it binds to that
    // parameter wherever it sits in the constructor. The other arguments match the no-argument
    // overload.
    override fun manageSubscriptionsViewModelController(serializedData: String): ManageSubscriptionsViewModelController =
        ManageSubscriptionsViewModelController(
            playbackAuthenticationUseCase, configurationUseCase, vmdViewModelFactory, analyticsUseCase,
            navigationData = JsonParserFactory.navigation.decodeFromString(ManageSubscriptionsNavigationData.serializer(), serializedData),
        )

    // Identical to the no-argument overload except for the decoded IAPListNavigationData appended
    // last. This is the same type the plan list and selection screens decode.
    override fun iapPlanChangeViewModelController(serializedData: String): IAPPlanChangeViewModelController =
        IAPPlanChangeViewModelControllerImpl(
            multiLanguageI18N, numberFormatter, analyticsUseCase, environmentUseCase, tokenRepository, brand, platform,
            planChangeHeaderUseCase, viewModelFactory, subscriptionDataAggregatorUseCase, topAppBarContentFactory,
            JsonParserFactory.navigation.decodeFromString(IAPListNavigationData.serializer(), serializedData),
        )

    // Only the VMD factory and the decoded AccountLinkingNavigationData are needed. A malformed
    // string throws from decodeFromString before the controller exists.
    override fun accountLinkingViewModelController(serializedData: String): AccountLinkingViewModelController =
        AccountLinkingViewModelController(
            vmdViewModelFactory,
            JsonParserFactory.navigation.decodeFromString(AccountLinkingNavigationData.serializer(), serializedData),
        )

    // Navigation data goes last here, after the use cases. tokenRepository is passed directly, as
    // it is for the plan change controller, rather than going through tokenUseCase.
    override fun accountWelcomeViewModelController(serializedData: String): AccountWelcomeViewModelController =
        AccountWelcomeViewModelController(
            vmdViewModelFactory, analyticsUseCase, tokenRepository, playbackAuthenticationUseCase, configurationUseCase,
            JsonParserFactory.navigation.decodeFromString(AccountWelcomeNavigationData.serializer(), serializedData),
        )

    // Navigation data comes first in this constructor, unlike the account controllers above.
    // Positional order differs from controller to controller, so check each constructor when
    // editing.
    override fun advancedStatisticsViewModelController(serializedData: String): AdvancedStatisticsViewModelController =
        AdvancedStatisticsViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(AdvancedStatisticsNavigationData.serializer(), serializedData),
            viewModelFactory, statisticsTableConfigurationUseCase,
        )

    // No serialized input: this survey dialog is built only from analytics and the view model
    // factory, so every call yields an equivalent new controller.
    override fun immersiveSurveyDialogViewModelController(): SurveyDialogViewModelController =
        ImmersiveSurveyDialogViewModelControllerImpl(analyticsUseCase, viewModelFactory)

    // Decodes AppSurveyViewData, a view data type rather than a navigation data type, and passes a
    // snapshot of the current I18N from the getter.
    override fun appSurveyDialogViewModelController(serializedData: String): AppSurveyDialogViewModelController =
        AppSurveyDialogViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(AppSurveyViewData.serializer(), serializedData),
            analyticsUseCase, viewModelFactory, i18n,
        )

    // Takes the current I18N snapshot and the use case that governs removal of the bet slip
    // floating button, alongside user preferences shared with betSlipViewModelController.
    override fun betSlipPageViewModelController(): BetSlipPageViewModelController =
        BetSlipPageViewModelController(vmdViewModelFactory, userPreferencesUseCase, betSlipRemoveFABUseCase, analyticsUseCase, i18n)

    // Built from the VMD factory and the tutorial use case only; it has no navigation input.
    override fun betSlipTutorialViewModelController(): BetSlipTutorialViewModelController =
        BetSlipTutorialViewModelController(vmdViewModelFactory, betSlipTutorialUseCase)

    // Shares userPreferencesUseCase with the bet slip page controller, so both read and write the
    // same preferences instance.
    override fun betSlipViewModelController(): BetSlipViewModelController =
        BetSlipViewModelController(vmdViewModelFactory, userPreferencesUseCase)

    // The decoded BettingConfirmationDialogNavigationData is passed first and the VMD factory
    // second.
    override fun bettingWidgetConfirmationDialogViewModelController(serializedData: String): BettingWidgetConfirmationDialogViewModelController =
        BettingWidgetConfirmationDialogViewModelController(
            JsonParserFactory.navigation.decodeFromString(BettingConfirmationDialogNavigationData.serializer(), serializedData),
            vmdViewModelFactory,
        )

    // Navigation data comes first. The comments authentication use case and platform are shared
    // with the comments login controller built below.
    override fun commentsDetailsViewModelController(serializedData: String): CommentsDetailsViewModelController =
        CommentsDetailsViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(CommentsDetailsNavigationData.serializer(), serializedData),
            analyticsUseCase, configurationUseCase, commentsAuthenticationUseCase, platform,
        )

    // Same dependencies as the comments details controller, minus navigation data.
    override fun commentsLoginViewModelController(): CommentsLoginViewModelController =
        CommentsLoginViewModelControllerImpl(analyticsUseCase, configurationUseCase, commentsAuthenticationUseCase, platform)

    // The parameter is named serializedString rather than serializedData. Decoding and failure
    // work the same way as in the other methods.
    override fun confirmationDialogViewModelController(serializedString: String): ConfirmationDialogViewModelController =
        ConfirmationDialogViewModelController(
            JsonParserFactory.navigation.decodeFromString(ConfirmationDialogNavigationData.serializer(), serializedString),
            vmdViewModelFactory,
        )

    // Gets the current I18N snapshot, the autoplay action factory and the VMD factory; no
    // navigation data.
    override fun debugViewModelController(): DebugViewModelController =
        DebugViewModelController(i18n, autoPlayActionFactory, vmdViewModelFactory)

    // The only dependency is the decoded DialogViewData; no use cases or factories are injected.
    override fun dialogViewModelController(serializedData: String): DialogViewModelController =
        DialogViewModelControllerImpl(JsonParserFactory.navigation.decodeFromString(DialogViewData.serializer(), serializedData))

    // Uses the reified decodeFromString<T> form, which finds DraftTrackerNavigationData's
    // serializer from the type argument. It has the same effect as passing serializer()
    // explicitly, as other methods do. The deeplink use case and application state publisher are
    // shared with the free agency and trade trackers.
    override fun draftTrackerViewModelController(serializedData: String): DraftTrackerViewModelController =
        DraftTrackerViewModelController(
            vmdViewModelFactory,
            JsonParserFactory.navigation.decodeFromString<DraftTrackerNavigationData>(serializedData),
            analyticsUseCase,
            deeplinkUseCase,
            applicationStatePublisher,
        )

    // Passes only genericTeamGameStatusUseCase out of gameStatusUseCases, while
    // leagueEventDetailsViewModelController receives the whole gameStatusUseCases container. The
    // game status header use case and team game factory are shared with that controller.
    override fun feedGameStatusViewModelController(serializedData: String): FeedGameStatusViewModelController =
        FeedGameStatusViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(GameStatusNavigationData.serializer(), serializedData),
            i18n, gameStatusHeaderUseCase, teamGameViewModelFactory, gameStatusUseCases.genericTeamGameStatusUseCase,
            configurationUseCase, imageProviderUseCase, brand, applicationStatePublisher,
        )

    // Same shape as the draft tracker method: VMD factory, navigation data decoded through the
    // reified form, analytics, deeplink and application state publisher, in that order.
    override fun freeAgencyTrackerViewModelController(serializedData: String): FreeAgencyTrackerViewModelController =
        FreeAgencyTrackerViewModelController(
            vmdViewModelFactory,
            JsonParserFactory.navigation.decodeFromString<FreeAgencyTrackerNavigationData>(serializedData),
            analyticsUseCase,
            deeplinkUseCase,
            applicationStatePublisher,
        )

    // Receives errorUseCase, not iAPErrorUseCase, plus emptyViewModelFactory and the current I18N
    // snapshot.
    override fun highlightsViewModelController(serializedData: String): HighlightsViewModelController =
        HighlightsViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(HighlightsNavigationData.serializer(), serializedData),
            highlightsUseCase, configurationUseCase, i18n, errorUseCase, analyticsUseCase,
            playbackAuthenticationUseCase, autoPlayActionFactory, emptyViewModelFactory,
        )

    // Gets multiLanguageI18N rather than an I18N snapshot, like the other IAP controllers, plus
    // the top app bar factory they share.
    override fun iapLegalWebViewModelController(serializedData: String): IAPLegalWebViewModelController =
        IAPLegalWebViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(IAPLegalUrlsNavigationData.serializer(), serializedData),
            configurationUseCase, analyticsUseCase, multiLanguageI18N, topAppBarContentFactory,
        )

    // Navigation data goes last here, after the VMD factory and analytics.
    override fun iapPlanSelectionDowngradeDialogViewModelController(serializedData: String): IAPPlanSelectionDowngradeDialogViewModelController =
        IAPPlanSelectionDowngradeDialogViewModelController(
            vmdViewModelFactory, analyticsUseCase,
            JsonParserFactory.navigation.decodeFromString(IAPPlanSelectionDowngradeDialogNavigationData.serializer(), serializedData),
        )

    // Needs only the decoded LeagueDetailsNavigationData, viewModelFactory and analytics.
    override fun leagueDetailsViewModelController(serializedData: String): LeagueDetailsViewModelController =
        LeagueDetailsViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(LeagueDetailsNavigationData.serializer(), serializedData),
            viewModelFactory, analyticsUseCase,
        )

    // Has the longest positional list in the factory, 18 arguments. It receives the full
    // gameStatusUseCases container, publisherWatcher and applicationStatePublisher. Inserting a
    // constructor parameter means matching its position here, because several neighbours share no
    // type that would make a misplacement fail to compile.
    override fun leagueEventDetailsViewModelController(serializedData: String): LeagueEventDetailsViewModelController =
        LeagueEventDetailsViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(LeagueEventDetailsNavigationData.serializer(), serializedData),
            gameStatusUseCases, brand, i18n, teamGameViewModelFactory, errorUseCase, analyticsUseCase, configurationUseCase,
            playbackAuthenticationUseCase, autoPlayActionFactory, publisherWatcher, gameStatusHeaderUseCase,
            gameStatusPagesUseCase, eventDetailsViewModelFactory, viewModelFactory, immersiveARHeaderUseCase,
            leagueEventDetailsVisibilityUseCase, applicationStatePublisher,
        )

    // Decodes LeagueSectionsNavigationData, and passes analytics before the view model factory.
    override fun leagueInjuriesViewModelController(serializedData: String): LeagueInjuriesViewModelController =
        LeagueInjuriesViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(LeagueSectionsNavigationData.serializer(), serializedData),
            analyticsUseCase, viewModelFactory,
        )

    // Analytics and the factory come first and navigation data last, the reverse of the league
    // injuries ordering just above.
    override fun leagueLeadersViewModelController(serializedData: String): LeagueLeadersViewModelController =
        LeagueLeadersViewModelControllerImpl(
            analyticsUseCase, viewModelFactory,
            JsonParserFactory.navigation.decodeFromString(LeagueLeadersNavigationData.serializer(), serializedData),
        )

    // navigationData is named but followed by positional arguments. Kotlin allows this only when
    // the named argument sits in its own declared position, so it must stay the constructor's
    // first parameter. The other arguments follow positionally, including gameStatusUseCases,
    // publisherWatcher and applicationStatePublisher.
    override fun leagueSeasonDetailsViewModelController(serializedData: String): LeagueSeasonDetailsViewModelController =
        LeagueSeasonDetailsViewModelControllerImpl(
            navigationData = JsonParserFactory.navigation.decodeFromString(LeagueSeasonDetailsNavigationData.serializer(), serializedData),
            viewModelFactory,
            playbackAuthenticationUseCase, analyticsUseCase, configurationUseCase, sportEventsRepositoryMapper, gameStatusPagesUseCase, scheduleLeagueSeasonEventUseCase,
            immersiveARHeaderUseCase, autoPlayActionFactory, gameStatusUseCases, brand, publisherWatcher, applicationStatePublisher,
        )

    // After the first string, the spread operator unpacks arrayOf into two vararg elements,
    // exactly as if both strings were written inline. configurationUseCase must be named because
    // it comes after the vararg, and a positional argument there would be absorbed into the
    // vararg.
    override fun leaguesViewModelController(): LeaguesViewModelController =
        LeaguesViewModelControllerImpl(viewModelFactory, analyticsUseCase, "leagues", *arrayOf("leagues", "Leagues"), configurationUseCase = configurationUseCase)

    // Built from analytics alone; each call returns a new controller with no navigation input.
    override fun legacyViewModelController(): LegacyViewModelController =
        LegacyViewModelControllerImpl(analyticsUseCase)

    // The decoded type is ManageBDUDialogDialogNavigationData, with the word Dialog doubled as it
    // is declared. The VMD factory comes second.
    override fun manageBDUDialogViewModelController(serializedData: String): ManageBDUDialogViewModelController =
        ManageBDUDialogViewModelController(
            JsonParserFactory.navigation.decodeFromString(ManageBDUDialogDialogNavigationData.serializer(), serializedData),
            vmdViewModelFactory,
        )

    // Analytics and the view model factory come first, then the decoded
    // ManageFavouritesNavigationData.
    override fun manageFavouritesViewModelController(serializedData: String): ManageFavouritesViewModelController =
        ManageFavouritesViewModelControllerImpl(
            analyticsUseCase, viewModelFactory,
            JsonParserFactory.navigation.decodeFromString(ManageFavouritesNavigationData.serializer(), serializedData),
        )

    // Decodes through the reified decodeFromString<MultiplexNavigationData>. It also receives
    // randomStringUseCase, which no other controller in this factory gets.
    override fun multiplexViewModelController(serializedData: String): MultiplexViewModelController =
        MultiplexViewModelController(
            vmdViewModelFactory, autoPlayActionFactory,
            JsonParserFactory.navigation.decodeFromString<MultiplexNavigationData>(serializedData),
            configurationUseCase, randomStringUseCase,
        )

    // Same three-argument shape as team details: decoded navigation data, viewModelFactory, then
    // analytics.
    override fun playerDetailsViewModelController(serializedData: String): PlayerDetailsViewModelController =
        PlayerDetailsViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(PlayerDetailsNavigationData.serializer(), serializedData),
            viewModelFactory, analyticsUseCase,
        )

    // Needs only the VMD factory.
    override fun privacyNoticeViewModelController(): PrivacyNoticeViewModelController =
        PrivacyNoticeViewModelController(vmdViewModelFactory)

    // Unlike the other methods, this takes an already built RefreshPolicy object instead of a
    // serialized string, so no decoding or decode failure is involved.
    override fun refreshPageViewModelController(refreshPolicy: RefreshPolicy): RefreshPageViewModelController {
        // The policy is passed through untouched; the controller holds no other dependency.
        return RefreshPageViewModelControllerImpl(refreshPolicy)
    }

    // Decodes StatisticsNavigationData, the same type the standings and statistics controllers
    // use, so one payload shape can open any of the three.
    override fun rosterViewModelController(serializedData: String): RosterViewModelController =
        RosterViewModelControllerImpl(
            viewModelFactory,
            JsonParserFactory.navigation.decodeFromString(StatisticsNavigationData.serializer(), serializedData),
            statisticsTableConfigurationUseCase,
        )

    // Compared with scoresViewModelController, this one also receives imageProviderUseCase and
    // favouritesUseCase. The shared arguments appear in the same relative order in both
    // constructors.
    override fun scoreboardViewModelController(serializedData: String): ScoreboardViewModelController =
        ScoreboardViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(ScoreboardNavigationData.serializer(), serializedData),
            scoreboardUseCase, timezoneOffsetProvider, dateProvider, i18n, configurationUseCase, imageProviderUseCase,
            errorUseCase, analyticsUseCase, favouritesUseCase, playbackAuthenticationUseCase, scoresUseCase,
            scoreboardViewModelFactory,
        )

    // Shares scoreboardUseCase, scoresUseCase and scoreboardViewModelFactory with the scoreboard
    // controller, so both screens work on the same use case instances.
    override fun scoresViewModelController(serializedData: String): ScoresViewModelController =
        ScoresViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(ScoresNavigationData.serializer(), serializedData),
            scoreboardUseCase, timezoneOffsetProvider, dateProvider, i18n, configurationUseCase, errorUseCase,
            analyticsUseCase, playbackAuthenticationUseCase, scoresUseCase, scoreboardViewModelFactory,
        )

    // Built without navigation data from configuration, analytics, preferences, the timezone
    // offset provider and the app usage use case.
    override fun sponsoredSplashPageViewModelController(): SponsoredSplashPageViewModelController =
        SponsoredSplashPageViewModelControllerImpl(configurationUseCase, analyticsUseCase, userPreferencesUseCase, timezoneOffsetProvider, appUsageUseCase)

    // Only this method and statisticsViewModelController pass backgroundDispatchQueue. It differs
    // from the statistics method only in its second argument, standingsUseCase instead of
    // statsFiltersUseCase.
    override fun standingsViewModelController(serializedData: String): StandingsViewModelController =
        StandingsViewModelControllerImpl(
            statsUseCase, standingsUseCase,
            JsonParserFactory.navigation.decodeFromString(StatisticsNavigationData.serializer(), serializedData),
            backgroundDispatchQueue, i18n, errorUseCase, analyticsUseCase, emptyViewModelFactory, statsTableFactory,
            statisticsTableConfigurationUseCase,
        )

    // Mirrors the standings method with statsFiltersUseCase in second place. Both decode
    // StatisticsNavigationData and share statsTableFactory and the table configuration use case.
    override fun statisticsViewModelController(serializedData: String): StatisticsViewModelController =
        StatisticsViewModelControllerImpl(
            statsUseCase, statsFiltersUseCase,
            JsonParserFactory.navigation.decodeFromString(StatisticsNavigationData.serializer(), serializedData),
            backgroundDispatchQueue, i18n, errorUseCase, analyticsUseCase, emptyViewModelFactory, statsTableFactory,
            statisticsTableConfigurationUseCase,
        )

    // A concrete class built from a single use case; there is no Impl/interface split here.
    override fun tabbingSectionViewModelController(): TabbingSectionViewModelController =
        TabbingSectionViewModelController(optimizelyUseCase)

    // Decoded TeamDetailsNavigationData comes first, then viewModelFactory and analytics.
    override fun teamDetailsViewModelController(serializedData: String): TeamDetailsViewModelController =
        TeamDetailsViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(TeamDetailsNavigationData.serializer(), serializedData),
            viewModelFactory, analyticsUseCase,
        )

    // Decodes TeamSectionsNavigationData, the same type used by the team scoreboard and
    // transactions controllers below.
    override fun teamInjuriesViewModelController(serializedData: String): TeamInjuriesViewModelController =
        TeamInjuriesViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(TeamSectionsNavigationData.serializer(), serializedData),
            analyticsUseCase, viewModelFactory,
        )

    // Shares TeamSectionsNavigationData with team injuries and transactions, and also gets
    // playbackAuthenticationUseCase.
    override fun teamScoreboardViewModelController(serializedData: String): TeamScoreboardViewModelController =
        TeamScoreboardViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(TeamSectionsNavigationData.serializer(), serializedData),
            playbackAuthenticationUseCase, analyticsUseCase, viewModelFactory,
        )

    // The I18N snapshot comes first and navigation data second, an order no other controller here
    // uses.
    override fun timelineViewModelController(serializedData: String): TimelineViewModelController =
        TimelineViewModelControllerImpl(
            i18n, JsonParserFactory.navigation.decodeFromString(TimelineNavigationData.serializer(), serializedData),
            analyticsUseCase, errorUseCase, timelineUseCase, playbackAuthenticationUseCase, notablePlaysFactory,
        )

    // Same dependency set as the draft and free agency trackers, but it decodes with an explicit
    // serializer instead of the reified form; the result is the same.
    override fun tradeTrackerViewModelController(serializedData: String): TradeTrackerViewModelController =
        TradeTrackerViewModelController(
            vmdViewModelFactory,
            JsonParserFactory.navigation.decodeFromString(TradeTrackerNavigationData.serializer(), serializedData),
            analyticsUseCase,
            deeplinkUseCase,
            applicationStatePublisher,
        )

    // Decodes TeamSectionsNavigationData with analytics before the view model factory, like team
    // injuries.
    override fun transactionsViewModelController(serializedData: String): TransactionsViewModelController =
        TransactionsViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(TeamSectionsNavigationData.serializer(), serializedData),
            analyticsUseCase, viewModelFactory,
        )

    // The video player page configuration is read once, at creation. If currentConfiguration is
    // null, or it has no videoPlayerPageConfiguration, a default VideoPlayerPageConfiguration() is
    // built instead. Later configuration changes do not reach a controller already created.
    override fun videoPlayerPageViewModelController(serializedData: String): VideoPlayerPageViewModelController =
        VideoPlayerPageViewModelController(
            vmdViewModelFactory, autoPlayActionFactory, analyticsUseCase, fetchAxisIdUseCase, capiVideoUseCase,
            videoPlayerPageNavigationDataUseCase,
            configurationUseCase.currentConfiguration?.videoPlayerPageConfiguration ?: VideoPlayerPageConfiguration(),
            JsonParserFactory.navigation.decodeFromString(VideoPlayerPageNavigationData.serializer(), serializedData),
        )

    // Needs only the decoded VideoPlayerNavigationData, playback authentication and analytics.
    override fun videoPlayerViewModelController(serializedData: String): VideoPlayerViewModelController =
        VideoPlayerViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(VideoPlayerNavigationData.serializer(), serializedData),
            playbackAuthenticationUseCase, analyticsUseCase,
        )

    // Reading immersivePlayerUseCase here may be the first access, which makes Koin resolve the
    // lazy delegate.
    override fun immersivePlayerViewModelController(serializedData: String): ImmersivePlayerViewModelController =
        ImmersivePlayerViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(ImmersivePlayerNavigationData.serializer(), serializedData),
            viewModelFactory, immersivePlayerUseCase,
        )

    // Same dependencies as the immersive player controller, including the lazily injected
    // immersivePlayerUseCase, but it decodes TimeSlicePlayerNavigationData.
    override fun timeSlicePlayerViewModelController(serializedData: String): TimeSlicePlayerViewModelController =
        TimeSlicePlayerViewModelControllerImpl(
            JsonParserFactory.navigation.decodeFromString(TimeSlicePlayerNavigationData.serializer(), serializedData),
            viewModelFactory, immersivePlayerUseCase,
        )

    // The named viewModelFactory parameter receives vmdViewModelFactory, not this class's
    // viewModelFactory field. All arguments are named, so their order here does not matter.
    override fun videoPosterListViewModelController(serializedData: String): VideoPosterListViewModelController =
        VideoPosterListViewModelController(
            viewModelFactory = vmdViewModelFactory,
            autoPlayActionFactory = autoPlayActionFactory,
            analyticsUseCase = analyticsUseCase,
            navigationData = JsonParserFactory.navigation.decodeFromString(VideoPosterListNavigationData.serializer(), serializedData),
        )

    // Built the same way as the poster list: vmdViewModelFactory bound to the viewModelFactory
    // parameter, with every argument passed by name.
    override fun videoThumbnailListViewModelController(serializedData: String): VideoThumbnailListViewModelController =
        VideoThumbnailListViewModelController(
            viewModelFactory = vmdViewModelFactory,
            autoPlayActionFactory = autoPlayActionFactory,
            analyticsUseCase = analyticsUseCase,
            navigationData = JsonParserFactory.navigation.decodeFromString(VideoThumbnailListNavigationData.serializer(), serializedData),
        )

    // Decodes LiveSchedulePage, a configuration page model rather than a navigation data type,
    // from the serialized string.
    override fun watchHubScheduleViewModelController(serializedData: String): WatchHubScheduleViewModelController =
        WatchHubScheduleViewModelController(
            viewModelFactory = vmdViewModelFactory,
            autoPlayActionFactory = autoPlayActionFactory,
            liveSchedulePage = JsonParserFactory.navigation.decodeFromString(LiveSchedulePage.serializer(), serializedData),
        )

    // Like the other watch hub methods, it binds vmdViewModelFactory to the constructor's
    // viewModelFactory parameter by name.
    override fun watchHubViewModelController(serializedData: String): WatchHubViewModelController =
        WatchHubViewModelController(
            viewModelFactory = vmdViewModelFactory,
            autoPlayActionFactory = autoPlayActionFactory,
            watchHubNavigationData = JsonParserFactory.navigation.decodeFromString(WatchHubNavigationData.serializer(), serializedData),
        )

    // Navigation data is the third positional argument, between analytics and viewModelFactory.
    override fun widgetsViewModelController(serializedData: String): WidgetsViewModelController =
        WidgetsViewModelControllerImpl(
            playbackAuthenticationUseCase, analyticsUseCase,
            JsonParserFactory.navigation.decodeFromString(WidgetsNavigationData.serializer(), serializedData),
            viewModelFactory,
        )
}
