package org.koin.ksp.generated

import com.evtara.media.sdk.SportsKoinModule
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * SportsKoinModule's definitions (KoinMeta_730389e0) whose class is in the build: each read of this
 * getter builds a fresh Module. Parameters with a default value are not injected.
 */
val com_evtara_media_sdk_SportsKoinModule: Module
  get() = module {
    single<com.evtara.media.sdk.http.QuerylyApiImpl> { _ ->
      com.evtara.media.sdk.http.QuerylyApiImpl(configurationRepository = get(), httpClient = get(named("QUERYLY_HTTP_CLIENT")))
    } bind com.evtara.media.arcxp.data.http.QuerylyApi::class
    single<com.evtara.media.sdk.usecase.deeplink.ArcxpDeeplinkSupportUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.deeplink.ArcxpDeeplinkSupportUseCaseImpl(brand = get())
    } bind com.evtara.media.arcxp.data.usecase.ArcxpDeeplinkSupportUseCase::class
    single<com.evtara.media.sdk.factories.SportsArticleBodyWidgetViewModelFactory> { _ ->
      com.evtara.media.sdk.factories.SportsArticleBodyWidgetViewModelFactory(brand = get())
    } binds arrayOf(com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory::class, com.evtara.media.sdk.factories.SportsArticleBodyWidgetNavigationDelegate::class)
    single<com.evtara.media.sdk.usecase.analytics.impl.AnalyticsUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.analytics.impl.AnalyticsUseCaseImpl(aggregator = get())
    } binds arrayOf(com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase::class, com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsReceiver::class, com.evtara.media.feed.analytics.FeedAnalyticsReceiver::class)
    single<com.evtara.media.sdk.date.DateFormatterFactoryImpl> { _ ->
      com.evtara.media.sdk.date.DateFormatterFactoryImpl(timezoneOffsetProvider = get(), brand = get())
    } bind com.evtara.media.sdk.date.DateFormatterFactory::class
    single<com.evtara.media.sdk.date.DateParserFactoryImpl> { _ ->
      com.evtara.media.sdk.date.DateParserFactoryImpl(brand = get())
    } bind com.evtara.media.sdk.date.DateParserFactory::class
    single<com.evtara.media.sdk.date.DateProviderImpl> { _ ->
      com.evtara.media.sdk.date.DateProviderImpl()
    } bind com.evtara.media.sdk.date.DateProvider::class
    single<com.evtara.media.sdk.date.TimezoneOffsetProviderImpl> { _ ->
      com.evtara.media.sdk.date.TimezoneOffsetProviderImpl()
    } bind com.evtara.media.sdk.date.TimezoneOffsetProvider::class
    single<com.evtara.media.sdk.factories.DeepLinkFactoryImpl> { _ ->
      com.evtara.media.sdk.factories.DeepLinkFactoryImpl(brand = get())
    } bind com.evtara.media.sdk.factories.DeepLinkFactory::class
    single<com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl> { _ ->
      com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl()
    } bind com.evtara.media.sdk.factories.SportsHttpRequestFactory::class
    single<com.evtara.media.sdk.repository.impl.LeagueEventDetailsVisibilityRepositoryImpl> { _ ->
      com.evtara.media.sdk.repository.impl.LeagueEventDetailsVisibilityRepositoryImpl()
    } bind com.evtara.media.sdk.repository.LeagueEventDetailsVisibilityRepository::class
    single<com.evtara.media.sdk.repository.mapper.sports.RosterRepositoryMapperImpl> { _ ->
      com.evtara.media.sdk.repository.mapper.sports.RosterRepositoryMapperImpl(rosterRepository = get(), nextGenRosterRepository = get(), configurationUseCase = get())
    } bind com.evtara.media.sdk.repository.mapper.sports.RosterRepositoryMapper::class
    single<com.evtara.media.sdk.repository.impl.NestedCollectionRepositoryImpl> { _ ->
      com.evtara.media.sdk.repository.impl.NestedCollectionRepositoryImpl(contentApi = get())
    } bind com.evtara.media.sdk.repository.NestedCollectionRepository::class
    single<com.evtara.media.sdk.repository.nextgenstats.NexGenStatsRepositoryImpl> { _ ->
      com.evtara.media.sdk.repository.nextgenstats.NexGenStatsRepositoryImpl(nextGenStatsApi = get(), nextGenStatisticsResponseDataSource = get(), nextGenStatisticsCompetitorsResponseDataSource = get())
    } bind com.evtara.media.sdk.repository.nextgenstats.NexGenStatsRepository::class
    single<com.evtara.media.sdk.repository.PushNotificationsRepositoryImpl> { _ ->
      com.evtara.media.sdk.repository.PushNotificationsRepositoryImpl(pushNotificationsDataSource = get())
    } bind com.evtara.media.sdk.repository.PushNotificationsRepository::class
    single<com.evtara.media.sdk.repository.impl.SearchHistoryRepositoryImpl> { _ ->
      com.evtara.media.sdk.repository.impl.SearchHistoryRepositoryImpl(settings = get(), json = get())
    } bind com.evtara.media.sdk.repository.SearchHistoryRepository::class
    single<com.evtara.media.sdk.repository.impl.TapadRepositoryImpl> { _ ->
      com.evtara.media.sdk.repository.impl.TapadRepositoryImpl(httpRequestFactory = get())
    } bind com.evtara.media.sdk.repository.TapadRepository::class
    single<com.evtara.media.sdk.repository.impl.UserPreferencesRepositoryImpl> { _ ->
      com.evtara.media.sdk.repository.impl.UserPreferencesRepositoryImpl(settings = get(), json = get(), timezoneOffsetProvider = get())
    } bind com.evtara.media.sdk.repository.UserPreferencesRepository::class
    single<com.evtara.media.sdk.repository.impl.VerifyIAPReceiptRepositoryImpl> { _ ->
      com.evtara.media.sdk.repository.impl.VerifyIAPReceiptRepositoryImpl(userManagementApi = get())
    } bind com.evtara.media.sdk.repository.VerifyIAPReceiptRepository::class
    single<com.evtara.media.sdk.usecase.betting.BetSlipCountUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.betting.BetSlipCountUseCaseImpl(userPreferencesUseCase = get())
    } bind com.evtara.media.sdk.usecase.betting.BetSlipCountUseCase::class
    single<com.evtara.media.sdk.usecase.betting.BetSlipRemoveFABUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.betting.BetSlipRemoveFABUseCaseImpl(userPreferencesUseCase = get())
    } bind com.evtara.media.sdk.usecase.betting.BetSlipRemoveFABUseCase::class
    single<com.evtara.media.sdk.usecase.impl.CommentsAuthenticationUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.CommentsAuthenticationUseCaseImpl(viafouraRepository = get())
    } bind com.evtara.media.sdk.usecase.CommentsAuthenticationUseCase::class
    single<com.evtara.media.sdk.usecase.deeplink.DeeplinkExtractionUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.deeplink.DeeplinkExtractionUseCaseImpl(brand = get())
    } bind com.evtara.media.sdk.usecase.deeplink.DeeplinkExtractionUseCase::class
    single<com.evtara.media.sdk.usecase.deeplink.DeeplinkUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.deeplink.DeeplinkUseCaseImpl()
    } bind com.evtara.media.sdk.usecase.deeplink.DeeplinkUseCase::class
    single<com.evtara.media.sdk.usecase.deeplink.FetchAxisIdUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.deeplink.FetchAxisIdUseCaseImpl(fetchFeedUseCase = get())
    } bind com.evtara.media.sdk.usecase.deeplink.FetchAxisIdUseCase::class
    factory<com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCaseImpl(i18n = get(), configurationUseCase = get())
    } bind com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCase::class
    single<com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCaseImpl(configurationUseCase = get())
    } bind com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCase::class
    single<com.evtara.media.sdk.usecase.impl.HighlightButtonVariantUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.HighlightButtonVariantUseCaseImpl(configurationUseCase = get(), optimizelyUseCase = get())
    } bind com.evtara.media.sdk.usecase.HighlightButtonVariantUseCase::class
    single<com.evtara.media.sdk.usecase.iap.impl.FetchIAPProductDetailsUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.iap.impl.FetchIAPProductDetailsUseCaseImpl(inAppPurchaseRepository = get())
    } bind com.evtara.media.sdk.usecase.iap.FetchIAPProductDetailsUseCase::class
    single<com.evtara.media.sdk.usecase.iap.impl.IAPPlanChangeHeaderUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.iap.impl.IAPPlanChangeHeaderUseCaseImpl(i18n = get(), timezoneOffsetProvider = get(), numberFormatter = get(), subscriptionHelper = get(), dateFormatterFactory = get(), brand = get())
    } bind com.evtara.media.sdk.usecase.iap.IAPPlanChangeHeaderUseCase::class
    single<com.evtara.media.sdk.usecase.iap.impl.ManageBDUDialogUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.iap.impl.ManageBDUDialogUseCaseImpl(i18N = get())
    } bind com.evtara.media.sdk.usecase.iap.ManageBDUDialogUseCase::class
    single<com.evtara.media.sdk.usecase.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogUseCaseImpl(configurationUseCase = get(), numberFormatter = get(), dateFormatterFactory = get(), timezoneOffsetProvider = get(), i18N = get())
    } bind com.evtara.media.sdk.usecase.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogUseCase::class
    single<com.evtara.media.sdk.usecase.iap.impl.SubscriptionDataAggregatorUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.iap.impl.SubscriptionDataAggregatorUseCaseImpl(subscriptionInfoUseCase = get(), fetchIAPProductDetailsUseCase = get(), configurationUseCase = get())
    } bind com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase::class
    single<com.evtara.media.sdk.usecase.impl.ImageProviderUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.ImageProviderUseCaseImpl(configurationUseCase = get())
    } bind com.evtara.media.sdk.usecase.ImageProviderUseCase::class
    single<com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCaseImpl(brand = get(), tokenUseCase = get(), i18n = get())
    } bind com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase::class
    single<com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSchedulerUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSchedulerUseCaseImpl(teamEventLocalNotificationsUseCase = get(), localNotificationRepository = get())
    } bind com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSchedulerUseCase::class
    single<com.evtara.media.sdk.usecase.impl.ManageFavouritesOnboardingUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.ManageFavouritesOnboardingUseCaseImpl(userPreferencesRepository = get())
    } bind com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase::class
    single<com.evtara.media.sdk.usecase.more.MorePageSportUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.more.MorePageSportUseCaseImpl(configurationUseCase = get(), imageProviderUseCase = get(), i18n = get())
    } bind com.evtara.media.sdk.usecase.more.MorePageSportUseCase::class
    single<com.evtara.media.sdk.usecase.more.MorePageUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.more.MorePageUseCaseImpl(configurationUseCase = get())
    } bind com.evtara.media.sdk.usecase.more.MorePageUseCase::class
    single<com.evtara.media.sdk.usecase.impl.OnboardingDialogUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.OnboardingDialogUseCaseImpl(userPreferencesRepository = get(), configurationUseCase = get(), deviceInfo = get())
    } bind com.evtara.media.sdk.usecase.OnboardingDialogUseCase::class
    single<com.evtara.media.sdk.usecase.impl.OverrideEnvironmentUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.OverrideEnvironmentUseCaseImpl(environmentRepository = get(), brand = get())
    } bind com.evtara.media.sdk.usecase.OverrideEnvironmentUseCase::class
    single<com.evtara.media.sdk.usecase.personalization.PersonalizationTokenUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.personalization.PersonalizationTokenUseCaseImpl(tokenUseCase = get(), json = get(), brand = get(), platform = get(), identityProvider = get(), consentService = get())
    } bind com.evtara.media.sdk.usecase.personalization.PersonalizationTokenUseCase::class
    single<com.evtara.media.sdk.usecase.player.impl.PlayerAuthorizationUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.player.impl.PlayerAuthorizationUseCaseImpl(connectivityStatePublisher = get(named("PUBLISHER_CONNECTIVITY_STATE")), telephonyStatePublisher = get(named("PUBLISHER_TELEPHONY_STATE")), userPreferencesUseCase = get())
    } bind com.evtara.media.sdk.usecase.player.PlayerAuthorizationUseCase::class
    single<com.evtara.media.sdk.usecase.impl.PrivacyNoticeUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.PrivacyNoticeUseCaseImpl(configurationUseCase = get(), brand = get())
    } bind com.evtara.media.sdk.usecase.PrivacyNoticeUseCase::class
    single<com.evtara.media.sdk.usecase.impl.RandomStringUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.RandomStringUseCaseImpl()
    } bind com.evtara.media.sdk.usecase.RandomStringUseCase::class
    single<com.evtara.media.sdk.usecase.impl.scoreboard.ScoreboardListItemUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.scoreboard.ScoreboardListItemUseCaseImpl(scoreboardViewModelFactory = get())
    } bind com.evtara.media.sdk.usecase.scoreboard.ScoreboardListItemUseCase::class
    factory<com.evtara.media.sdk.usecase.impl.NewsSearchUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.NewsSearchUseCaseImpl(searchRepository = get(), configurationUseCase = get(), dateFormatterFactory = get())
    } bind com.evtara.media.sdk.usecase.search.NewsSearchUseCase::class
    single<com.evtara.media.sdk.usecase.impl.SearchHistoryUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.SearchHistoryUseCaseImpl(searchHistoryRepository = get())
    } bind com.evtara.media.sdk.usecase.search.SearchHistoryUseCase::class
    single<com.evtara.media.sdk.usecase.impl.TeamAndLeagueSearchUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.TeamAndLeagueSearchUseCaseImpl(configurationUseCase = get(), teamAndLeagueRepository = get())
    } bind com.evtara.media.sdk.usecase.search.TeamAndLeagueSearchUseCase::class
    single<com.evtara.media.sdk.usecase.search.TextSimilarityUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.search.TextSimilarityUseCaseImpl()
    } bind com.evtara.media.sdk.usecase.search.TextSimilarityUseCase::class
    single<com.evtara.media.sdk.usecase.settings.SettingsSectionUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.settings.SettingsSectionUseCaseImpl(configurationUseCase = get())
    } bind com.evtara.media.sdk.usecase.settings.SettingsSectionUseCase::class
    single<com.evtara.media.sdk.usecase.settings.SettingsUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.settings.SettingsUseCaseImpl(configurationUseCase = get())
    } bind com.evtara.media.sdk.usecase.settings.SettingsUseCase::class
    factory<com.evtara.media.sdk.usecase.startup.StartupStepsUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.startup.StartupStepsUseCaseImpl(brand = get(), configurationUseCase = get(), manageFavouritesOnboardingUseCase = get(), onboardingDialogUseCase = get(), appSurveyUseCase = get(), promotionPackagesUseCase = get(), appUsageUseCase = get(), environmentRepository = get())
    } bind com.evtara.media.sdk.usecase.startup.StartupStepsUseCase::class
    single<com.evtara.media.sdk.usecase.impl.StatisticsTableConfigurationUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.StatisticsTableConfigurationUseCaseImpl(configurationUseCase = get())
    } bind com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase::class
    single<com.evtara.media.sdk.usecase.impl.TeamUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.TeamUseCaseImpl(teamRepositoryMapper = get())
    } bind com.evtara.media.sdk.usecase.TeamUseCase::class
    single<com.evtara.media.sdk.usecase.tutorial.BetSlipTutorialUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.tutorial.BetSlipTutorialUseCaseImpl(configurationUseCase = get(), tutorialConfigMappingUseCase = get())
    } bind com.evtara.media.sdk.usecase.tutorial.BetSlipTutorialUseCase::class
    single<com.evtara.media.sdk.usecase.tutorial.mapping.TutorialConfigMappingUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.tutorial.mapping.TutorialConfigMappingUseCaseImpl()
    } bind com.evtara.media.sdk.usecase.tutorial.mapping.TutorialConfigMappingUseCase::class
    single<com.evtara.media.sdk.usecase.impl.VisitWidgetSponsorUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.VisitWidgetSponsorUseCaseImpl(userPreferencesUseCase = get())
    } bind com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase::class
    single<com.evtara.media.sdk.usecase.watchhub.CapiVideoUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.watchhub.CapiVideoUseCaseImpl(repository = get(), videoViewDataMapper = get(), brand = get())
    } bind com.evtara.media.sdk.usecase.watchhub.CapiVideoUseCase::class
    single<com.evtara.media.sdk.usecase.impl.DefaultTabUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.DefaultTabUseCaseImpl(configurationRepository = get(), userPreferencesRepository = get())
    } bind com.evtara.media.sdk.usecase.widgets.DefaultTabUseCase::class
    single<com.evtara.media.sdk.usecase.widgets.fieldperformance.FieldPerformanceWidgetUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.widgets.fieldperformance.FieldPerformanceWidgetUseCaseImpl(i18N = get(), brand = get())
    } bind com.evtara.media.sdk.usecase.widgets.fieldperformance.FieldPerformanceWidgetUseCase::class
    single<com.evtara.media.sdk.usecase.impl.widgets.PlayerDetailsUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.widgets.PlayerDetailsUseCaseImpl()
    } bind com.evtara.media.sdk.usecase.widgets.PlayerDetailsUseCase::class
    single<com.evtara.media.sdk.usecase.impl.widgets.PlayerNewsReportWidgetUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.widgets.PlayerNewsReportWidgetUseCaseImpl(brand = get(), dateFormatterFactory = get(), dateParserFactory = get())
    } bind com.evtara.media.sdk.usecase.widgets.PlayerNewsReportWidgetUseCase::class
    single<com.evtara.media.sdk.usecase.widgets.playerprops.PlayerPropsWidgetUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.widgets.playerprops.PlayerPropsWidgetUseCaseImpl(configurationUseCase = get(), imageProviderUseCase = get(), i18n = get())
    } bind com.evtara.media.sdk.usecase.widgets.playerprops.PlayerPropsWidgetUseCase::class
    single<com.evtara.media.sdk.usecase.widgets.ScheduleWidgetUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.widgets.ScheduleWidgetUseCaseImpl(genericTeamGameStatusUseCase = get(), brand = get())
    } bind com.evtara.media.sdk.usecase.widgets.ScheduleWidgetUseCase::class
    single<com.evtara.media.sdk.usecase.impl.widgets.SeasonMatchUpsUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.widgets.SeasonMatchUpsUseCaseImpl(genericTeamGameStatusUseCase = get())
    } bind com.evtara.media.sdk.usecase.widgets.SeasonMatchUpsUseCase::class
    single<com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGamesViewModelFactoryImpl> { _ ->
      com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGamesViewModelFactoryImpl(imageProviderUseCase = get())
    } bind com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGamesViewModelFactory::class
    single<com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridItemViewModelFactoryImpl> { _ ->
      com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridItemViewModelFactoryImpl()
    } bind com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridItemViewModelFactory::class
    single<com.evtara.media.sdk.storage.MultiPlatformFileManager> { _ ->
      com.evtara.media.sdk.storage.MultiPlatformFileManager(fileSystem = get(), backgroundDispatchQueue = get())
    } bind com.evtara.media.sdk.storage.FileManager::class
    single<com.evtara.media.sdk.usecase.impl.AdInsertionUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.AdInsertionUseCaseImpl(environmentRepository = get(), configurationRepository = get())
    } bind com.evtara.media.sdk.usecase.AdInsertionUseCase::class
    single<com.evtara.media.sdk.usecase.appusage.AppUsagePlaybackUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.appusage.AppUsagePlaybackUseCaseImpl(appUsagePlaybackRepository = get())
    } bind com.evtara.media.sdk.usecase.appusage.AppUsagePlaybackUseCase::class
    single<com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCaseImpl()
    } bind com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCase::class
    single<com.evtara.media.sdk.usecase.betting.BetSlipClearingUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.betting.BetSlipClearingUseCaseImpl(userPreferencesUseCase = get())
    } bind com.evtara.media.sdk.usecase.betting.BetSlipClearingUseCase::class
    single<com.evtara.media.sdk.usecase.watchhub.IconRotatorWidgetUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.watchhub.IconRotatorWidgetUseCaseImpl(configurationRepository = get(), imageProviderUseCase = get(), i18N = get())
    } bind com.evtara.media.sdk.usecase.watchhub.IconRotatorWidgetUseCase::class
    single<com.evtara.media.sdk.usecase.watchhub.LiveScheduleWidgetUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.watchhub.LiveScheduleWidgetUseCaseImpl()
    } bind com.evtara.media.sdk.usecase.watchhub.LiveScheduleWidgetUseCase::class
    single<com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCaseImpl()
    } bind com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCase::class
    single<com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCaseImpl(i18N = get(), dateParserFactory = get(), dateFormatterFactory = get(), timeFormatter = get(), dateProvider = get())
    } bind com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCase::class
    single<com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleChannelAliasUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleChannelAliasUseCaseImpl()
    } bind com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleChannelAliasUseCase::class
    single<com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateUseCaseImpl(brand = get())
    } bind com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateUseCase::class
    single<com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog.BettingWidgetConfirmationDialogUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog.BettingWidgetConfirmationDialogUseCaseImpl(userPreferencesUseCase = get(), i18N = get())
    } bind com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog.BettingWidgetConfirmationDialogUseCase::class
    single<com.evtara.media.sdk.usecase.impl.widgets.TeamLeadersWidgetUseCaseImpl> { _ ->
      com.evtara.media.sdk.usecase.impl.widgets.TeamLeadersWidgetUseCaseImpl(genericTeamGameStatusUseCase = get(), configurationUseCase = get())
    } bind com.evtara.media.sdk.usecase.widgets.TeamLeadersWidgetUseCase::class
    single<com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactoryImpl> { _ ->
      com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactoryImpl(playbackAuthenticationUseCase = get(), tokenRepository = get(), optimizelyUseCase = get(), analyticsUseCase = get())
    } bind com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory::class
    single<com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactoryImpl> { _ ->
      com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactoryImpl(i18N = get())
    } bind com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory::class
  }

val SportsKoinModule.module: Module
  get() = com_evtara_media_sdk_SportsKoinModule
