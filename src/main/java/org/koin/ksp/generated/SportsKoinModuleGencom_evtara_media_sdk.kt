package org.koin.ksp.generated

import com.evtara.media.arcxp.data.http.QuerylyApi
import com.evtara.media.arcxp.data.usecase.ArcxpDeeplinkSupportUseCase
import com.evtara.media.articles.bootstrap.AcAdvertisementResolver
import com.evtara.media.articles.bootstrap.AcCategoryResolver
import com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory
import com.evtara.media.feed.analytics.FeedAnalyticsReceiver
import com.evtara.media.feed.factories.ClusterWidgetFactory
import com.evtara.media.sdk.SportsKoinModule
import com.evtara.media.sdk.bootstrap.SportsAdvertisementResolver
import com.evtara.media.sdk.bootstrap.SportsCategoryResolver
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.DateFormatterFactoryImpl
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.date.DateParserFactoryImpl
import com.evtara.media.sdk.date.DateProvider
import com.evtara.media.sdk.date.DateProviderImpl
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.date.TimezoneOffsetProviderImpl
import com.evtara.media.sdk.factories.BellViewModelControllerFactory
import com.evtara.media.sdk.factories.BellViewModelControllerFactoryImpl
import com.evtara.media.sdk.factories.DeepLinkFactory
import com.evtara.media.sdk.factories.DeepLinkFactoryImpl
import com.evtara.media.sdk.factories.PersonalizedFeedErrorContentFactory
import com.evtara.media.sdk.factories.SportsArticleBodyWidgetNavigationDelegate
import com.evtara.media.sdk.factories.SportsArticleBodyWidgetViewModelFactory
import com.evtara.media.sdk.factories.SportsClusterWidgetFactory
import com.evtara.media.sdk.factories.SportsClusterWidgetViewModelListener
import com.evtara.media.sdk.factories.SportsHttpRequestFactory
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.factories.VMDViewModelFactoryImpl
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.factories.ViewModelFactoryImpl
import com.evtara.media.sdk.http.BaseApi
import com.evtara.media.sdk.http.PapiApi
import com.evtara.media.sdk.http.QuerylyApiImpl
import com.evtara.media.sdk.repository.AppUsagePlaybackRepository
import com.evtara.media.sdk.repository.AppUsageRepository
import com.evtara.media.sdk.repository.BetSlipInfoRepository
import com.evtara.media.sdk.repository.BettingFuturesRepository
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.repository.DeviceCapabilitiesRepository
import com.evtara.media.sdk.repository.DraftTrackerRepository
import com.evtara.media.sdk.repository.FDVideoPlaybackRepository
import com.evtara.media.sdk.repository.FreeAgencyTrackerRepository
import com.evtara.media.sdk.repository.GameStatusRepository
import com.evtara.media.sdk.repository.IapPlanRepository
import com.evtara.media.sdk.repository.InAppRatingUserPreferencesRepository
import com.evtara.media.sdk.repository.LeagueEventDetailsVisibilityRepository
import com.evtara.media.sdk.repository.LeagueRepository
import com.evtara.media.sdk.repository.LiveScheduleRepository
import com.evtara.media.sdk.repository.LiveStreamsRepository
import com.evtara.media.sdk.repository.LocalNotificationSettingRepository
import com.evtara.media.sdk.repository.NestedCollectionRepository
import com.evtara.media.sdk.repository.NextGenRosterRepository
import com.evtara.media.sdk.repository.OptimizelyRepository
import com.evtara.media.sdk.repository.PlayerRepository
import com.evtara.media.sdk.repository.PushNotificationsRepository
import com.evtara.media.sdk.repository.PushNotificationsRepositoryImpl
import com.evtara.media.sdk.repository.RosterRepository
import com.evtara.media.sdk.repository.ScheduleChannelsRepository
import com.evtara.media.sdk.repository.ScheduleEventsRepository
import com.evtara.media.sdk.repository.ScoreboardRepository
import com.evtara.media.sdk.repository.SearchHistoryRepository
import com.evtara.media.sdk.repository.StandingsRepository
import com.evtara.media.sdk.repository.StatsRepository
import com.evtara.media.sdk.repository.TapadRepository
import com.evtara.media.sdk.repository.TeamAndLeagueRepository
import com.evtara.media.sdk.repository.TeamRepository
import com.evtara.media.sdk.repository.TradeTrackerRepository
import com.evtara.media.sdk.repository.UMAccountRepository
import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.repository.VerifyIAPReceiptRepository
import com.evtara.media.sdk.repository.ViafouraRepository
import com.evtara.media.sdk.repository.VideoPlaybackRepository
import com.evtara.media.sdk.repository.WidgetsRepository
import com.evtara.media.sdk.repository.impl.AppUsagePlaybackRepositoryImpl
import com.evtara.media.sdk.repository.impl.AppUsageRepositoryImpl
import com.evtara.media.sdk.repository.impl.BetSlipInfoRepositoryImpl
import com.evtara.media.sdk.repository.impl.BettingFuturesRepositoryImpl
import com.evtara.media.sdk.repository.impl.ConfigurationRepositoryImpl
import com.evtara.media.sdk.repository.impl.DeviceCapabilitiesRepositoryImpl
import com.evtara.media.sdk.repository.impl.DraftTrackerRepositoryImpl
import com.evtara.media.sdk.repository.impl.FDVideoPlaybackRepositoryImpl
import com.evtara.media.sdk.repository.impl.FreeAgencyTrackerRepositoryImpl
import com.evtara.media.sdk.repository.impl.GameStatusRepositoryImpl
import com.evtara.media.sdk.repository.impl.IapPlanRepositoryImpl
import com.evtara.media.sdk.repository.impl.InAppRatingUserPreferencesRepositoryImpl
import com.evtara.media.sdk.repository.impl.LeagueEventDetailsVisibilityRepositoryImpl
import com.evtara.media.sdk.repository.impl.LeagueRepositoryImpl
import com.evtara.media.sdk.repository.impl.LiveScheduleRepositoryImpl
import com.evtara.media.sdk.repository.impl.LiveStreamsRepositoryImpl
import com.evtara.media.sdk.repository.impl.LocalNotificationSettingRepositoryImpl
import com.evtara.media.sdk.repository.impl.NestedCollectionRepositoryImpl
import com.evtara.media.sdk.repository.impl.NextGenRosterRepositoryImpl
import com.evtara.media.sdk.repository.impl.OptimizelyRepositoryImpl
import com.evtara.media.sdk.repository.impl.PlayerRepositoryImpl
import com.evtara.media.sdk.repository.impl.RosterRepositoryImpl
import com.evtara.media.sdk.repository.impl.ScheduleChannelsRepositoryImpl
import com.evtara.media.sdk.repository.impl.ScheduleEventsRepositoryImpl
import com.evtara.media.sdk.repository.impl.ScoreboardRepositoryImpl
import com.evtara.media.sdk.repository.impl.SearchHistoryRepositoryImpl
import com.evtara.media.sdk.repository.impl.StandingsRepositoryImpl
import com.evtara.media.sdk.repository.impl.StatsRepositoryImpl
import com.evtara.media.sdk.repository.impl.TapadRepositoryImpl
import com.evtara.media.sdk.repository.impl.TeamAndLeagueRepositoryImpl
import com.evtara.media.sdk.repository.impl.TeamRepositoryImpl
import com.evtara.media.sdk.repository.impl.TradeTrackerRepositoryImpl
import com.evtara.media.sdk.repository.impl.UMAccountRepositoryImpl
import com.evtara.media.sdk.repository.impl.UserPreferencesRepositoryImpl
import com.evtara.media.sdk.repository.impl.VerifyIAPReceiptRepositoryImpl
import com.evtara.media.sdk.repository.impl.ViafouraRepositoryImpl
import com.evtara.media.sdk.repository.impl.VideoPlaybackRepositoryImpl
import com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository
import com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepositoryImpl
import com.evtara.media.sdk.repository.impl.WidgetsRepositoryImpl
import com.evtara.media.sdk.repository.localnotifications.TeamScheduleRepository
import com.evtara.media.sdk.repository.localnotifications.TeamScheduleRepositoryImpl
import com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapper
import com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapperImpl
import com.evtara.media.sdk.repository.mapper.sports.PlayerRepositoryMapper
import com.evtara.media.sdk.repository.mapper.sports.PlayerRepositoryMapperImpl
import com.evtara.media.sdk.repository.mapper.sports.RosterRepositoryMapper
import com.evtara.media.sdk.repository.mapper.sports.RosterRepositoryMapperImpl
import com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapper
import com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapperImpl
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapperImpl
import com.evtara.media.sdk.repository.mapper.sports.StandingsRepositoryMapper
import com.evtara.media.sdk.repository.mapper.sports.StandingsRepositoryMapperImpl
import com.evtara.media.sdk.repository.mapper.sports.StatsRepositoryMapper
import com.evtara.media.sdk.repository.mapper.sports.StatsRepositoryMapperImpl
import com.evtara.media.sdk.repository.mapper.sports.TeamRepositoryMapper
import com.evtara.media.sdk.repository.mapper.sports.TeamRepositoryMapperImpl
import com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapper
import com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapperImpl
import com.evtara.media.sdk.repository.nextgenstats.NexGenStatsRepository
import com.evtara.media.sdk.repository.nextgenstats.NexGenStatsRepositoryImpl
import com.evtara.media.sdk.repository.nextgenstats.NextGenGameStatusRepository
import com.evtara.media.sdk.repository.nextgenstats.NextGenGameStatusRepositoryImpl
import com.evtara.media.sdk.repository.nextgenstats.NextGenLeagueRepository
import com.evtara.media.sdk.repository.nextgenstats.NextGenLeagueRepositoryImpl
import com.evtara.media.sdk.repository.nextgenstats.NextGenPlayerRepository
import com.evtara.media.sdk.repository.nextgenstats.NextGenPlayerRepositoryImpl
import com.evtara.media.sdk.repository.nextgenstats.NextGenStandingsRepository
import com.evtara.media.sdk.repository.nextgenstats.NextGenStandingsRepositoryImpl
import com.evtara.media.sdk.repository.nextgenstats.NextGenTeamRepository
import com.evtara.media.sdk.repository.nextgenstats.NextGenTeamRepositoryImpl
import com.evtara.media.sdk.repository.nextgenstats.NextGenWidgetsRepository
import com.evtara.media.sdk.repository.nextgenstats.NextGenWidgetsRepositoryImpl
import com.evtara.media.sdk.repository.nextgenstats.ScoreboardNextGenRepository
import com.evtara.media.sdk.repository.nextgenstats.ScoreboardNextGenRepositoryImpl
import com.evtara.media.sdk.service.AnalyticsService
import com.evtara.media.sdk.service.AnalyticsServiceImpl
import com.evtara.media.sdk.service.AppLaunchTrackingService
import com.evtara.media.sdk.service.BetSlipService
import com.evtara.media.sdk.service.DefaultStartupService
import com.evtara.media.sdk.service.InAppPurchaseService
import com.evtara.media.sdk.service.LocalNotificationSchedulerService
import com.evtara.media.sdk.service.SmartIdService
import com.evtara.media.sdk.service.StartupService
import com.evtara.media.sdk.service.notifications.BrazePushNotificationService
import com.evtara.media.sdk.storage.FileManager
import com.evtara.media.sdk.storage.MultiPlatformFileManager
import com.evtara.media.sdk.usecase.AdInsertionUseCase
import com.evtara.media.sdk.usecase.AdvancedStatisticsUseCase
import com.evtara.media.sdk.usecase.AppUsageUseCase
import com.evtara.media.sdk.usecase.BetSlipUseCase
import com.evtara.media.sdk.usecase.BettingFuturesUseCase
import com.evtara.media.sdk.usecase.BrazeAccountUseCase
import com.evtara.media.sdk.usecase.ClusterGolfScorecardWidgetUseCase
import com.evtara.media.sdk.usecase.ClusterStandingsWidgetUseCase
import com.evtara.media.sdk.usecase.CommentsAuthenticationUseCase
import com.evtara.media.sdk.usecase.DeviceCapabilitiesUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.GetCommentsCountUseCase
import com.evtara.media.sdk.usecase.HighlightButtonVariantUseCase
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.usecase.HomeFeedWidgetUseCase
import com.evtara.media.sdk.usecase.IapPlanTabsUseCase
import com.evtara.media.sdk.usecase.IapPlansUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase
import com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCaseImpl
import com.evtara.media.sdk.usecase.ImmersiveFeatureEligibilityUseCase
import com.evtara.media.sdk.usecase.ImmersivePlayerUseCase
import com.evtara.media.sdk.usecase.LeagueEventDetailsVisibilityUseCase
import com.evtara.media.sdk.usecase.LeagueInjuriesUseCase
import com.evtara.media.sdk.usecase.LeagueLeadersUseCase
import com.evtara.media.sdk.usecase.LeagueListItemUseCase
import com.evtara.media.sdk.usecase.LeaguesUseCase
import com.evtara.media.sdk.usecase.LiveStreamsUseCase
import com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase
import com.evtara.media.sdk.usecase.OnboardingDialogUseCase
import com.evtara.media.sdk.usecase.OptimizelyUseCase
import com.evtara.media.sdk.usecase.OverrideEnvironmentUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.PlayerDetailsHeaderUseCase
import com.evtara.media.sdk.usecase.PrivacyNoticeUseCase
import com.evtara.media.sdk.usecase.RandomStringUseCase
import com.evtara.media.sdk.usecase.RosterUseCase
import com.evtara.media.sdk.usecase.ScoreboardUseCase
import com.evtara.media.sdk.usecase.ScoreboardViewModelFactory
import com.evtara.media.sdk.usecase.ScoresUseCase
import com.evtara.media.sdk.usecase.SectionsUseCase
import com.evtara.media.sdk.usecase.ShowcasedEventUseCase
import com.evtara.media.sdk.usecase.SmartIdUseCase
import com.evtara.media.sdk.usecase.StandingsUseCase
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import com.evtara.media.sdk.usecase.StatsFiltersUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.usecase.SubscriptionInfoRefreshUseCase
import com.evtara.media.sdk.usecase.TapadUseCase
import com.evtara.media.sdk.usecase.TeamUseCase
import com.evtara.media.sdk.usecase.TimeSliceOnboardingUseCase
import com.evtara.media.sdk.usecase.TimeSlicePlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.TimelineUseCase
import com.evtara.media.sdk.usecase.TrackerPickerUseCase
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.usecase.WatchHubUseCase
import com.evtara.media.sdk.usecase.WidgetConfigurationUseCase
import com.evtara.media.sdk.usecase.WidgetsUseCase
import com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCase
import com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCaseImpl
import com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusUseCase
import com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusUseCaseImpl
import com.evtara.media.sdk.usecase.account.UMAccountLinkingUseCase
import com.evtara.media.sdk.usecase.account.UMAccountLinkingUseCaseImpl
import com.evtara.media.sdk.usecase.account.UMAccountMigrationUseCase
import com.evtara.media.sdk.usecase.account.UMAccountMigrationUseCaseImpl
import com.evtara.media.sdk.usecase.account.UMExpireBduUseCase
import com.evtara.media.sdk.usecase.account.UMExpireBduUseCaseImpl
import com.evtara.media.sdk.usecase.account.UMUnlinkBduUseCase
import com.evtara.media.sdk.usecase.account.UMUnlinkBduUseCaseImpl
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.analytics.impl.AnalyticsUseCaseImpl
import com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsReceiver
import com.evtara.media.sdk.usecase.analytics.receiver.BaseAnalyticsReceiver
import com.evtara.media.sdk.usecase.analytics.receiver.GenericAnalyticsReceiver
import com.evtara.media.sdk.usecase.analytics.receiver.MParticleAnalyticsReceiver
import com.evtara.media.sdk.usecase.analytics.receiver.WelredorAnalyticsReceiver
import com.evtara.media.sdk.usecase.appusage.AppUsagePlaybackUseCase
import com.evtara.media.sdk.usecase.appusage.AppUsagePlaybackUseCaseImpl
import com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCase
import com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCaseImpl
import com.evtara.media.sdk.usecase.betting.BetSlipClearingUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipClearingUseCaseImpl
import com.evtara.media.sdk.usecase.betting.BetSlipContentUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipContentUseCaseImpl
import com.evtara.media.sdk.usecase.betting.BetSlipCountUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipCountUseCaseImpl
import com.evtara.media.sdk.usecase.betting.BetSlipInfoUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipInfoUseCaseImpl
import com.evtara.media.sdk.usecase.betting.BetSlipNavigationBarSettingsPopUpUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipNavigationBarSettingsPopUpUseCaseImpl
import com.evtara.media.sdk.usecase.betting.BetSlipRemoveFABUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipRemoveFABUseCaseImpl
import com.evtara.media.sdk.usecase.deeplink.ArcxpDeeplinkSupportUseCaseImpl
import com.evtara.media.sdk.usecase.deeplink.DeeplinkExtractionUseCase
import com.evtara.media.sdk.usecase.deeplink.DeeplinkExtractionUseCaseImpl
import com.evtara.media.sdk.usecase.deeplink.DeeplinkUseCase
import com.evtara.media.sdk.usecase.deeplink.DeeplinkUseCaseImpl
import com.evtara.media.sdk.usecase.deeplink.FetchAxisIdUseCase
import com.evtara.media.sdk.usecase.deeplink.FetchAxisIdUseCaseImpl
import com.evtara.media.sdk.usecase.dialog.DialogCoordinatorUseCase
import com.evtara.media.sdk.usecase.dialog.DialogCoordinatorUseCaseImpl
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyUseCase
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyUseCaseImpl
import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogDisplayUseCase
import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogDisplayUseCaseImpl
import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCase
import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCaseImpl
import com.evtara.media.sdk.usecase.favourites.FavouriteFloatingPanelUseCase
import com.evtara.media.sdk.usecase.favourites.FavouriteFloatingPanelUseCaseImpl
import com.evtara.media.sdk.usecase.favourites.FavouriteLeaguesTabsUseCase
import com.evtara.media.sdk.usecase.favourites.FavouriteLeaguesTabsUseCaseImpl
import com.evtara.media.sdk.usecase.favourites.FavouriteOptionsGridUseCase
import com.evtara.media.sdk.usecase.favourites.FavouriteOptionsGridUseCaseImpl
import com.evtara.media.sdk.usecase.floatingbar.LeagueFloatingBarUseCase
import com.evtara.media.sdk.usecase.gamestatus.BaseballGameStatusUseCase
import com.evtara.media.sdk.usecase.gamestatus.FetchGameStatusBannerUseCase
import com.evtara.media.sdk.usecase.gamestatus.FootballGameStatusUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCaseImpl
import com.evtara.media.sdk.usecase.gamestatus.GameStatusPagesUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.gamestatus.HockeyGameStatusUseCase
import com.evtara.media.sdk.usecase.gamestatus.SoccerGameStatusUseCase
import com.evtara.media.sdk.usecase.iap.BuyIAPProductUseCase
import com.evtara.media.sdk.usecase.iap.FetchIAPProductDetailsUseCase
import com.evtara.media.sdk.usecase.iap.IAPPlanChangeHeaderUseCase
import com.evtara.media.sdk.usecase.iap.ManageBDUDialogUseCase
import com.evtara.media.sdk.usecase.iap.ManageBDULinkedStatusUseCase
import com.evtara.media.sdk.usecase.iap.ManageIAPPlansUseCase
import com.evtara.media.sdk.usecase.iap.ManageSubscriptionsUseCase
import com.evtara.media.sdk.usecase.iap.RestorePurchaseUseCase
import com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase
import com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCase
import com.evtara.media.sdk.usecase.iap.impl.BuyIAPProductUseCaseImpl
import com.evtara.media.sdk.usecase.iap.impl.FetchIAPProductDetailsUseCaseImpl
import com.evtara.media.sdk.usecase.iap.impl.IAPPlanChangeHeaderUseCaseImpl
import com.evtara.media.sdk.usecase.iap.impl.ManageBDUDialogUseCaseImpl
import com.evtara.media.sdk.usecase.iap.impl.ManageBDULinkedStatusUseCaseImpl
import com.evtara.media.sdk.usecase.iap.impl.ManageIAPPlansUseCaseImpl
import com.evtara.media.sdk.usecase.iap.impl.ManageSubscriptionsUseCaseImpl
import com.evtara.media.sdk.usecase.iap.impl.RestorePurchaseUseCaseImpl
import com.evtara.media.sdk.usecase.iap.impl.SubscriptionDataAggregatorUseCaseImpl
import com.evtara.media.sdk.usecase.iap.impl.VerifyIAPReceiptUseCaseImpl
import com.evtara.media.sdk.usecase.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogUseCase
import com.evtara.media.sdk.usecase.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogUseCaseImpl
import com.evtara.media.sdk.usecase.impl.AdInsertionUseCaseImpl
import com.evtara.media.sdk.usecase.impl.AdvancedStatisticsUseCaseImpl
import com.evtara.media.sdk.usecase.impl.AppUsageUseCaseImpl
import com.evtara.media.sdk.usecase.impl.BaseScoreboardUseCaseImpl
import com.evtara.media.sdk.usecase.impl.BetSlipUseCaseImpl
import com.evtara.media.sdk.usecase.impl.BettingFuturesUseCaseImpl
import com.evtara.media.sdk.usecase.impl.BrazeAccountUseCaseImpl
import com.evtara.media.sdk.usecase.impl.ClusterGolfScorecardWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.ClusterStandingsWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.CommentsAuthenticationUseCaseImpl
import com.evtara.media.sdk.usecase.impl.DefaultTabUseCaseImpl
import com.evtara.media.sdk.usecase.impl.DeviceCapabilitiesUseCaseImpl
import com.evtara.media.sdk.usecase.impl.EnvironmentUseCaseImpl
import com.evtara.media.sdk.usecase.impl.ErrorUseCaseImpl
import com.evtara.media.sdk.usecase.impl.GetCommentsCountUseCaseImpl
import com.evtara.media.sdk.usecase.impl.HighlightButtonVariantUseCaseImpl
import com.evtara.media.sdk.usecase.impl.HighlightsUseCaseImpl
import com.evtara.media.sdk.usecase.impl.IapPlanTabsUseCaseImpl
import com.evtara.media.sdk.usecase.impl.IapPlansUseCaseImpl
import com.evtara.media.sdk.usecase.impl.ImageProviderUseCaseImpl
import com.evtara.media.sdk.usecase.impl.ImmersiveFeatureEligibilityUseCaseImpl
import com.evtara.media.sdk.usecase.impl.ImmersivePlayerUseCaseImpl
import com.evtara.media.sdk.usecase.impl.LeagueEventDetailsVisibilityUseCaseImpl
import com.evtara.media.sdk.usecase.impl.LeagueInjuriesUseCaseImpl
import com.evtara.media.sdk.usecase.impl.LeagueLeadersUseCaseImpl
import com.evtara.media.sdk.usecase.impl.LeagueListItemUseCaseImpl
import com.evtara.media.sdk.usecase.impl.LeaguesUseCaseImpl
import com.evtara.media.sdk.usecase.impl.LiveStreamsUseCaseImpl
import com.evtara.media.sdk.usecase.impl.ManageFavouritesOnboardingUseCaseImpl
import com.evtara.media.sdk.usecase.impl.NewsSearchUseCaseImpl
import com.evtara.media.sdk.usecase.impl.OnboardingDialogUseCaseImpl
import com.evtara.media.sdk.usecase.impl.OptimizelyUseCaseImpl
import com.evtara.media.sdk.usecase.impl.OverrideEnvironmentUseCaseImpl
import com.evtara.media.sdk.usecase.impl.PlaybackAuthenticationUseCaseImpl
import com.evtara.media.sdk.usecase.impl.PlayerDetailsHeaderUseCaseImpl
import com.evtara.media.sdk.usecase.impl.PrivacyNoticeUseCaseImpl
import com.evtara.media.sdk.usecase.impl.RandomStringUseCaseImpl
import com.evtara.media.sdk.usecase.impl.RosterUseCaseImpl
import com.evtara.media.sdk.usecase.impl.ScheduleLeagueSeasonEventUseCaseImpl
import com.evtara.media.sdk.usecase.impl.ScoreboardUseCaseImpl
import com.evtara.media.sdk.usecase.impl.ScoreboardViewModelFactoryImpl
import com.evtara.media.sdk.usecase.impl.ScoresUseCaseImpl
import com.evtara.media.sdk.usecase.impl.SearchHistoryUseCaseImpl
import com.evtara.media.sdk.usecase.impl.SearchUseCaseImpl
import com.evtara.media.sdk.usecase.impl.ShowcasedEventUseCaseImpl
import com.evtara.media.sdk.usecase.impl.SmartIdUseCaseImpl
import com.evtara.media.sdk.usecase.impl.StandingsUseCaseImpl
import com.evtara.media.sdk.usecase.impl.StatisticsTableConfigurationUseCaseImpl
import com.evtara.media.sdk.usecase.impl.StatsFiltersUseCaseImpl
import com.evtara.media.sdk.usecase.impl.StatsUseCaseImpl
import com.evtara.media.sdk.usecase.impl.SubscriptionInfoRefreshUseCaseImpl
import com.evtara.media.sdk.usecase.impl.TapadUseCaseImpl
import com.evtara.media.sdk.usecase.impl.TeamAndLeagueSearchUseCaseImpl
import com.evtara.media.sdk.usecase.impl.TeamInjuriesUseCaseImpl
import com.evtara.media.sdk.usecase.impl.TeamUseCaseImpl
import com.evtara.media.sdk.usecase.impl.TimeSliceOnboardingUseCaseImpl
import com.evtara.media.sdk.usecase.impl.TimeSlicePlaybackAuthenticationUseCaseImpl
import com.evtara.media.sdk.usecase.impl.TimelineUseCaseImpl
import com.evtara.media.sdk.usecase.impl.TransactionsUseCaseImpl
import com.evtara.media.sdk.usecase.impl.VisitWidgetSponsorUseCaseImpl
import com.evtara.media.sdk.usecase.impl.WidgetsUseCaseImpl
import com.evtara.media.sdk.usecase.impl.floatingbar.LeagueFloatingBarUseCaseImpl
import com.evtara.media.sdk.usecase.impl.gamestatus.BaseballGameStatusUseCaseImpl
import com.evtara.media.sdk.usecase.impl.gamestatus.FetchGameStatusBannerUseCaseImpl
import com.evtara.media.sdk.usecase.impl.gamestatus.FootballGameStatusUseCaseImpl
import com.evtara.media.sdk.usecase.impl.gamestatus.GameStatusPagesUseCaseImpl
import com.evtara.media.sdk.usecase.impl.gamestatus.GenericGameStatusUseCaseImpl
import com.evtara.media.sdk.usecase.impl.gamestatus.GenericTeamGameStatusUseCaseImpl
import com.evtara.media.sdk.usecase.impl.gamestatus.HockeyGameStatusUseCaseImpl
import com.evtara.media.sdk.usecase.impl.gamestatus.SoccerGameStatusUseCaseImpl
import com.evtara.media.sdk.usecase.impl.home.HomeFeedWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.scoreboard.GolfGameUseCaseImpl
import com.evtara.media.sdk.usecase.impl.scoreboard.RacingGameUseCaseImpl
import com.evtara.media.sdk.usecase.impl.scoreboard.ScoreboardListItemUseCaseImpl
import com.evtara.media.sdk.usecase.impl.teamscoreboard.TeamScoreboardUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.AtBatWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.BettingWidgetHeaderUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.BettingWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.BioInfoWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.ComparativeStatsWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.DivisionStandingsStatsTableWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.GameFlowChartWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.LastGamesWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.LeaderboardStandingsStatsTableWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.LeadersWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.MatchUpsUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.PlayerActivityReportWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.PlayerAwardsWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.PlayerCareerStatsTableWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.PlayerDetailsUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.PlayerGameLogStatsTableWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.PlayerNewsReportWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.PlayerScoutingReportWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.PlayerStatsWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.PodiumWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.PreviousWinnersStatsTableWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.RaceLeadersWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.RacingResultsStatsTableWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.RacingStandingsWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.ScoreByPeriodWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.ScoringSummaryColumnsUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.ScoringSummaryWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.SeasonMatchUpsUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.SeasonStatsPerPeriodWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.ShotsChartWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.SoccerCardsWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.StandingsStatsTableWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.StartingGridWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.StartingLineupWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.SubstitutionsWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.TeamLeadersWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.TrackInfoWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.impl.widgets.WinProbabilityWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.inappreview.AppUsageDebugUseCase
import com.evtara.media.sdk.usecase.inappreview.AppUsageDebugUseCaseImpl
import com.evtara.media.sdk.usecase.inappreview.InAppRatingPromptUseCase
import com.evtara.media.sdk.usecase.inappreview.InAppRatingPromptUseCaseImpl
import com.evtara.media.sdk.usecase.inappreview.InAppRatingUseCase
import com.evtara.media.sdk.usecase.inappreview.InAppRatingUseCaseImpl
import com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSchedulerUseCase
import com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSchedulerUseCaseImpl
import com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSettingUseCase
import com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSettingUseCaseImpl
import com.evtara.media.sdk.usecase.localnotifications.event.TeamEventLocalNotificationsUseCase
import com.evtara.media.sdk.usecase.localnotifications.event.TeamEventLocalNotificationsUseCaseImpl
import com.evtara.media.sdk.usecase.more.MorePageSportUseCase
import com.evtara.media.sdk.usecase.more.MorePageSportUseCaseImpl
import com.evtara.media.sdk.usecase.more.MorePageUseCase
import com.evtara.media.sdk.usecase.more.MorePageUseCaseImpl
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentUseCase
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentUseCaseImpl
import com.evtara.media.sdk.usecase.multiplex.MultiplexDrawerUseCase
import com.evtara.media.sdk.usecase.multiplex.MultiplexDrawerUseCaseImpl
import com.evtara.media.sdk.usecase.notifications.SportEventsNotificationsUseCase
import com.evtara.media.sdk.usecase.notifications.SportEventsNotificationsUseCaseImpl
import com.evtara.media.sdk.usecase.personalization.PersonalizationTokenUseCase
import com.evtara.media.sdk.usecase.personalization.PersonalizationTokenUseCaseImpl
import com.evtara.media.sdk.usecase.player.ImmersivePlayerPropertiesUseCase
import com.evtara.media.sdk.usecase.player.PlayerAnalyticsUseCase
import com.evtara.media.sdk.usecase.player.PlayerAuthorizationUseCase
import com.evtara.media.sdk.usecase.player.PlayerErrorUseCase
import com.evtara.media.sdk.usecase.player.PlayerRetryUseCase
import com.evtara.media.sdk.usecase.player.impl.ImmersivePlayerPropertiesUseCaseImpl
import com.evtara.media.sdk.usecase.player.impl.PlayerAnalyticsUseCaseImpl
import com.evtara.media.sdk.usecase.player.impl.PlayerAuthorizationUseCaseImpl
import com.evtara.media.sdk.usecase.player.impl.PlayerErrorUseCaseImpl
import com.evtara.media.sdk.usecase.player.impl.PlayerRetryUseCaseImpl
import com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCase
import com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCaseImpl
import com.evtara.media.sdk.usecase.scoreboard.GameStatusWebUrlParser
import com.evtara.media.sdk.usecase.scoreboard.GameStatusWebUrlParserImpl
import com.evtara.media.sdk.usecase.scoreboard.GolfGameUseCase
import com.evtara.media.sdk.usecase.scoreboard.RacingGameUseCase
import com.evtara.media.sdk.usecase.scoreboard.ScoreboardListItemUseCase
import com.evtara.media.sdk.usecase.search.NewsSearchUseCase
import com.evtara.media.sdk.usecase.search.SearchHistoryUseCase
import com.evtara.media.sdk.usecase.search.SearchUseCase
import com.evtara.media.sdk.usecase.search.TeamAndLeagueSearchUseCase
import com.evtara.media.sdk.usecase.search.TextSimilarityUseCase
import com.evtara.media.sdk.usecase.search.TextSimilarityUseCaseImpl
import com.evtara.media.sdk.usecase.settings.SettingsSectionUseCase
import com.evtara.media.sdk.usecase.settings.SettingsSectionUseCaseImpl
import com.evtara.media.sdk.usecase.settings.SettingsUseCase
import com.evtara.media.sdk.usecase.settings.SettingsUseCaseImpl
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerUseCase
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerUseCaseImpl
import com.evtara.media.sdk.usecase.sportstracker.filter.TrackerPickerUseCaseImpl
import com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerUseCase
import com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerUseCaseImpl
import com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerUseCase
import com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerUseCaseImpl
import com.evtara.media.sdk.usecase.startup.StartupStepsUseCase
import com.evtara.media.sdk.usecase.startup.StartupStepsUseCaseImpl
import com.evtara.media.sdk.usecase.teamscoreboard.TeamScoreboardUseCase
import com.evtara.media.sdk.usecase.tutorial.BetSlipTutorialUseCase
import com.evtara.media.sdk.usecase.tutorial.BetSlipTutorialUseCaseImpl
import com.evtara.media.sdk.usecase.tutorial.mapping.TutorialConfigMappingUseCase
import com.evtara.media.sdk.usecase.tutorial.mapping.TutorialConfigMappingUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.CapiVideoUseCase
import com.evtara.media.sdk.usecase.watchhub.CapiVideoUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.IconRotatorWidgetUseCase
import com.evtara.media.sdk.usecase.watchhub.IconRotatorWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.LiveScheduleWidgetUseCase
import com.evtara.media.sdk.usecase.watchhub.LiveScheduleWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.PosterCarouselWidgetUseCase
import com.evtara.media.sdk.usecase.watchhub.PosterCarouselWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.PosterListUseCase
import com.evtara.media.sdk.usecase.watchhub.PosterListUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCase
import com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCase
import com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.VideoPlayerPageNavigationDataUseCase
import com.evtara.media.sdk.usecase.watchhub.VideoPlayerPageNavigationDataUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.VideoRecommendationListUseCase
import com.evtara.media.sdk.usecase.watchhub.VideoRecommendationListUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.VideoRecommendationsWidgetUseCase
import com.evtara.media.sdk.usecase.watchhub.VideoRecommendationsWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailCarouselWidgetUseCase
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailCarouselWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailProviderUseCase
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailProviderUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCase
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleChannelAliasUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleChannelAliasUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateUseCaseImpl
import com.evtara.media.sdk.usecase.watchhub.WatchHubUseCaseImpl
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeUseCase
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeUseCaseImpl
import com.evtara.media.sdk.usecase.widgets.AtBatWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.BettingWidgetHeaderUseCase
import com.evtara.media.sdk.usecase.widgets.BettingWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.ComparativeStatsWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.DefaultTabUseCase
import com.evtara.media.sdk.usecase.widgets.DivisionStandingsStatsTableWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.GameFlowChartWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.LastGamesWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.LeaderboardStandingsStatsTableWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.MatchUpsUseCase
import com.evtara.media.sdk.usecase.widgets.PlayerCareerStatsTableWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.PlayerDetailsUseCase
import com.evtara.media.sdk.usecase.widgets.PlayerGameLogStatsTableWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.PlayerNewsReportWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.PreviousWinnersStatsTableWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.RaceLeadersWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.RacingResultsStatsTableWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.RacingStandingsWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.ScheduleLeagueSeasonEventUseCase
import com.evtara.media.sdk.usecase.widgets.ScheduleWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.ScheduleWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.widgets.ScoreByPeriodWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.ScoringSummaryColumnsUseCase
import com.evtara.media.sdk.usecase.widgets.ScoringSummaryWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.SeasonMatchUpsUseCase
import com.evtara.media.sdk.usecase.widgets.SeasonStatsPerPeriodWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.ShotsChartWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.StandingsStatsTableWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.StartingLineupWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.TeamLeadersWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.TrackInfoWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.WidgetConfigurationUseCaseImpl
import com.evtara.media.sdk.usecase.widgets.WinProbabilityWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.advancedbetting.AdvancedBettingWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.advancedbetting.AdvancedBettingWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog.BettingWidgetConfirmationDialogUseCase
import com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog.BettingWidgetConfirmationDialogUseCaseImpl
import com.evtara.media.sdk.usecase.widgets.bettingrecord.BettingRecordsWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.bettingrecord.BettingRecordsWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.widgets.fieldperformance.FieldPerformanceWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.fieldperformance.FieldPerformanceWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.widgets.golfscorecard.GolfScorecardWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.golfscorecard.GolfScorecardWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.widgets.mostprofitableteams.MostProfitableTeamsWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.mostprofitableteams.MostProfitableTeamsWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.widgets.playerprops.PlayerPropsWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.playerprops.PlayerPropsWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.widgets.previousmatchups.PreviousMatchupsWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.previousmatchups.PreviousMatchupsWidgetUseCaseImpl
import com.evtara.media.sdk.usecase.widgets.tournamentodds.TournamentOddsWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.tournamentodds.TournamentOddsWidgetUseCaseImpl
import com.evtara.media.sdk.viewmodel.ad.AdViewModelFactory
import com.evtara.media.sdk.viewmodel.ad.AdViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.arcxplinear.PersonalizedFeedViewModel
import com.evtara.media.sdk.viewmodel.arcxplinear.PersonalizedFeedViewModelImpl
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactoryImpl
import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModelFactory
import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarComponentFactory
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarComponentFactoryImpl
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogViewModel
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogViewModelImpl
import com.evtara.media.sdk.viewmodel.eventdetails.EventDetailsViewModelFactory
import com.evtara.media.sdk.viewmodel.eventdetails.impl.EventDetailsViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarViewModel
import com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarViewModelImpl
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.gamestatus.content.GameStatusBannerContentFactory
import com.evtara.media.sdk.viewmodel.gamestatus.content.GameStatusBannerContentFactoryImpl
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactory
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModelFactory
import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModelFactory
import com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.injuries.TeamInjuriesViewModelFactory
import com.evtara.media.sdk.viewmodel.injuries.TeamInjuriesViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesViewModel
import com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesViewModelImpl
import com.evtara.media.sdk.viewmodel.leagueseasondetails.ScheduleLeagueSeasonEventViewModelFactory
import com.evtara.media.sdk.viewmodel.leagueseasondetails.ScheduleLeagueSeasonEventViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.more.MorePageSportViewModel
import com.evtara.media.sdk.viewmodel.more.MorePageSportViewModelImpl
import com.evtara.media.sdk.viewmodel.more.MorePageViewModel
import com.evtara.media.sdk.viewmodel.more.MorePageViewModelImpl
import com.evtara.media.sdk.viewmodel.notifications.SportEventNotificationSettingsViewModel
import com.evtara.media.sdk.viewmodel.notifications.SportEventNotificationSettingsViewModelImpl
import com.evtara.media.sdk.viewmodel.promotion.PromotionPackagesViewModel
import com.evtara.media.sdk.viewmodel.promotion.PromotionPackagesViewModelImpl
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModelFactory
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.search.SearchViewModel
import com.evtara.media.sdk.viewmodel.search.SearchViewModelImpl
import com.evtara.media.sdk.viewmodel.settings.SettingsViewModel
import com.evtara.media.sdk.viewmodel.settings.SettingsViewModelImpl
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionViewModel
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionViewModelImpl
import com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemFactory
import com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemFactoryImpl
import com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionPickerFactory
import com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionPickerFactoryImpl
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactoryImpl
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataFactory
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataFactoryImpl
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataUseCase
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataUseCaseImpl
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsViewModelFactory
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.watchhub.videolist.WatchHubIdentifiableListItemFactory
import com.evtara.media.sdk.viewmodel.watchhub.videolist.WatchHubIdentifiableListItemFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.BioInfoWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.LeadersWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.PlayerActivityReportWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.PlayerAwardsWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.PlayerScoutingReportWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.PlayerStatsWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.PodiumWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.SoccerCardsWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.StartingGridWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.SubstitutionsWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabRowViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabRowViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.bettingrecord.BettingRecordsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.bettingrecord.BettingRecordsViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardContentFactory
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardContentFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGamesViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGamesViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.leaders.LeadersViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.leaders.LeadersViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.list.PlayerActivityReportItemViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.list.PlayerActivityReportItemViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.list.PlayerStatsItemViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.list.PlayerStatsItemViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportWidgetViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportWidgetViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.podium.PodiumViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.podium.PodiumViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeadersViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeadersViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleWidgetViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleWidgetViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory
import com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.soccerplays.SoccerPlayListItemViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.soccerplays.SoccerPlayListItemViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridItemViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridItemViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.startinglineup.StartingLineupViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.startinglineup.StartingLineupViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.TournamentOddsViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.TournamentOddsViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoViewModelFactoryImpl
import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityViewModelFactoryImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The definitions found under com.evtara.media.sdk (SportsKoinModule's scan), written from KoinMeta_730389e0:
 * one each as its class is annotated, bound to its interfaces. Classes not in the build yet are left out.
 */
val com_evtara_media_sdk_SportsKoinModule: Module
    get() = module {
    single<QuerylyApiImpl> { _ ->
        QuerylyApiImpl(get(), get(named("QUERYLY_HTTP_CLIENT")))
    } bind QuerylyApi::class
    single<ArcxpDeeplinkSupportUseCaseImpl> { _ ->
        ArcxpDeeplinkSupportUseCaseImpl(get())
    } bind ArcxpDeeplinkSupportUseCase::class
    single<SportsAdvertisementResolver> { _ ->
        SportsAdvertisementResolver(get(), get())
    } bind AcAdvertisementResolver::class
    single<SportsCategoryResolver> { _ ->
        SportsCategoryResolver(get(), get())
    } bind AcCategoryResolver::class
    single<SportsArticleBodyWidgetViewModelFactory> { _ ->
        SportsArticleBodyWidgetViewModelFactory(get())
    } binds arrayOf(AcBodyWidgetViewModelFactory::class, SportsArticleBodyWidgetNavigationDelegate::class)
    single<AnalyticsUseCaseImpl> { _ ->
        AnalyticsUseCaseImpl(get())
    } binds arrayOf(AnalyticsUseCase::class, AnalyticsReceiver::class, FeedAnalyticsReceiver::class)
    factory<SportsClusterWidgetFactory> { params ->
        SportsClusterWidgetFactory(params.getOrNull(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } binds arrayOf(ClusterWidgetFactory::class, SportsClusterWidgetViewModelListener::class)
    single<DateFormatterFactoryImpl> { _ ->
        DateFormatterFactoryImpl(get(), get())
    } bind DateFormatterFactory::class
    single<DateParserFactoryImpl> { _ ->
        DateParserFactoryImpl(get())
    } bind DateParserFactory::class
    single<DateProviderImpl> { _ ->
        DateProviderImpl()
    } bind DateProvider::class
    single<TimezoneOffsetProviderImpl> { _ ->
        TimezoneOffsetProviderImpl()
    } bind TimezoneOffsetProvider::class
    single<BellViewModelControllerFactoryImpl> { _ ->
        BellViewModelControllerFactoryImpl(get(named("JSON_CONFIG")), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind BellViewModelControllerFactory::class
    single<DeepLinkFactoryImpl> { _ ->
        DeepLinkFactoryImpl(get())
    } bind DeepLinkFactory::class
    single<SportsHttpRequestFactoryImpl> { _ ->
        SportsHttpRequestFactoryImpl()
    } bind SportsHttpRequestFactory::class
    single<VMDViewModelFactoryImpl> { _ ->
        VMDViewModelFactoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(named("REMOTE_CONFIGURATION")), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind VMDViewModelFactory::class
    single<ViewModelFactoryImpl> { _ ->
        ViewModelFactoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(named("teamInjuriesUseCase")), get(named("transactionsUseCase")), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind ViewModelFactory::class
    single<PapiApi> { _ ->
        PapiApi(get(), get(), get(), get(named("PAPI")))
    } bind BaseApi::class
    single<AppUsagePlaybackRepositoryImpl> { _ ->
        AppUsagePlaybackRepositoryImpl(get(), get())
    } bind AppUsagePlaybackRepository::class
    single<AppUsageRepositoryImpl> { _ ->
        AppUsageRepositoryImpl(get(), get())
    } bind AppUsageRepository::class
    single<BetSlipInfoRepositoryImpl> { _ ->
        BetSlipInfoRepositoryImpl(get(), get())
    } bind BetSlipInfoRepository::class
    single<BettingFuturesRepositoryImpl> { _ ->
        BettingFuturesRepositoryImpl(get(), get(), get())
    } bind BettingFuturesRepository::class
    single<ConfigurationRepositoryImpl> { _ ->
        ConfigurationRepositoryImpl(get(), get(), get(), get(named("JSON_CONFIG")), get(), get(), get(), get(), get(), get(), get())
    } bind ConfigurationRepository::class
    single<DraftTrackerRepositoryImpl> { _ ->
        DraftTrackerRepositoryImpl(get(), get(), get(), get())
    } bind DraftTrackerRepository::class
    single<FreeAgencyTrackerRepositoryImpl> { _ ->
        FreeAgencyTrackerRepositoryImpl(get(), get(), get(), get())
    } bind FreeAgencyTrackerRepository::class
    single<GameStatusRepositoryImpl> { _ ->
        GameStatusRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get())
    } bind GameStatusRepository::class
    single<IapPlanRepositoryImpl> { _ ->
        IapPlanRepositoryImpl(get())
    } bind IapPlanRepository::class
    single<WatchHubWidgetsRepositoryImpl> { _ ->
        WatchHubWidgetsRepositoryImpl(get(), get(), get(), get(), get())
    } bind WatchHubWidgetsRepository::class
    single<LeagueEventDetailsVisibilityRepositoryImpl> { _ ->
        LeagueEventDetailsVisibilityRepositoryImpl()
    } bind LeagueEventDetailsVisibilityRepository::class
    single<LeagueRepositoryImpl> { _ ->
        LeagueRepositoryImpl(get(), get(), get(), get())
    } bind LeagueRepository::class
    single<LiveScheduleRepositoryImpl> { _ ->
        LiveScheduleRepositoryImpl(get(), get(), get())
    } bind LiveScheduleRepository::class
    single<LiveStreamsRepositoryImpl> { _ ->
        LiveStreamsRepositoryImpl(get(), get())
    } bind LiveStreamsRepository::class
    single<TeamScheduleRepositoryImpl> { _ ->
        TeamScheduleRepositoryImpl(get())
    } bind TeamScheduleRepository::class
    single<LeagueRepositoryMapperImpl> { _ ->
        LeagueRepositoryMapperImpl(get(), get())
    } bind LeagueRepositoryMapper::class
    single<PlayerRepositoryMapperImpl> { _ ->
        PlayerRepositoryMapperImpl(get(), get())
    } bind PlayerRepositoryMapper::class
    single<RosterRepositoryMapperImpl> { _ ->
        RosterRepositoryMapperImpl(get(), get(), get())
    } bind RosterRepositoryMapper::class
    single<ScoreboardRepositoryMapperImpl> { _ ->
        ScoreboardRepositoryMapperImpl(get(), get(), get())
    } bind ScoreboardRepositoryMapper::class
    single<SportEventsRepositoryMapperImpl> { _ ->
        SportEventsRepositoryMapperImpl(get(), get(), get(), get())
    } bind SportEventsRepositoryMapper::class
    single<StandingsRepositoryMapperImpl> { _ ->
        StandingsRepositoryMapperImpl(get(), get(), get())
    } bind StandingsRepositoryMapper::class
    single<StatsRepositoryMapperImpl> { _ ->
        StatsRepositoryMapperImpl(get(), get(), get())
    } bind StatsRepositoryMapper::class
    single<TeamRepositoryMapperImpl> { _ ->
        TeamRepositoryMapperImpl(get(), get())
    } bind TeamRepositoryMapper::class
    single<WidgetsRepositoryMapperImpl> { _ ->
        WidgetsRepositoryMapperImpl(get(), get(), get(), get())
    } bind WidgetsRepositoryMapper::class
    single<NestedCollectionRepositoryImpl> { _ ->
        NestedCollectionRepositoryImpl(get())
    } bind NestedCollectionRepository::class
    single<NextGenRosterRepositoryImpl> { _ ->
        NextGenRosterRepositoryImpl(get(), get())
    } bind NextGenRosterRepository::class
    single<NexGenStatsRepositoryImpl> { _ ->
        NexGenStatsRepositoryImpl(get(), get(), get())
    } bind NexGenStatsRepository::class
    single<NextGenGameStatusRepositoryImpl> { _ ->
        NextGenGameStatusRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind NextGenGameStatusRepository::class
    single<NextGenLeagueRepositoryImpl> { _ ->
        NextGenLeagueRepositoryImpl(get(), get(), get())
    } bind NextGenLeagueRepository::class
    single<NextGenPlayerRepositoryImpl> { _ ->
        NextGenPlayerRepositoryImpl(get(), get())
    } bind NextGenPlayerRepository::class
    single<NextGenStandingsRepositoryImpl> { _ ->
        NextGenStandingsRepositoryImpl(get(), get(), get(), get())
    } bind NextGenStandingsRepository::class
    single<NextGenTeamRepositoryImpl> { _ ->
        NextGenTeamRepositoryImpl(get(), get(), get())
    } bind NextGenTeamRepository::class
    single<NextGenWidgetsRepositoryImpl> { _ ->
        NextGenWidgetsRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind NextGenWidgetsRepository::class
    single<ScoreboardNextGenRepositoryImpl> { _ ->
        ScoreboardNextGenRepositoryImpl(get(), get(), get())
    } bind ScoreboardNextGenRepository::class
    single<OptimizelyRepositoryImpl> { _ ->
        OptimizelyRepositoryImpl(get(), get(), get())
    } bind OptimizelyRepository::class
    single<PlayerRepositoryImpl> { _ ->
        PlayerRepositoryImpl(get(), get())
    } bind PlayerRepository::class
    single<PushNotificationsRepositoryImpl> { _ ->
        PushNotificationsRepositoryImpl(get())
    } bind PushNotificationsRepository::class
    single<RosterRepositoryImpl> { _ ->
        RosterRepositoryImpl(get(), get())
    } bind RosterRepository::class
    single<ScheduleChannelsRepositoryImpl> { _ ->
        ScheduleChannelsRepositoryImpl(get())
    } bind ScheduleChannelsRepository::class
    single<ScheduleEventsRepositoryImpl> { _ ->
        ScheduleEventsRepositoryImpl(get())
    } bind ScheduleEventsRepository::class
    single<ScoreboardRepositoryImpl> { _ ->
        ScoreboardRepositoryImpl(get(), get(), get())
    } bind ScoreboardRepository::class
    single<SearchHistoryRepositoryImpl> { _ ->
        SearchHistoryRepositoryImpl(get(), get())
    } bind SearchHistoryRepository::class
    single<StandingsRepositoryImpl> { _ ->
        StandingsRepositoryImpl(get(), get(), get())
    } bind StandingsRepository::class
    single<StatsRepositoryImpl> { _ ->
        StatsRepositoryImpl(get(), get())
    } bind StatsRepository::class
    single<TapadRepositoryImpl> { _ ->
        TapadRepositoryImpl(get())
    } bind TapadRepository::class
    single<TeamAndLeagueRepositoryImpl> { _ ->
        TeamAndLeagueRepositoryImpl(get())
    } bind TeamAndLeagueRepository::class
    single<TeamRepositoryImpl> { _ ->
        TeamRepositoryImpl(get(), get(), get(), get())
    } bind TeamRepository::class
    single<TradeTrackerRepositoryImpl> { _ ->
        TradeTrackerRepositoryImpl(get(), get(), get(), get())
    } bind TradeTrackerRepository::class
    single<UMAccountRepositoryImpl> { _ ->
        UMAccountRepositoryImpl(get(), get(named("USER_MANAGEMENT")), get())
    } bind UMAccountRepository::class
    single<LocalNotificationSettingRepositoryImpl> { _ ->
        LocalNotificationSettingRepositoryImpl(get(), get())
    } bind LocalNotificationSettingRepository::class
    single<LocalNotificationSettingUseCaseImpl> { _ ->
        LocalNotificationSettingUseCaseImpl(get(), get())
    } bind LocalNotificationSettingUseCase::class
    single<UserPreferencesRepositoryImpl> { _ ->
        UserPreferencesRepositoryImpl(get(), get(), get())
    } bind UserPreferencesRepository::class
    single<VerifyIAPReceiptRepositoryImpl> { _ ->
        VerifyIAPReceiptRepositoryImpl(get())
    } bind VerifyIAPReceiptRepository::class
    single<ViafouraRepositoryImpl> { _ ->
        ViafouraRepositoryImpl(get(), get(), get())
    } bind ViafouraRepository::class
    single<BetSlipContentUseCaseImpl> { _ ->
        BetSlipContentUseCaseImpl(get(), get(), get(), get(), get(), get(), get())
    } bind BetSlipContentUseCase::class
    single<BetSlipCountUseCaseImpl> { _ ->
        BetSlipCountUseCaseImpl(get())
    } bind BetSlipCountUseCase::class
    single<BetSlipInfoUseCaseImpl> { _ ->
        BetSlipInfoUseCaseImpl(get())
    } bind BetSlipInfoUseCase::class
    single<BetSlipNavigationBarSettingsPopUpUseCaseImpl> { _ ->
        BetSlipNavigationBarSettingsPopUpUseCaseImpl(get(), get())
    } bind BetSlipNavigationBarSettingsPopUpUseCase::class
    single<BetSlipRemoveFABUseCaseImpl> { _ ->
        BetSlipRemoveFABUseCaseImpl(get())
    } bind BetSlipRemoveFABUseCase::class
    factory<BettingFuturesUseCaseImpl> { _ ->
        BettingFuturesUseCaseImpl(get(), get(), get(), get(), get())
    } bind BettingFuturesUseCase::class
    single<BrazeAccountUseCaseImpl> { _ ->
        BrazeAccountUseCaseImpl(get())
    } bind BrazeAccountUseCase::class
    single<ClusterGolfScorecardWidgetUseCaseImpl> { _ ->
        ClusterGolfScorecardWidgetUseCaseImpl(get())
    } bind ClusterGolfScorecardWidgetUseCase::class
    single<ClusterStandingsWidgetUseCaseImpl> { _ ->
        ClusterStandingsWidgetUseCaseImpl(get(), get(), get())
    } bind ClusterStandingsWidgetUseCase::class
    single<CommentsAuthenticationUseCaseImpl> { _ ->
        CommentsAuthenticationUseCaseImpl(get())
    } bind CommentsAuthenticationUseCase::class
    single<DeeplinkExtractionUseCaseImpl> { _ ->
        DeeplinkExtractionUseCaseImpl(get())
    } bind DeeplinkExtractionUseCase::class
    single<DeeplinkUseCaseImpl> { _ ->
        DeeplinkUseCaseImpl()
    } bind DeeplinkUseCase::class
    single<FetchAxisIdUseCaseImpl> { _ ->
        FetchAxisIdUseCaseImpl(get())
    } bind FetchAxisIdUseCase::class
    single<AppSurveyUseCaseImpl> { _ ->
        AppSurveyUseCaseImpl(get(), get(), get())
    } bind AppSurveyUseCase::class
    single<DialogCoordinatorUseCaseImpl> { _ ->
        DialogCoordinatorUseCaseImpl(get(), get(), get())
    } bind DialogCoordinatorUseCase::class
    single<NotificationDialogDisplayUseCaseImpl> { _ ->
        NotificationDialogDisplayUseCaseImpl(get(), get(), get(), get(), get())
    } bind NotificationDialogDisplayUseCase::class
    factory<NotificationDialogUseCaseImpl> { _ ->
        NotificationDialogUseCaseImpl(get(), get())
    } bind NotificationDialogUseCase::class
    single<EnvironmentUseCaseImpl> { _ ->
        EnvironmentUseCaseImpl(get(), get())
    } bind EnvironmentUseCase::class
    single<ErrorUseCaseImpl> { _ ->
        ErrorUseCaseImpl(get())
    } bind ErrorUseCase::class
    single<FavouriteFloatingPanelUseCaseImpl> { _ ->
        FavouriteFloatingPanelUseCaseImpl(get(), get(), get(), get())
    } bind FavouriteFloatingPanelUseCase::class
    single<FavouriteLeaguesTabsUseCaseImpl> { _ ->
        FavouriteLeaguesTabsUseCaseImpl(get(), get(), get(), get())
    } bind FavouriteLeaguesTabsUseCase::class
    single<FavouriteOptionsGridUseCaseImpl> { _ ->
        FavouriteOptionsGridUseCaseImpl(get(), get(), get())
    } bind FavouriteOptionsGridUseCase::class
    single<LeagueFloatingBarUseCaseImpl> { _ ->
        LeagueFloatingBarUseCaseImpl(get())
    } bind LeagueFloatingBarUseCase::class
    single<BaseballGameStatusUseCaseImpl> { _ ->
        BaseballGameStatusUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } binds arrayOf(GenericTeamGameStatusUseCaseImpl::class, BaseballGameStatusUseCase::class)
    single<FetchGameStatusBannerUseCaseImpl> { _ ->
        FetchGameStatusBannerUseCaseImpl(get(), get(), get())
    } bind FetchGameStatusBannerUseCase::class
    single<FootballGameStatusUseCaseImpl> { _ ->
        FootballGameStatusUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } binds arrayOf(GenericTeamGameStatusUseCaseImpl::class, FootballGameStatusUseCase::class)
    single<GameStatusHeaderUseCaseImpl> { _ ->
        GameStatusHeaderUseCaseImpl(get(), get(), get())
    } bind GameStatusHeaderUseCase::class
    single<GameStatusPagesUseCaseImpl> { _ ->
        GameStatusPagesUseCaseImpl(get())
    } bind GameStatusPagesUseCase::class
    single<GenericTeamGameStatusUseCaseImpl> { _ ->
        GenericTeamGameStatusUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } binds arrayOf(GenericGameStatusUseCaseImpl::class, GenericTeamGameStatusUseCase::class)
    single<HockeyGameStatusUseCaseImpl> { _ ->
        HockeyGameStatusUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } binds arrayOf(GenericTeamGameStatusUseCaseImpl::class, HockeyGameStatusUseCase::class)
    single<SoccerGameStatusUseCaseImpl> { _ ->
        SoccerGameStatusUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } binds arrayOf(GenericTeamGameStatusUseCaseImpl::class, SoccerGameStatusUseCase::class)
    single<GetCommentsCountUseCaseImpl> { _ ->
        GetCommentsCountUseCaseImpl(get())
    } bind GetCommentsCountUseCase::class
    single<HighlightButtonVariantUseCaseImpl> { _ ->
        HighlightButtonVariantUseCaseImpl(get(), get())
    } bind HighlightButtonVariantUseCase::class
    single<HighlightsUseCaseImpl> { _ ->
        HighlightsUseCaseImpl(get(), get(), get())
    } bind HighlightsUseCase::class
    single<BuyIAPProductUseCaseImpl> { _ ->
        BuyIAPProductUseCaseImpl(get(), get(), get(), get(), get())
    } bind BuyIAPProductUseCase::class
    single<FetchIAPProductDetailsUseCaseImpl> { _ ->
        FetchIAPProductDetailsUseCaseImpl(get())
    } bind FetchIAPProductDetailsUseCase::class
    single<IAPPlanChangeHeaderUseCaseImpl> { _ ->
        IAPPlanChangeHeaderUseCaseImpl(get(), get(), get(), get(), get(), get())
    } bind IAPPlanChangeHeaderUseCase::class
    single<ManageBDUDialogUseCaseImpl> { _ ->
        ManageBDUDialogUseCaseImpl(get())
    } bind ManageBDUDialogUseCase::class
    single<ManageBDULinkedStatusUseCaseImpl> { _ ->
        ManageBDULinkedStatusUseCaseImpl(get(), get())
    } bind ManageBDULinkedStatusUseCase::class
    single<ManageIAPPlansUseCaseImpl> { _ ->
        ManageIAPPlansUseCaseImpl(get(), get(), get(), get(), get())
    } bind ManageIAPPlansUseCase::class
    single<ManageSubscriptionsUseCaseImpl> { _ ->
        ManageSubscriptionsUseCaseImpl(get(), get())
    } bind ManageSubscriptionsUseCase::class
    single<IapPlanTabsUseCaseImpl> { _ ->
        IapPlanTabsUseCaseImpl(get(), get(), get())
    } bind IapPlanTabsUseCase::class
    single<IapPlansUseCaseImpl> { _ ->
        IapPlansUseCaseImpl(get(), get(), get(), get(), get(), get(), get())
    } bind IapPlansUseCase::class
    single<RestorePurchaseUseCaseImpl> { _ ->
        RestorePurchaseUseCaseImpl(get(), get(), get(), get())
    } bind RestorePurchaseUseCase::class
    single<IAPPlanSelectionDowngradeDialogUseCaseImpl> { _ ->
        IAPPlanSelectionDowngradeDialogUseCaseImpl(get(), get(), get(), get(), get())
    } bind IAPPlanSelectionDowngradeDialogUseCase::class
    single<SubscriptionDataAggregatorUseCaseImpl> { _ ->
        SubscriptionDataAggregatorUseCaseImpl(get(), get(), get())
    } bind SubscriptionDataAggregatorUseCase::class
    single<VerifyIAPReceiptUseCaseImpl> { _ ->
        VerifyIAPReceiptUseCaseImpl(get(), get(), get(), get(), get())
    } bind VerifyIAPReceiptUseCase::class
    single<ImageProviderUseCaseImpl> { _ ->
        ImageProviderUseCaseImpl(get())
    } bind ImageProviderUseCase::class
    single<ImmersiveARHeaderUseCaseImpl> { _ ->
        ImmersiveARHeaderUseCaseImpl(get(), get(), get())
    } bind ImmersiveARHeaderUseCase::class
    single<ScoresUseCaseImpl> { _ ->
        ScoresUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } binds arrayOf(BaseScoreboardUseCaseImpl::class, ScoresUseCase::class)
    single<RacingGameUseCaseImpl> { _ ->
        RacingGameUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get())
    } binds arrayOf(GenericGameStatusUseCaseImpl::class, RacingGameUseCase::class)
    single<AppUsageDebugUseCaseImpl> { _ ->
        AppUsageDebugUseCaseImpl(get())
    } bind AppUsageDebugUseCase::class
    single<InAppRatingPromptUseCaseImpl> { _ ->
        InAppRatingPromptUseCaseImpl(get(), get(), get())
    } bind InAppRatingPromptUseCase::class
    single<InAppRatingUseCaseImpl> { _ ->
        InAppRatingUseCaseImpl(get(), get(), get())
    } bind InAppRatingUseCase::class
    single<LeagueEventDetailsVisibilityUseCaseImpl> { _ ->
        LeagueEventDetailsVisibilityUseCaseImpl(get(), get())
    } bind LeagueEventDetailsVisibilityUseCase::class
    single<LeagueInjuriesUseCaseImpl> { _ ->
        LeagueInjuriesUseCaseImpl(get(), get(), get(), get())
    } bind LeagueInjuriesUseCase::class
    single<LeagueLeadersUseCaseImpl> { _ ->
        LeagueLeadersUseCaseImpl(get(), get(), get(), get(), get(), get())
    } bind LeagueLeadersUseCase::class
    single<LeagueListItemUseCaseImpl> { _ ->
        LeagueListItemUseCaseImpl(get(), get())
    } bind LeagueListItemUseCase::class
    single<LeaguesUseCaseImpl> { _ ->
        LeaguesUseCaseImpl(get(), get(), get())
    } bind LeaguesUseCase::class
    single<LiveStreamsUseCaseImpl> { _ ->
        LiveStreamsUseCaseImpl(get(), get())
    } bind LiveStreamsUseCase::class
    single<TeamEventLocalNotificationsUseCaseImpl> { _ ->
        TeamEventLocalNotificationsUseCaseImpl(get(), get(), get(), get(), get())
    } bind TeamEventLocalNotificationsUseCase::class
    single<LocalNotificationSchedulerUseCaseImpl> { _ ->
        LocalNotificationSchedulerUseCaseImpl(get(), get())
    } bind LocalNotificationSchedulerUseCase::class
    single<ManageFavouritesOnboardingUseCaseImpl> { _ ->
        ManageFavouritesOnboardingUseCaseImpl(get())
    } bind ManageFavouritesOnboardingUseCase::class
    single<MorePageSportUseCaseImpl> { _ ->
        MorePageSportUseCaseImpl(get(), get(), get())
    } bind MorePageSportUseCase::class
    single<MorePageUseCaseImpl> { _ ->
        MorePageUseCaseImpl(get())
    } bind MorePageUseCase::class
    single<MultiplexContentUseCaseImpl> { _ ->
        MultiplexContentUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind MultiplexContentUseCase::class
    single<MultiplexDrawerUseCaseImpl> { _ ->
        MultiplexDrawerUseCaseImpl(get())
    } bind MultiplexDrawerUseCase::class
    single<SportEventsNotificationsUseCaseImpl> { _ ->
        SportEventsNotificationsUseCaseImpl(get(), get(), get(), get(), get())
    } bind SportEventsNotificationsUseCase::class
    single<OnboardingDialogUseCaseImpl> { _ ->
        OnboardingDialogUseCaseImpl(get(), get(), get())
    } bind OnboardingDialogUseCase::class
    single<OptimizelyUseCaseImpl> { _ ->
        OptimizelyUseCaseImpl(get(), get())
    } bind OptimizelyUseCase::class
    single<OverrideEnvironmentUseCaseImpl> { _ ->
        OverrideEnvironmentUseCaseImpl(get(), get())
    } bind OverrideEnvironmentUseCase::class
    single<PersonalizationTokenUseCaseImpl> { _ ->
        PersonalizationTokenUseCaseImpl(get(), get(), get(), get(), get(), get())
    } bind PersonalizationTokenUseCase::class
    single<PlaybackAuthenticationUseCaseImpl> { _ ->
        PlaybackAuthenticationUseCaseImpl(get(), get(), get(), get(), get(), get(), get())
    } bind PlaybackAuthenticationUseCase::class
    single<PlayerDetailsHeaderUseCaseImpl> { _ ->
        PlayerDetailsHeaderUseCaseImpl(get(), get(), get(), get(), get())
    } bind PlayerDetailsHeaderUseCase::class
    single<PlayerAuthorizationUseCaseImpl> { _ ->
        PlayerAuthorizationUseCaseImpl(get(named("PUBLISHER_CONNECTIVITY_STATE")), get(named("PUBLISHER_TELEPHONY_STATE")), get())
    } bind PlayerAuthorizationUseCase::class
    single<PrivacyNoticeUseCaseImpl> { _ ->
        PrivacyNoticeUseCaseImpl(get(), get())
    } bind PrivacyNoticeUseCase::class
    single<PromotionPackagesUseCaseImpl> { _ ->
        PromotionPackagesUseCaseImpl(get(), get(), get(), get())
    } bind PromotionPackagesUseCase::class
    single<RandomStringUseCaseImpl> { _ ->
        RandomStringUseCaseImpl()
    } bind RandomStringUseCase::class
    single<RosterUseCaseImpl> { _ ->
        RosterUseCaseImpl(get(), get())
    } bind RosterUseCase::class
    single<GameStatusWebUrlParserImpl> { _ ->
        GameStatusWebUrlParserImpl(get())
    } bind GameStatusWebUrlParser::class
    single<GolfGameUseCaseImpl> { _ ->
        GolfGameUseCaseImpl(get(), get(), get(), get(), get(), get(), get())
    } binds arrayOf(GenericGameStatusUseCaseImpl::class, GolfGameUseCase::class)
    single<ScoreboardListItemUseCaseImpl> { _ ->
        ScoreboardListItemUseCaseImpl(get())
    } bind ScoreboardListItemUseCase::class
    single<ScoreboardUseCaseImpl> { _ ->
        ScoreboardUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } binds arrayOf(BaseScoreboardUseCaseImpl::class, ScoreboardUseCase::class)
    single<ScoreboardViewModelFactoryImpl> { _ ->
        ScoreboardViewModelFactoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind ScoreboardViewModelFactory::class
    factory<NewsSearchUseCaseImpl> { _ ->
        NewsSearchUseCaseImpl(get(), get(), get())
    } bind NewsSearchUseCase::class
    single<SearchHistoryUseCaseImpl> { _ ->
        SearchHistoryUseCaseImpl(get())
    } bind SearchHistoryUseCase::class
    factory<SearchUseCaseImpl> { _ ->
        SearchUseCaseImpl(get(), get())
    } bind SearchUseCase::class
    single<TeamAndLeagueSearchUseCaseImpl> { _ ->
        TeamAndLeagueSearchUseCaseImpl(get(), get())
    } bind TeamAndLeagueSearchUseCase::class
    single<TextSimilarityUseCaseImpl> { _ ->
        TextSimilarityUseCaseImpl()
    } bind TextSimilarityUseCase::class
    single<TeamInjuriesUseCaseImpl>(named("teamInjuriesUseCase")) { _ ->
        TeamInjuriesUseCaseImpl(get(), get())
    } bind SectionsUseCase::class
    single<TransactionsUseCaseImpl>(named("transactionsUseCase")) { _ ->
        TransactionsUseCaseImpl(get(), get())
    } bind SectionsUseCase::class
    single<SettingsSectionUseCaseImpl> { _ ->
        SettingsSectionUseCaseImpl(get())
    } bind SettingsSectionUseCase::class
    single<SettingsUseCaseImpl> { _ ->
        SettingsUseCaseImpl(get())
    } bind SettingsUseCase::class
    single<ShowcasedEventUseCaseImpl> { _ ->
        ShowcasedEventUseCaseImpl()
    } bind ShowcasedEventUseCase::class
    single<SmartIdUseCaseImpl> { _ ->
        SmartIdUseCaseImpl(get(), get(), get())
    } bind SmartIdUseCase::class
    single<DraftTrackerUseCaseImpl> { _ ->
        DraftTrackerUseCaseImpl(get(), get(), get(), get(), get())
    } bind DraftTrackerUseCase::class
    single<FreeAgencyTrackerUseCaseImpl> { _ ->
        FreeAgencyTrackerUseCaseImpl(get(), get(), get(), get(), get(), get())
    } bind FreeAgencyTrackerUseCase::class
    single<TradeTrackerUseCaseImpl> { _ ->
        TradeTrackerUseCaseImpl(get(), get(), get(), get(), get(), get())
    } bind TradeTrackerUseCase::class
    single<StandingsUseCaseImpl> { _ ->
        StandingsUseCaseImpl(get(), get(), get(), get())
    } bind StandingsUseCase::class
    factory<StartupStepsUseCaseImpl> { _ ->
        StartupStepsUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get())
    } bind StartupStepsUseCase::class
    single<StatisticsTableConfigurationUseCaseImpl> { _ ->
        StatisticsTableConfigurationUseCaseImpl(get())
    } bind StatisticsTableConfigurationUseCase::class
    single<StatsFiltersUseCaseImpl> { _ ->
        StatsFiltersUseCaseImpl(get())
    } bind StatsFiltersUseCase::class
    single<StatsUseCaseImpl> { _ ->
        StatsUseCaseImpl(get(), get(), get(), get(), get())
    } bind StatsUseCase::class
    single<SubscriptionInfoRefreshUseCaseImpl> { _ ->
        SubscriptionInfoRefreshUseCaseImpl(get())
    } bind SubscriptionInfoRefreshUseCase::class
    single<TapadUseCaseImpl> { _ ->
        TapadUseCaseImpl(get())
    } bind TapadUseCase::class
    single<TeamUseCaseImpl> { _ ->
        TeamUseCaseImpl(get())
    } bind TeamUseCase::class
    single<TeamScoreboardUseCaseImpl> { _ ->
        TeamScoreboardUseCaseImpl(get(), get(), get(), get())
    } bind TeamScoreboardUseCase::class
    single<TimelineUseCaseImpl> { _ ->
        TimelineUseCaseImpl(get(), get(), get(), get(), get(), get())
    } bind TimelineUseCase::class
    single<TrackerPickerUseCaseImpl> { _ ->
        TrackerPickerUseCaseImpl(get(), get(), get())
    } bind TrackerPickerUseCase::class
    single<BetSlipTutorialUseCaseImpl> { _ ->
        BetSlipTutorialUseCaseImpl(get(), get())
    } bind BetSlipTutorialUseCase::class
    single<TutorialConfigMappingUseCaseImpl> { _ ->
        TutorialConfigMappingUseCaseImpl()
    } bind TutorialConfigMappingUseCase::class
    single<VisitWidgetSponsorUseCaseImpl> { _ ->
        VisitWidgetSponsorUseCaseImpl(get())
    } bind VisitWidgetSponsorUseCase::class
    single<WatchHubUseCaseImpl> { _ ->
        WatchHubUseCaseImpl(get(), get(), get(), get(), get())
    } bind WatchHubUseCase::class
    single<CapiVideoUseCaseImpl> { _ ->
        CapiVideoUseCaseImpl(get(), get(), get())
    } bind CapiVideoUseCase::class
    single<DefaultTabUseCaseImpl> { _ ->
        DefaultTabUseCaseImpl(get(), get())
    } bind DefaultTabUseCase::class
    single<DivisionStandingsStatsTableWidgetUseCaseImpl> { _ ->
        DivisionStandingsStatsTableWidgetUseCaseImpl(get(), get())
    } bind DivisionStandingsStatsTableWidgetUseCase::class
    single<FieldPerformanceWidgetUseCaseImpl> { _ ->
        FieldPerformanceWidgetUseCaseImpl(get(), get())
    } bind FieldPerformanceWidgetUseCase::class
    factory<GolfScorecardWidgetUseCaseImpl> { _ ->
        GolfScorecardWidgetUseCaseImpl(get(), get())
    } bind GolfScorecardWidgetUseCase::class
    single<LastGamesWidgetUseCaseImpl> { _ ->
        LastGamesWidgetUseCaseImpl(get(), get(), get())
    } bind LastGamesWidgetUseCase::class
    single<LeaderboardStandingsStatsTableWidgetUseCaseImpl> { _ ->
        LeaderboardStandingsStatsTableWidgetUseCaseImpl(get(), get())
    } bind LeaderboardStandingsStatsTableWidgetUseCase::class
    single<MostProfitableTeamsWidgetUseCaseImpl> { _ ->
        MostProfitableTeamsWidgetUseCaseImpl(get(), get(), get(), get())
    } bind MostProfitableTeamsWidgetUseCase::class
    single<PlayerCareerStatsTableWidgetUseCaseImpl> { _ ->
        PlayerCareerStatsTableWidgetUseCaseImpl(get(), get())
    } bind PlayerCareerStatsTableWidgetUseCase::class
    single<PlayerDetailsUseCaseImpl> { _ ->
        PlayerDetailsUseCaseImpl()
    } bind PlayerDetailsUseCase::class
    single<PlayerGameLogStatsTableWidgetUseCaseImpl> { _ ->
        PlayerGameLogStatsTableWidgetUseCaseImpl(get(), get())
    } bind PlayerGameLogStatsTableWidgetUseCase::class
    single<PlayerNewsReportWidgetUseCaseImpl> { _ ->
        PlayerNewsReportWidgetUseCaseImpl(get(), get(), get())
    } bind PlayerNewsReportWidgetUseCase::class
    single<PlayerPropsWidgetUseCaseImpl> { _ ->
        PlayerPropsWidgetUseCaseImpl(get(), get(), get())
    } bind PlayerPropsWidgetUseCase::class
    single<PreviousWinnersStatsTableWidgetUseCaseImpl> { _ ->
        PreviousWinnersStatsTableWidgetUseCaseImpl(get())
    } bind PreviousWinnersStatsTableWidgetUseCase::class
    single<PreviousMatchupsWidgetUseCaseImpl> { _ ->
        PreviousMatchupsWidgetUseCaseImpl(get(), get(), get(), get(), get())
    } bind PreviousMatchupsWidgetUseCase::class
    single<RaceLeadersWidgetUseCaseImpl> { _ ->
        RaceLeadersWidgetUseCaseImpl(get())
    } bind RaceLeadersWidgetUseCase::class
    single<RacingResultsStatsTableWidgetUseCaseImpl> { _ ->
        RacingResultsStatsTableWidgetUseCaseImpl(get())
    } bind RacingResultsStatsTableWidgetUseCase::class
    single<RacingStandingsWidgetUseCaseImpl> { _ ->
        RacingStandingsWidgetUseCaseImpl(get(), get())
    } bind RacingStandingsWidgetUseCase::class
    single<ScheduleLeagueSeasonEventUseCaseImpl> { _ ->
        ScheduleLeagueSeasonEventUseCaseImpl(get(), get(), get(), get(), get())
    } bind ScheduleLeagueSeasonEventUseCase::class
    single<ScheduleWidgetUseCaseImpl> { _ ->
        ScheduleWidgetUseCaseImpl(get(), get())
    } bind ScheduleWidgetUseCase::class
    single<ScoreByPeriodWidgetUseCaseImpl> { _ ->
        ScoreByPeriodWidgetUseCaseImpl(get(), get(), get(), get(), get(), get(), get())
    } bind ScoreByPeriodWidgetUseCase::class
    single<ScoringSummaryColumnsUseCaseImpl> { _ ->
        ScoringSummaryColumnsUseCaseImpl(get(), get(), get(), get())
    } bind ScoringSummaryColumnsUseCase::class
    single<ScoringSummaryWidgetUseCaseImpl> { _ ->
        ScoringSummaryWidgetUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get())
    } bind ScoringSummaryWidgetUseCase::class
    single<SeasonMatchUpsUseCaseImpl> { _ ->
        SeasonMatchUpsUseCaseImpl(get())
    } bind SeasonMatchUpsUseCase::class
    single<SeasonStatsPerPeriodWidgetUseCaseImpl> { _ ->
        SeasonStatsPerPeriodWidgetUseCaseImpl(get())
    } bind SeasonStatsPerPeriodWidgetUseCase::class
    factory<BettingFuturesViewModelImpl> { params ->
        BettingFuturesViewModelImpl(get(), get(), params.get(), get(), get(), get())
    } bind BettingFuturesViewModel::class
    single<ScheduleLeagueSeasonEventViewModelFactoryImpl> { _ ->
        ScheduleLeagueSeasonEventViewModelFactoryImpl(get())
    } bind ScheduleLeagueSeasonEventViewModelFactory::class
    factory<MorePageSportViewModelImpl> { params ->
        MorePageSportViewModelImpl(get(), get(), get(), get(), params.get())
    } bind MorePageSportViewModel::class
    factory<MorePageViewModelImpl> { _ ->
        MorePageViewModelImpl(get(), get(), get(), get(), get())
    } bind MorePageViewModel::class
    factory<SportEventNotificationSettingsViewModelImpl> { _ ->
        SportEventNotificationSettingsViewModelImpl(get(), get(), get(), get(), get(), get(), get())
    } bind SportEventNotificationSettingsViewModel::class
    factory<PromotionPackagesViewModelImpl> { _ ->
        PromotionPackagesViewModelImpl(get(), get(), get(), get())
    } bind PromotionPackagesViewModel::class
    single<SinglePlayerGameViewModelFactoryImpl> { _ ->
        SinglePlayerGameViewModelFactoryImpl(get(), get(), get(), get(), get(), get())
    } bind SinglePlayerGameViewModelFactory::class
    factory<SearchViewModelImpl> { params ->
        SearchViewModelImpl(get(), get(), get(), get(), get(), get(), params.get(), params.getOrNull(), get(), get())
    } bind SearchViewModel::class
    factory<SettingsSectionItemFactoryImpl> { _ ->
        SettingsSectionItemFactoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind SettingsSectionItemFactory::class
    factory<SettingsSectionPickerFactoryImpl> { _ ->
        SettingsSectionPickerFactoryImpl(get(), get(), get(), get(), get())
    } bind SettingsSectionPickerFactory::class
    factory<SettingsSectionViewModelImpl> { params ->
        SettingsSectionViewModelImpl(params.get(), get(), get(), get(), get(), get(), get(), get())
    } bind SettingsSectionViewModel::class
    factory<SettingsViewModelImpl> { _ ->
        SettingsViewModelImpl(get(), get(), get(), get(), get(), get(), get(), get())
    } bind SettingsViewModel::class
    single<StatsTableItemViewDataFactoryImpl> { _ ->
        StatsTableItemViewDataFactoryImpl()
    } bind StatsTableItemViewDataFactory::class
    single<StatsTableItemViewDataUseCaseImpl> { _ ->
        StatsTableItemViewDataUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get())
    } bind StatsTableItemViewDataUseCase::class
    single<StatsTableFactoryImpl> { _ ->
        StatsTableFactoryImpl(get(), get(), get(), get())
    } bind StatsTableFactory::class
    single<TransactionsViewModelFactoryImpl> { _ ->
        TransactionsViewModelFactoryImpl(get(), get(), get(), get(), get())
    } bind TransactionsViewModelFactory::class
    single<WatchHubIdentifiableListItemFactoryImpl> { _ ->
        WatchHubIdentifiableListItemFactoryImpl(get())
    } bind WatchHubIdentifiableListItemFactory::class
    single<AdvancedBettingViewModelFactoryImpl> { _ ->
        AdvancedBettingViewModelFactoryImpl(get(), get())
    } bind AdvancedBettingViewModelFactory::class
    single<BettingRecordsViewModelFactoryImpl> { _ ->
        BettingRecordsViewModelFactoryImpl(get(), get())
    } bind BettingRecordsViewModelFactory::class
    single<BioInfoWidgetUseCaseImpl> { _ ->
        BioInfoWidgetUseCaseImpl(get(), get())
    } bind BioInfoWidgetUseCase::class
    factory<GolfScorecardContentFactoryImpl> { _ ->
        GolfScorecardContentFactoryImpl(get(), get(), get())
    } bind GolfScorecardContentFactory::class
    factory<GolfScorecardWidgetViewModelImpl> { params ->
        GolfScorecardWidgetViewModelImpl(params.get(), params.getOrNull(), params.get(), get(), get())
    } binds arrayOf(WidgetViewModelImpl::class, GolfScorecardWidgetViewModel::class)
    single<LastGamesViewModelFactoryImpl> { _ ->
        LastGamesViewModelFactoryImpl(get())
    } bind LastGamesViewModelFactory::class
    single<LeadersViewModelFactoryImpl> { _ ->
        LeadersViewModelFactoryImpl(get(), get())
    } bind LeadersViewModelFactory::class
    single<LeadersWidgetUseCaseImpl> { _ ->
        LeadersWidgetUseCaseImpl(get(), get(), get(), get(), get())
    } bind LeadersWidgetUseCase::class
    single<PlayerStatsItemViewModelFactoryImpl> { _ ->
        PlayerStatsItemViewModelFactoryImpl(get())
    } bind PlayerStatsItemViewModelFactory::class
    single<MostProfitableTeamsViewModelFactoryImpl> { _ ->
        MostProfitableTeamsViewModelFactoryImpl(get(), get(), get())
    } bind MostProfitableTeamsViewModelFactory::class
    single<NotablePlayViewModelFactoryImpl> { _ ->
        NotablePlayViewModelFactoryImpl(get(), get())
    } bind NotablePlayViewModelFactory::class
    single<PlayerStatsWidgetUseCaseImpl> { _ ->
        PlayerStatsWidgetUseCaseImpl(get(), get())
    } bind PlayerStatsWidgetUseCase::class
    single<PlayerNewsReportWidgetViewModelFactoryImpl> { _ ->
        PlayerNewsReportWidgetViewModelFactoryImpl(get())
    } bind PlayerNewsReportWidgetViewModelFactory::class
    single<PlayerPropsViewModelFactoryImpl> { _ ->
        PlayerPropsViewModelFactoryImpl(get(), get())
    } bind PlayerPropsViewModelFactory::class
    single<PodiumViewModelFactoryImpl> { _ ->
        PodiumViewModelFactoryImpl(get())
    } bind PodiumViewModelFactory::class
    single<PodiumWidgetUseCaseImpl> { _ ->
        PodiumWidgetUseCaseImpl(get(), get(), get())
    } bind PodiumWidgetUseCase::class
    single<PreviousMatchupsViewModelFactoryImpl> { _ ->
        PreviousMatchupsViewModelFactoryImpl(get())
    } bind PreviousMatchupsViewModelFactory::class
    single<RaceLeadersViewModelFactoryImpl> { _ ->
        RaceLeadersViewModelFactoryImpl(get())
    } bind RaceLeadersViewModelFactory::class
    single<ScheduleWidgetViewModelFactoryImpl> { _ ->
        ScheduleWidgetViewModelFactoryImpl(get(), get(), get(), get(), get())
    } bind ScheduleWidgetViewModelFactory::class
    single<SeasonMatchUpsViewModelFactoryImpl> { _ ->
        SeasonMatchUpsViewModelFactoryImpl(get(), get(), get(), get())
    } bind SeasonMatchUpsViewModelFactory::class
    single<SeasonStatsPerPeriodViewModelFactoryImpl> { _ ->
        SeasonStatsPerPeriodViewModelFactoryImpl(get())
    } bind SeasonStatsPerPeriodViewModelFactory::class
    single<EventLocationPlaysModelFactoryImpl> { _ ->
        EventLocationPlaysModelFactoryImpl(get())
    } bind EventLocationPlaysModelFactory::class
    single<SoccerCardsWidgetUseCaseImpl> { _ ->
        SoccerCardsWidgetUseCaseImpl(get())
    } bind SoccerCardsWidgetUseCase::class
    single<SoccerPlayListItemViewModelFactoryImpl> { _ ->
        SoccerPlayListItemViewModelFactoryImpl(get())
    } bind SoccerPlayListItemViewModelFactory::class
    single<StartingGridWidgetUseCaseImpl> { _ ->
        StartingGridWidgetUseCaseImpl(get(), get(), get())
    } bind StartingGridWidgetUseCase::class
    single<StartingGridItemViewModelFactoryImpl> { _ ->
        StartingGridItemViewModelFactoryImpl()
    } bind StartingGridItemViewModelFactory::class
    single<StartingLineupViewModelFactoryImpl> { _ ->
        StartingLineupViewModelFactoryImpl()
    } bind StartingLineupViewModelFactory::class
    single<StatsTableViewModelFactoryImpl> { _ ->
        StatsTableViewModelFactoryImpl(get())
    } bind StatsTableViewModelFactory::class
    single<SubstitutionsWidgetUseCaseImpl> { _ ->
        SubstitutionsWidgetUseCaseImpl(get())
    } bind SubstitutionsWidgetUseCase::class
    single<TeamLeadersViewModelFactoryImpl> { _ ->
        TeamLeadersViewModelFactoryImpl()
    } bind TeamLeadersViewModelFactory::class
    single<TournamentOddsViewModelFactoryImpl> { _ ->
        TournamentOddsViewModelFactoryImpl(get(), get(), get())
    } bind TournamentOddsViewModelFactory::class
    single<TrackInfoViewModelFactoryImpl> { _ ->
        TrackInfoViewModelFactoryImpl()
    } bind TrackInfoViewModelFactory::class
    single<WidgetsViewModelFactoryImpl> { _ ->
        WidgetsViewModelFactoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind WidgetsViewModelFactory::class
    single<VideoPlaybackRepositoryImpl> { _ ->
        VideoPlaybackRepositoryImpl(get(), get(), get())
    } bind VideoPlaybackRepository::class
    single<WidgetsRepositoryImpl> { _ ->
        WidgetsRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind WidgetsRepository::class
    single<AnalyticsServiceImpl> { _ ->
        AnalyticsServiceImpl(get(), get(), get(), get(), get(), get())
    } bind AnalyticsService::class
    single<InAppPurchaseService> { _ ->
        InAppPurchaseService(get(), get())
    } bind StartupService::class
    single<MultiPlatformFileManager> { _ ->
        MultiPlatformFileManager(get(), get())
    } bind FileManager::class
    single<UMAccountLinkingInfoUseCaseImpl> { _ ->
        UMAccountLinkingInfoUseCaseImpl(get(), get(), get(), get(), get(), get())
    } bind UMAccountLinkingInfoUseCase::class
    single<UMAccountLinkingStatusUseCaseImpl> { _ ->
        UMAccountLinkingStatusUseCaseImpl(get(), get())
    } bind UMAccountLinkingStatusUseCase::class
    single<UMAccountLinkingUseCaseImpl> { _ ->
        UMAccountLinkingUseCaseImpl(get(), get(), get(), get())
    } bind UMAccountLinkingUseCase::class
    single<UMAccountMigrationUseCaseImpl> { _ ->
        UMAccountMigrationUseCaseImpl(get(), get(), get())
    } bind UMAccountMigrationUseCase::class
    single<UMExpireBduUseCaseImpl> { _ ->
        UMExpireBduUseCaseImpl(get(), get())
    } bind UMExpireBduUseCase::class
    single<UMUnlinkBduUseCaseImpl> { _ ->
        UMUnlinkBduUseCaseImpl(get(), get())
    } bind UMUnlinkBduUseCase::class
    single<AdInsertionUseCaseImpl> { _ ->
        AdInsertionUseCaseImpl(get(), get())
    } bind AdInsertionUseCase::class
    single<AdvancedStatisticsUseCaseImpl> { _ ->
        AdvancedStatisticsUseCaseImpl(get(), get())
    } bind AdvancedStatisticsUseCase::class
    single<MParticleAnalyticsReceiver> { _ ->
        MParticleAnalyticsReceiver(get(), get(), get(), get(), get(), get())
    } bind BaseAnalyticsReceiver::class
    single<WelredorAnalyticsReceiver> { _ ->
        WelredorAnalyticsReceiver(get(), get(), get(), get(), get(), get(), get())
    } bind GenericAnalyticsReceiver::class
    single<AppUsageUseCaseImpl> { _ ->
        AppUsageUseCaseImpl(get())
    } bind AppUsageUseCase::class
    single<AppUsagePlaybackUseCaseImpl> { _ ->
        AppUsagePlaybackUseCaseImpl(get())
    } bind AppUsagePlaybackUseCase::class
    single<AppUsagePreconditionEvaluatorUseCaseImpl> { _ ->
        AppUsagePreconditionEvaluatorUseCaseImpl()
    } bind AppUsagePreconditionEvaluatorUseCase::class
    single<BetSlipUseCaseImpl> { _ ->
        BetSlipUseCaseImpl(get(), get(), get(), get(), get())
    } bind BetSlipUseCase::class
    single<BetSlipClearingUseCaseImpl> { _ ->
        BetSlipClearingUseCaseImpl(get())
    } bind BetSlipClearingUseCase::class
    single<IconRotatorWidgetUseCaseImpl> { _ ->
        IconRotatorWidgetUseCaseImpl(get(), get(), get())
    } bind IconRotatorWidgetUseCase::class
    single<LiveScheduleWidgetUseCaseImpl> { _ ->
        LiveScheduleWidgetUseCaseImpl()
    } bind LiveScheduleWidgetUseCase::class
    single<PosterCarouselWidgetUseCaseImpl> { _ ->
        PosterCarouselWidgetUseCaseImpl(get())
    } bind PosterCarouselWidgetUseCase::class
    single<PosterListUseCaseImpl> { _ ->
        PosterListUseCaseImpl(get(), get(), get(), get())
    } bind PosterListUseCase::class
    single<VideoAuthorizationUseCaseImpl> { _ ->
        VideoAuthorizationUseCaseImpl()
    } bind VideoAuthorizationUseCase::class
    single<VideoItemDataTimeMetaDataUseCaseImpl> { _ ->
        VideoItemDataTimeMetaDataUseCaseImpl(get(), get(), get(), get(), get())
    } bind VideoItemDataTimeMetaDataUseCase::class
    single<VideoPlayerPageNavigationDataUseCaseImpl> { _ ->
        VideoPlayerPageNavigationDataUseCaseImpl(get(), get())
    } bind VideoPlayerPageNavigationDataUseCase::class
    single<VideoRecommendationListUseCaseImpl> { _ ->
        VideoRecommendationListUseCaseImpl(get())
    } bind VideoRecommendationListUseCase::class
    single<VideoRecommendationsWidgetUseCaseImpl> { _ ->
        VideoRecommendationsWidgetUseCaseImpl(get(), get())
    } bind VideoRecommendationsWidgetUseCase::class
    single<VideoThumbnailCarouselWidgetUseCaseImpl> { _ ->
        VideoThumbnailCarouselWidgetUseCaseImpl(get(), get())
    } bind VideoThumbnailCarouselWidgetUseCase::class
    single<VideoThumbnailProviderUseCaseImpl> { _ ->
        VideoThumbnailProviderUseCaseImpl(get(), get())
    } bind VideoThumbnailProviderUseCase::class
    single<VideoThumbnailUseCaseImpl> { _ ->
        VideoThumbnailUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind VideoThumbnailUseCase::class
    single<WatchHubScheduleChannelAliasUseCaseImpl> { _ ->
        WatchHubScheduleChannelAliasUseCaseImpl()
    } bind WatchHubScheduleChannelAliasUseCase::class
    single<WatchHubScheduleContentTableUseCaseImpl> { _ ->
        WatchHubScheduleContentTableUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind WatchHubScheduleContentTableUseCase::class
    single<WatchHubScheduleDateUseCaseImpl> { _ ->
        WatchHubScheduleDateUseCaseImpl(get())
    } bind WatchHubScheduleDateUseCase::class
    single<AccountWelcomeUseCaseImpl> { _ ->
        AccountWelcomeUseCaseImpl(get(), get(), get(), get(), get(), get(), get())
    } bind AccountWelcomeUseCase::class
    single<WidgetConfigurationUseCaseImpl> { _ ->
        WidgetConfigurationUseCaseImpl(get(), get(named("JSON_CONFIG")), get(), get())
    } bind WidgetConfigurationUseCase::class
    single<AdvancedBettingWidgetUseCaseImpl> { _ ->
        AdvancedBettingWidgetUseCaseImpl(get(), get(), get())
    } bind AdvancedBettingWidgetUseCase::class
    single<AtBatWidgetUseCaseImpl> { _ ->
        AtBatWidgetUseCaseImpl(get(), get(), get(), get())
    } bind AtBatWidgetUseCase::class
    single<BettingWidgetConfirmationDialogUseCaseImpl> { _ ->
        BettingWidgetConfirmationDialogUseCaseImpl(get(), get())
    } bind BettingWidgetConfirmationDialogUseCase::class
    single<BettingRecordsWidgetUseCaseImpl> { _ ->
        BettingRecordsWidgetUseCaseImpl(get(), get(), get())
    } bind BettingRecordsWidgetUseCase::class
    single<ComparativeStatsWidgetUseCaseImpl> { _ ->
        ComparativeStatsWidgetUseCaseImpl(get(), get(), get(), get(), get())
    } bind ComparativeStatsWidgetUseCase::class
    single<ShotsChartWidgetUseCaseImpl> { _ ->
        ShotsChartWidgetUseCaseImpl(get(), get(), get(), get())
    } bind ShotsChartWidgetUseCase::class
    single<StandingsStatsTableWidgetUseCaseImpl> { _ ->
        StandingsStatsTableWidgetUseCaseImpl(get())
    } bind StandingsStatsTableWidgetUseCase::class
    single<StartingLineupWidgetUseCaseImpl> { _ ->
        StartingLineupWidgetUseCaseImpl(get(), get(), get())
    } bind StartingLineupWidgetUseCase::class
    single<TeamLeadersWidgetUseCaseImpl> { _ ->
        TeamLeadersWidgetUseCaseImpl(get(), get())
    } bind TeamLeadersWidgetUseCase::class
    single<TournamentOddsWidgetUseCaseImpl> { _ ->
        TournamentOddsWidgetUseCaseImpl(get(), get(), get())
    } bind TournamentOddsWidgetUseCase::class
    single<TrackInfoWidgetUseCaseImpl> { _ ->
        TrackInfoWidgetUseCaseImpl(get(), get())
    } bind TrackInfoWidgetUseCase::class
    single<WidgetsUseCaseImpl> { _ ->
        WidgetsUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind WidgetsUseCase::class
    single<AdViewModelFactoryImpl> { _ ->
        AdViewModelFactoryImpl(get())
    } bind AdViewModelFactory::class
    factory<PersonalizedFeedViewModelImpl> { params ->
        PersonalizedFeedViewModelImpl(params.get(), get(), get())
    } bind PersonalizedFeedViewModel::class
    single<AutoPlayActionFactoryImpl> { _ ->
        AutoPlayActionFactoryImpl(get(), get(), get(), get(), get(), get())
    } bind AutoPlayActionFactory::class
    single<TabNavigationViewModelFactoryImpl> { _ ->
        TabNavigationViewModelFactoryImpl()
    } bind TabNavigationViewModelFactory::class
    single<EmptyViewModelFactoryImpl> { _ ->
        EmptyViewModelFactoryImpl(get())
    } bind EmptyViewModelFactory::class
    factory<TopAppBarComponentFactoryImpl> { _ ->
        TopAppBarComponentFactoryImpl(get(), get(), get(), get())
    } bind TopAppBarComponentFactory::class
    factory<NotificationDialogViewModelImpl> { params ->
        NotificationDialogViewModelImpl(params.get(), get(), get(), get(), get())
    } bind NotificationDialogViewModel::class
    single<EventDetailsViewModelFactoryImpl> { _ ->
        EventDetailsViewModelFactoryImpl(get(), get(), get(), get(), get(), get(), get())
    } bind EventDetailsViewModelFactory::class
    factory<LeagueFloatingBarViewModelImpl> { _ ->
        LeagueFloatingBarViewModelImpl(get(), get(), get())
    } bind LeagueFloatingBarViewModel::class
    factory<GameStatusBannerContentFactoryImpl> { _ ->
        GameStatusBannerContentFactoryImpl(get(), get(), get())
    } bind GameStatusBannerContentFactory::class
    single<TeamGameViewModelFactoryImpl> { _ ->
        TeamGameViewModelFactoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind TeamGameViewModelFactory::class
    single<VideoHighlightThumbnailViewModelFactoryImpl> { _ ->
        VideoHighlightThumbnailViewModelFactoryImpl(get(), get(), get(), get())
    } bind VideoHighlightThumbnailViewModelFactory::class
    single<PlanListItemSeparatorViewModelFactoryImpl> { _ ->
        PlanListItemSeparatorViewModelFactoryImpl()
    } bind PlanListItemSeparatorViewModelFactory::class
    single<LeagueInjuriesViewModelFactoryImpl> { _ ->
        LeagueInjuriesViewModelFactoryImpl(get(), get(), get(), get(), get())
    } bind LeagueInjuriesViewModelFactory::class
    single<TeamInjuriesViewModelFactoryImpl> { _ ->
        TeamInjuriesViewModelFactoryImpl(get(), get(), get(), get(), get())
    } bind TeamInjuriesViewModelFactory::class
    factory<PersonalizedFeedErrorContentFactory> { _ ->
        PersonalizedFeedErrorContentFactory(get(), get(), get())
    }
    single<DeviceCapabilitiesRepositoryImpl> { _ ->
        DeviceCapabilitiesRepositoryImpl(get())
    } bind DeviceCapabilitiesRepository::class
    single<FDVideoPlaybackRepositoryImpl> { _ ->
        FDVideoPlaybackRepositoryImpl(get(), get(), get(), get())
    } bind FDVideoPlaybackRepository::class
    single<InAppRatingUserPreferencesRepositoryImpl> { _ ->
        InAppRatingUserPreferencesRepositoryImpl(get(), get(), get())
    } bind InAppRatingUserPreferencesRepository::class
    factory<AppLaunchTrackingService> { _ ->
        AppLaunchTrackingService(get())
    }
    factory<BetSlipService> { _ ->
        BetSlipService(get())
    }
    single<DefaultStartupService> { _ ->
        DefaultStartupService()
    }
    factory<LocalNotificationSchedulerService> { _ ->
        LocalNotificationSchedulerService(get(), get(), get())
    }
    single<SmartIdService> { _ ->
        SmartIdService(get(), get(), get())
    }
    single<BrazePushNotificationService> { _ ->
        BrazePushNotificationService(get(), get(), get(), get())
    }
    single<DeviceCapabilitiesUseCaseImpl> { _ ->
        DeviceCapabilitiesUseCaseImpl(get(), get(), get(), get())
    } bind DeviceCapabilitiesUseCase::class
    single<ImmersiveFeatureEligibilityUseCaseImpl> { _ ->
        ImmersiveFeatureEligibilityUseCaseImpl(get(), get())
    } bind ImmersiveFeatureEligibilityUseCase::class
    single<ImmersivePlayerUseCaseImpl> { _ ->
        ImmersivePlayerUseCaseImpl(get(), get(), get(), get(), get(), get())
    } bind ImmersivePlayerUseCase::class
    single<TimeSliceOnboardingUseCaseImpl> { _ ->
        TimeSliceOnboardingUseCaseImpl(get())
    } bind TimeSliceOnboardingUseCase::class
    single<TimeSlicePlaybackAuthenticationUseCaseImpl> { _ ->
        TimeSlicePlaybackAuthenticationUseCaseImpl(get(), get())
    } bind TimeSlicePlaybackAuthenticationUseCase::class
    single<HomeFeedWidgetUseCaseImpl> { _ ->
        HomeFeedWidgetUseCaseImpl()
    } bind HomeFeedWidgetUseCase::class
    single<BettingWidgetHeaderUseCaseImpl> { _ ->
        BettingWidgetHeaderUseCaseImpl(get(), get())
    } bind BettingWidgetHeaderUseCase::class
    single<BettingWidgetUseCaseImpl> { _ ->
        BettingWidgetUseCaseImpl(get(), get(), get())
    } bind BettingWidgetUseCase::class
    single<GameFlowChartWidgetUseCaseImpl> { _ ->
        GameFlowChartWidgetUseCaseImpl(get(), get(), get(), get())
    } bind GameFlowChartWidgetUseCase::class
    single<MatchUpsUseCaseImpl> { _ ->
        MatchUpsUseCaseImpl(get(), get(), get(), get(), get())
    } bind MatchUpsUseCase::class
    single<PlayerActivityReportWidgetUseCaseImpl> { _ ->
        PlayerActivityReportWidgetUseCaseImpl(get(), get(), get(), get())
    } bind PlayerActivityReportWidgetUseCase::class
    single<PlayerAwardsWidgetUseCaseImpl> { _ ->
        PlayerAwardsWidgetUseCaseImpl()
    } bind PlayerAwardsWidgetUseCase::class
    single<PlayerScoutingReportWidgetUseCaseImpl> { _ ->
        PlayerScoutingReportWidgetUseCaseImpl(get())
    } bind PlayerScoutingReportWidgetUseCase::class
    single<WinProbabilityWidgetUseCaseImpl> { _ ->
        WinProbabilityWidgetUseCaseImpl(get(), get(), get(), get())
    } bind WinProbabilityWidgetUseCase::class
    single<ImmersivePlayerPropertiesUseCaseImpl> { _ ->
        ImmersivePlayerPropertiesUseCaseImpl(get())
    } bind ImmersivePlayerPropertiesUseCase::class
    single<PlayerAnalyticsUseCaseImpl> { _ ->
        PlayerAnalyticsUseCaseImpl(get(), get(), get(), get())
    } bind PlayerAnalyticsUseCase::class
    single<PlayerErrorUseCaseImpl> { _ ->
        PlayerErrorUseCaseImpl(get(), get())
    } bind PlayerErrorUseCase::class
    single<PlayerRetryUseCaseImpl> { _ ->
        PlayerRetryUseCaseImpl(get(named("PUBLISHER_CONNECTIVITY_STATE")), get())
    } bind PlayerRetryUseCase::class
    single<BettingViewModelFactoryImpl> { _ ->
        BettingViewModelFactoryImpl(get(), get())
    } bind BettingViewModelFactory::class
    single<MoneyLinesTabRowViewModelFactoryImpl> { _ ->
        MoneyLinesTabRowViewModelFactoryImpl()
    } bind MoneyLinesTabRowViewModelFactory::class
    single<ComparativeStatsViewModelFactoryImpl> { _ ->
        ComparativeStatsViewModelFactoryImpl()
    } bind ComparativeStatsViewModelFactory::class
    single<PlayerActivityReportItemViewModelFactoryImpl> { _ ->
        PlayerActivityReportItemViewModelFactoryImpl(get(), get(), get())
    } bind PlayerActivityReportItemViewModelFactory::class
    single<MatchUpsViewModelFactoryImpl> { _ ->
        MatchUpsViewModelFactoryImpl(get())
    } bind MatchUpsViewModelFactory::class
    single<ScoringSummaryViewModelFactoryImpl> { _ ->
        ScoringSummaryViewModelFactoryImpl(get(), get(), get(), get(), get())
    } bind ScoringSummaryViewModelFactory::class
    single<WinProbabilityViewModelFactoryImpl> { _ ->
        WinProbabilityViewModelFactoryImpl(get(), get(), get(), get(), get(), get(), get())
    } bind WinProbabilityViewModelFactory::class
    }

val SportsKoinModule.module: Module
    get() = com_evtara_media_sdk_SportsKoinModule
