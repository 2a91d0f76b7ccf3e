package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * Each dependency is written as "parameterName:fully.qualified.Type". Everything after the colon
 * must match exactly, including the _Q_QUERYLY_HTTP_CLIENT suffix, so this entry asks for that
 * keyed HttpClient and not just any HttpClient. The compiler does not check these strings, so
 * renaming a listed class leaves them stale.
 */
@MetaDefinition(
    binds = arrayOf("com.evtara.media.arcxp.data.http.QuerylyApi"),
    dependencies = arrayOf("configurationRepository:com.evtara.media.sdk.repository.ConfigurationRepository",
    "httpClient:io.ktor.client.HttpClient_Q_QUERYLY_HTTP_CLIENT"),
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.http.QuerylyApiImpl",
)
/**
 * The property exists only to carry the annotation above it, and its getter returns Unit with no
 * side effect. Its name is the bound type's qualified name with the dots removed and each segment
 * capitalised: com.evtara.media.arcxp.data.http.QuerylyApi becomes
 * _KSP_ComZenvaZoArcxpDataHttpQuerylyApi.
 */
public val _KSP_ComZenvaZoArcxpDataHttpQuerylyApi: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.arcxp.data.usecase.ArcxpDeeplinkSupportUseCase"),
    dependencies = arrayOf("brand:com.evtara.media.sdk.brand.Brand"),
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.deeplink.ArcxpDeeplinkSupportUseCaseImpl",
)
public val _KSP_ComZenvaZoArcxpDataUsecaseArcxpDeeplinkSupportUseCase: Unit get() = Unit

/**
 * Every entry in this file shares one moduleTagId. Editing it on a single entry records that
 * definition under a different module from the rest.
 */
@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.bootstrap.AcAdvertisementResolver"),
    dependencies = arrayOf("environmentRepository:com.evtara.media.sdk.repository.EnvironmentRepository",
    "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"),
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.bootstrap.SportsAdvertisementResolver",
)
public val _KSP_ComZenvaZoArticlesBootstrapAcAdvertisementResolver: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.bootstrap.AcCategoryResolver"),
    dependencies = arrayOf("configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
    "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase"),
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.bootstrap.SportsCategoryResolver",
)
public val _KSP_ComZenvaZoArticlesBootstrapAcCategoryResolver: Unit get() = Unit

/**
 * Binding to SportsArticleBodyWidgetNavigationDelegate as well lets the same instance serve as
 * both widget factory and navigation delegate.
 */
@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory",
    "com.evtara.media.sdk.factories.SportsArticleBodyWidgetNavigationDelegate"),
    dependencies = arrayOf("brand:com.evtara.media.sdk.brand.Brand"),
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.factories.SportsArticleBodyWidgetViewModelFactory",
)
public val _KSP_ComZenvaZoArticlesFactoriesAcBodyWidgetViewModelFactory: Unit get() = Unit

/**
 * One value is bound to three types. The property name spells the last bind,
 * FeedAnalyticsReceiver, not AnalyticsUseCase, so searching by the first bind will not find it.
 */
@MetaDefinition(
    binds = arrayOf("com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
    "com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsReceiver",
    "com.evtara.media.feed.analytics.FeedAnalyticsReceiver"),
    dependencies = arrayOf("analyticsAggregator:com.evtara.media.sdk.usecase.analytics.AnalyticsAggregator"),
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.analytics.impl.AnalyticsUseCaseImpl",
)
public val _KSP_ComZenvaZoFeedAnalyticsFeedAnalyticsReceiver: Unit get() = Unit

/**
 * ApplicationStatePublisher_Expect keeps its _Expect suffix as part of the type string, and a
 * lookup without the suffix would not match. The parameter order follows the implementation's
 * constructor order, not the alphabetical order of the names.
 */
@MetaDefinition(
    binds = arrayOf("com.evtara.media.feed.factories.ClusterWidgetFactory",
    "com.evtara.media.sdk.factories.SportsClusterWidgetViewModelListener"),
    dependencies = arrayOf("analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
    "applicationStatePublisher:com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher_Expect",
    "brand:com.evtara.media.sdk.brand.Brand",
    "clusterGolfScorecardWidgetUseCase:com.evtara.media.sdk.usecase.ClusterGolfScorecardWidgetUseCase",
    "clusterStandingsWidgetUseCase:com.evtara.media.sdk.usecase.ClusterStandingsWidgetUseCase",
    "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
    "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
    "deepLinkFactory:com.evtara.media.sdk.factories.DeepLinkFactory",
    "deeplinkExtractionUseCase:com.evtara.media.sdk.usecase.deeplink.DeeplinkExtractionUseCase",
    "emptyViewModelFactory:com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory",
    "errorUseCase:com.evtara.media.sdk.usecase.ErrorUseCase",
    "fetchGameStatusBannerUseCase:com.evtara.media.sdk.usecase.gamestatus.FetchGameStatusBannerUseCase",
    "gameStatusBannerContentFactory:com.evtara.media.sdk.viewmodel.gamestatus.content.GameStatusBannerContentFactory",
    "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
    "singlePlayerGameViewModelFactory:com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModelFactory",
    "highlightButtonVariantUseCase:com.evtara.media.sdk.usecase.HighlightButtonVariantUseCase",
    "i18N:com.dralanor.trikot.kword.I18N",
    "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper",
    "teamGameViewModelFactory:com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory",
    "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
    "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
    "widgetsUseCase:com.evtara.media.sdk.usecase.WidgetsUseCase"),
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.factories.SportsClusterWidgetFactory",
)
public val _KSP_ComZenvaZoFeedFactoriesClusterWidgetFactory: Unit get() = Unit

/**
 * TimezoneOffsetProvider is declared in this same module tag. A change to its bind string has to
 * match the strings in this entry and in the factory entries that list it.
 */
@MetaDefinition(
    binds = arrayOf("com.evtara.media.sdk.date.DateFormatterFactory"),
    dependencies = arrayOf("timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
    "brand:com.evtara.media.sdk.brand.Brand"),
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.date.DateFormatterFactoryImpl",
)
public val _KSP_ComZenvaZoSdkDateDateFormatterFactory: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.sdk.date.DateParserFactory"),
    dependencies = arrayOf("brand:com.evtara.media.sdk.brand.Brand"),
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.date.DateParserFactoryImpl",
)
public val _KSP_ComZenvaZoSdkDateDateParserFactory: Unit get() = Unit

/**
 * The dependencies attribute is left out, so this record lists nothing for DateProviderImpl to
 * receive.
 */
@MetaDefinition(
    binds = arrayOf("com.evtara.media.sdk.date.DateProvider"),
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.date.DateProviderImpl",
)
public val _KSP_ComZenvaZoSdkDateDateProvider: Unit get() = Unit

/**
 * This has no dependencies, yet DateFormatterFactoryImpl and the factories below list
 * TimezoneOffsetProvider as one of theirs.
 */
@MetaDefinition(
    binds = arrayOf("com.evtara.media.sdk.date.TimezoneOffsetProvider"),
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.date.TimezoneOffsetProviderImpl",
)
public val _KSP_ComZenvaZoSdkDateTimezoneOffsetProvider: Unit get() = Unit

/**
 * errorUseCase and iAPErrorUseCase both name ErrorUseCase with no qualifier suffix, so only the
 * parameter name tells the two entries apart. The binds list also includes KoinComponent, so this
 * value is recorded under that type as well as under its factory interface.
 */
@MetaDefinition(
    binds = arrayOf("com.evtara.media.sdk.factories.BellViewModelControllerFactory",
    "org.koin.core.component.KoinComponent"),
    dependencies = arrayOf("json:kotlinx.serialization.json.Json_Q_JSON_CONFIG",
    "numberFormatter:com.evtara.media.sdk.helper.formatter.NumberFormatter_Expect",
    "backgroundDispatchQueue:com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue",
    "iapInitialStepUseCase:com.evtara.media.um.usecase.IAPInitialStepUseCase",
    "errorUseCase:com.evtara.media.sdk.usecase.ErrorUseCase",
    "iAPErrorUseCase:com.evtara.media.sdk.usecase.ErrorUseCase",
    "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase",
    "subscriptionInfoUseCase:com.evtara.media.um.usecase.SubscriptionInfoUseCase",
    "authenticationUseCase:com.evtara.media.um.usecase.UmAuthenticationUseCase",
    "iapPlanTabsUseCase:com.evtara.media.sdk.usecase.IapPlanTabsUseCase",
    "iapPlansUseCase:com.evtara.media.sdk.usecase.IapPlansUseCase",
    "buyIAPProductUseCase:com.evtara.media.sdk.usecase.iap.BuyIAPProductUseCase",
    "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
    "platform:com.evtara.media.sdk.platform.Platform",
    "restorePurchaseUseCase:com.evtara.media.sdk.usecase.iap.RestorePurchaseUseCase",
    "multiLanguageI18N:com.dralanor.trikot.kword.streams.MultiLanguageI18N",
    "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
    "favouritesUseCase:com.evtara.media.sdk.usecase.FavouritesUseCase",
    "deviceInfo:com.evtara.media.sdk.bootstrap.DeviceInfo",
    "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
    "statsUseCase:com.evtara.media.sdk.usecase.StatsUseCase",
    "standingsUseCase:com.evtara.media.sdk.usecase.StandingsUseCase",
    "statsFiltersUseCase:com.evtara.media.sdk.usecase.StatsFiltersUseCase",
    "gameStatusUseCases:com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases",
    "gameStatusHeaderUseCase:com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCase",
    "brand:com.evtara.media.sdk.brand.Brand",
    "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
    "dateProvider:com.evtara.media.sdk.date.DateProvider",
    "scoreboardUseCase:com.evtara.media.sdk.usecase.ScoreboardUseCase",
    "highlightsUseCase:com.evtara.media.sdk.usecase.HighlightsUseCase",
    "teamGameViewModelFactory:com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory",
    "playbackAuthenticationUseCase:com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase",
    "viewModelFactory:com.evtara.media.sdk.factories.ViewModelFactory",
    "autoPlayActionFactory:com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory",
    "commentsAuthenticationUseCase:com.evtara.media.sdk.usecase.CommentsAuthenticationUseCase",
    "publisherWatcher:com.evtara.media.sdk.streams.PublisherWatcher",
    "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory",
    "vmdViewModelFactory:com.evtara.media.sdk.factories.VMDViewModelFactory",
    "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase",
    "statisticsTableConfigurationUseCase:com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase",
    "scoresUseCase:com.evtara.media.sdk.usecase.ScoresUseCase",
    "gameStatusPagesUseCase:com.evtara.media.sdk.usecase.gamestatus.GameStatusPagesUseCase",
    "emptyViewModelFactory:com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory",
    "scheduleLeagueSeasonEventUseCase:com.evtara.media.sdk.usecase.widgets.ScheduleLeagueSeasonEventUseCase",
    "eventDetailsViewModelFactory:com.evtara.media.sdk.viewmodel.eventdetails.EventDetailsViewModelFactory",
    "immersiveARHeaderUseCase:com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase",
    "separatorFactory:com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModelFactory",
    "timelineUseCase:com.evtara.media.sdk.usecase.TimelineUseCase",
    "planChangeHeaderUseCase:com.evtara.media.sdk.usecase.iap.IAPPlanChangeHeaderUseCase",
    "tokenRepository:com.evtara.media.um.repository.TokenRepository",
    "subscriptionDataAggregatorUseCase:com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase",
    "umAccountLinkingInfoUseCase:com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCase",
    "scoreboardViewModelFactory:com.evtara.media.sdk.usecase.ScoreboardViewModelFactory",
    "leagueEventDetailsVisibilityUseCase:com.evtara.media.sdk.usecase.LeagueEventDetailsVisibilityUseCase",
    "betSlipRemoveFABUseCase:com.evtara.media.sdk.usecase.betting.BetSlipRemoveFABUseCase",
    "betSlipTutorialUseCase:com.evtara.media.sdk.usecase.tutorial.BetSlipTutorialUseCase",
    "randomStringUseCase:com.evtara.media.sdk.usecase.RandomStringUseCase",
    "emailConfirmationStatusUseCase:com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase",
    "videoPlayerPageNavigationDataUseCase:com.evtara.media.sdk.usecase.watchhub.VideoPlayerPageNavigationDataUseCase",
    "fetchAxisIdUseCase:com.evtara.media.sdk.usecase.deeplink.FetchAxisIdUseCase",
    "capiVideoUseCase:com.evtara.media.sdk.usecase.watchhub.CapiVideoUseCase",
    "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper",
    "applicationStatePublisher:com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher_Expect",
    "deeplinkUseCase:com.evtara.media.sdk.usecase.deeplink.DeeplinkUseCase",
    "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
    "permissionService:com.evtara.media.sdk.permission.PermissionService",
    "appUsageUseCase:com.evtara.media.sdk.usecase.AppUsageUseCase",
    "optimizelyUseCase:com.evtara.media.sdk.usecase.OptimizelyUseCase",
    "topAppBarContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory",
    "fetchGameStatusBannerUseCase:com.evtara.media.sdk.usecase.gamestatus.FetchGameStatusBannerUseCase",
    "gameStatusBannerContentFactory:com.evtara.media.sdk.viewmodel.gamestatus.content.GameStatusBannerContentFactory",
    "timelineSheetContentFactory:com.evtara.media.sdk.viewmodel.timeline.TimelineSheetContentFactory",
    "videoThumbnailUseCase:com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCase"),
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.factories.BellViewModelControllerFactoryImpl",
)
public val _KSP_ComZenvaZoSdkFactoriesBellViewModelControllerFactory: Unit get() = Unit

@MetaDefinition(
    binds = arrayOf("com.evtara.media.sdk.factories.DeepLinkFactory"),
    dependencies = arrayOf("brand:com.evtara.media.sdk.brand.Brand"),
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.factories.DeepLinkFactoryImpl",
)
public val _KSP_ComZenvaZoSdkFactoriesDeepLinkFactory: Unit get() = Unit

/**
 * This records the same value, binds and dependencies as the entry for
 * AcBodyWidgetViewModelFactory above. The only difference is the property name, which spells the
 * second bind here. Any change to one record has to be copied to the other.
 */
@MetaDefinition(
    binds = arrayOf("com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory",
    "com.evtara.media.sdk.factories.SportsArticleBodyWidgetNavigationDelegate"),
    dependencies = arrayOf("brand:com.evtara.media.sdk.brand.Brand"),
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.factories.SportsArticleBodyWidgetViewModelFactory",
)
public val _KSP_ComZenvaZoSdkFactoriesSportsArticleBodyWidgetNavigationDelegate: Unit
    get() = Unit

// Annotated holder properties for the sports cluster widget, HTTP, and repository bindings.

@MetaDefinition(
    value = "com.evtara.media.sdk.factories.SportsClusterWidgetFactory",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = [
      "com.evtara.media.feed.factories.ClusterWidgetFactory", "com.evtara.media.sdk.factories.SportsClusterWidgetViewModelListener",
    ],
    dependencies = [
      "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase", "applicationStatePublisher:com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher_Expect",
      "brand:com.evtara.media.sdk.brand.Brand", "clusterGolfScorecardWidgetUseCase:com.evtara.media.sdk.usecase.ClusterGolfScorecardWidgetUseCase",
      "clusterStandingsWidgetUseCase:com.evtara.media.sdk.usecase.ClusterStandingsWidgetUseCase", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
      "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory", "deepLinkFactory:com.evtara.media.sdk.factories.DeepLinkFactory",
      "deeplinkExtractionUseCase:com.evtara.media.sdk.usecase.deeplink.DeeplinkExtractionUseCase", "emptyViewModelFactory:com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory",
      "errorUseCase:com.evtara.media.sdk.usecase.ErrorUseCase", "fetchGameStatusBannerUseCase:com.evtara.media.sdk.usecase.gamestatus.FetchGameStatusBannerUseCase",
      "gameStatusBannerContentFactory:com.evtara.media.sdk.viewmodel.gamestatus.content.GameStatusBannerContentFactory", "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
      "singlePlayerGameViewModelFactory:com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModelFactory", "highlightButtonVariantUseCase:com.evtara.media.sdk.usecase.HighlightButtonVariantUseCase",
      "i18N:com.dralanor.trikot.kword.I18N", "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper",
      "teamGameViewModelFactory:com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory", "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
      "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase", "widgetsUseCase:com.evtara.media.sdk.usecase.WidgetsUseCase",
    ],
)
/**
 * The property name follows a bound type, not the implementation. Here it ends in
 * SportsClusterWidgetViewModelListener, the second entry in binds, while value names
 * SportsClusterWidgetFactory. Renaming it to match value would change the key under which this
 * entry is found.
 */
public val _KSP_ComZenvaZoSdkFactoriesSportsClusterWidgetViewModelListener: Unit get() = Unit

/**
 * There is no dependencies list, so this definition records no constructor parameters to resolve.
 * Adding one to the implementation means adding it here too.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = [
      "com.evtara.media.sdk.factories.SportsHttpRequestFactory",
    ],
)
/**
 * The getter returns Unit and has no backing field, so the property holds no state. Only the
 * annotation on it carries information, and the property stays public so it can be seen from
 * outside this file.
 */
public val _KSP_ComZenvaZoSdkFactoriesSportsHttpRequestFactory: Unit get() = Unit

/**
 * Each dependency is written as "parameterName:fully.qualified.Type". The name part belongs to
 * this constructor alone: this list uses userPreferenceUseCase where other entries use
 * userPreferencesUseCase for the same type. Only the type part has to line up across entries.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.factories.VMDViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = [
      "com.evtara.media.sdk.factories.VMDViewModelFactory",
    ],
    dependencies = [
      "brand:com.evtara.media.sdk.brand.Brand", "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase",
      "multiLanguageI18N:com.dralanor.trikot.kword.streams.MultiLanguageI18N", "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase",
      "deviceInfo:com.evtara.media.sdk.bootstrap.DeviceInfo", "json:kotlinx.serialization.json.Json",
      "colorResourceProvider:com.evtara.media.sdk.resource.ColorResourceProvider", "backgroundDispatchQueue:com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue",
      "subscriptionInfoUseCase:com.evtara.media.um.usecase.SubscriptionInfoUseCase", "tokenRepository:com.evtara.media.um.repository.TokenRepository",
      "platform:com.evtara.media.sdk.platform.Platform", "umRemoteConfiguration:org.reactivestreams.Publisher_Q_REMOTE_CONFIGURATION",
      "optimizelyRepository:com.evtara.media.sdk.repository.OptimizelyRepository", "watchHubUseCase:com.evtara.media.sdk.usecase.WatchHubUseCase",
      "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase", "scheduleDateUseCase:com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateUseCase",
      "videoItemDataTimeMetaDataUseCase:com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCase", "manageSubscriptionsUseCase:com.evtara.media.sdk.usecase.iap.ManageSubscriptionsUseCase",
      "accountLinkingUseCase:com.evtara.media.sdk.usecase.account.UMAccountLinkingUseCase", "videoThumbnailProviderUseCase:com.evtara.media.sdk.usecase.watchhub.VideoThumbnailProviderUseCase",
      "accountWelcomeUseCase:com.evtara.media.sdk.usecase.welcome.AccountWelcomeUseCase", "unlinkBduUseCase:com.evtara.media.sdk.usecase.account.UMUnlinkBduUseCase",
      "expireBduUseCase:com.evtara.media.sdk.usecase.account.UMExpireBduUseCase", "videoViewDataMapper:com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper",
      "iapPlanSelectionDowngradeDialogUseCase:com.evtara.media.sdk.usecase.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogUseCase", "manageBDUDialogUseCase:com.evtara.media.sdk.usecase.iap.ManageBDUDialogUseCase",
      "overrideEnvironmentUseCase:com.evtara.media.sdk.usecase.OverrideEnvironmentUseCase", "smartIdUseCase:com.evtara.media.sdk.usecase.SmartIdUseCase",
      "bettingWidgetConfirmationDialogUseCase:com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog.BettingWidgetConfirmationDialogUseCase", "userPreferenceUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "betSlipUseCase:com.evtara.media.sdk.usecase.BetSlipUseCase",
      "betSlipCountUseCase:com.evtara.media.sdk.usecase.betting.BetSlipCountUseCase", "betSlipContentUseCase:com.evtara.media.sdk.usecase.betting.BetSlipContentUseCase",
      "watchHubIdentifiableListItemFactory:com.evtara.media.sdk.viewmodel.watchhub.videolist.WatchHubIdentifiableListItemFactory", "posterListUseCase:com.evtara.media.sdk.usecase.watchhub.PosterListUseCase",
      "appUsageDebugUseCase:com.evtara.media.sdk.usecase.inappreview.AppUsageDebugUseCase", "betSlipNavigationBarSettingsPopUpUseCase:com.evtara.media.sdk.usecase.betting.BetSlipNavigationBarSettingsPopUpUseCase",
      "multiplexContentUseCase:com.evtara.media.sdk.usecase.multiplex.MultiplexContentUseCase", "multiplexDrawerUseCase:com.evtara.media.sdk.usecase.multiplex.MultiplexDrawerUseCase",
      "privacyNoticeUseCase:com.evtara.media.sdk.usecase.PrivacyNoticeUseCase", "watchHubScheduleContentTableUseCase:com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableUseCase",
      "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider", "draftTrackerUseCase:com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerUseCase",
      "freeAgencyTrackerUseCase:com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerUseCase", "tradeTrackerUseCase:com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerUseCase",
      "textSimilarityUseCase:com.evtara.media.sdk.usecase.search.TextSimilarityUseCase", "trackerPickerUseCase:com.evtara.media.sdk.usecase.TrackerPickerUseCase",
      "formFactor:com.evtara.media.sdk.platform.FormFactor", "settings:com.russhwolf.settings.ObservableSettings",
      "localNotificationRepository:com.evtara.media.sdk.repository.localnotifications.LocalNotificationRepository", "permissionService:com.evtara.media.sdk.permission.PermissionService",
      "topAppBarContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory",
    ],
)
/**
 * The name is "_KSP_" followed by the bound type's package segments, each capitalized, and then
 * its simple name. For example, factories.VMDViewModelFactory becomes the suffix
 * FactoriesVMDViewModelFactory. Keep the name in step with binds when a type moves.
 */
public val _KSP_ComZenvaZoSdkFactoriesVMDViewModelFactory: Unit get() = Unit

/**
 * Every definition in this file shares the same moduleTagId. Changing it on one entry records that
 * binding under a different module than its neighbours.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.factories.ViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = [
      "com.evtara.media.sdk.factories.ViewModelFactory",
    ],
    dependencies = [
      "i18N:com.dralanor.trikot.kword.I18N", "platform:com.evtara.media.sdk.platform.Platform",
      "timerFactory:com.dralanor.trikot.foundation.timers.TimerFactory", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
      "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase", "adInsertionUseCase:com.evtara.media.sdk.usecase.AdInsertionUseCase",
      "errorUseCase:com.evtara.media.sdk.usecase.ErrorUseCase", "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
      "dateProvider:com.evtara.media.sdk.date.DateProvider", "favouriteLeaguesTabsUseCase:com.evtara.media.sdk.usecase.favourites.FavouriteLeaguesTabsUseCase",
      "favouriteOptionsGridUseCase:com.evtara.media.sdk.usecase.favourites.FavouriteOptionsGridUseCase", "widgetsUseCase:com.evtara.media.sdk.usecase.WidgetsUseCase",
      "favouritesUseCase:com.evtara.media.sdk.usecase.FavouritesUseCase", "favouritesFloatingPanelUseCase:com.evtara.media.sdk.usecase.favourites.FavouriteFloatingPanelUseCase",
      "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "statsUseCase:com.evtara.media.sdk.usecase.StatsUseCase",
      "brand:com.evtara.media.sdk.brand.Brand", "leagueListItemUseCase:com.evtara.media.sdk.usecase.LeagueListItemUseCase",
      "leaguesUseCase:com.evtara.media.sdk.usecase.LeaguesUseCase", "showcasedEventUseCase:com.evtara.media.sdk.usecase.ShowcasedEventUseCase",
      "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory", "advancedStatisticsUseCase:com.evtara.media.sdk.usecase.AdvancedStatisticsUseCase",
      "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase", "backgroundDispatchQueue:com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue",
      "leagueInjuriesUseCase:com.evtara.media.sdk.usecase.LeagueInjuriesUseCase", "teamInjuriesUseCase:com.evtara.media.sdk.usecase.SectionsUseCase_Q_teamInjuriesUseCase",
      "transactionsUseCase:com.evtara.media.sdk.usecase.SectionsUseCase_Q_transactionsUseCase", "playerDetailsHeaderUseCase:com.evtara.media.sdk.usecase.PlayerDetailsHeaderUseCase",
      "rosterUseCase:com.evtara.media.sdk.usecase.RosterUseCase", "teamScoreboardUseCase:com.evtara.media.sdk.usecase.teamscoreboard.TeamScoreboardUseCase",
      "scoreboardViewModelFactory:com.evtara.media.sdk.usecase.ScoreboardViewModelFactory", "leagueLeadersUseCase:com.evtara.media.sdk.usecase.LeagueLeadersUseCase",
      "topAppBarContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory", "emptyViewModelFactory:com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory",
      "scheduleLeagueSeasonWidgetViewModelFactory:com.evtara.media.sdk.viewmodel.leagueseasondetails.ScheduleLeagueSeasonEventViewModelFactory", "manageFavouritesOnboardingUseCase:com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase",
      "plansUseCase:com.evtara.media.sdk.usecase.IapPlansUseCase", "planTabsUseCase:com.evtara.media.sdk.usecase.IapPlanTabsUseCase",
      "buyIAPProductUseCase:com.evtara.media.sdk.usecase.iap.BuyIAPProductUseCase", "restorePurchaseUseCase:com.evtara.media.sdk.usecase.iap.RestorePurchaseUseCase",
      "separatorFactory:com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModelFactory", "eventDetailsViewModelFactory:com.evtara.media.sdk.viewmodel.eventdetails.EventDetailsViewModelFactory",
      "emailConfirmationStatusUseCase:com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase", "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase",
      "publisherWatcher:com.evtara.media.sdk.streams.PublisherWatcher", "teamUseCase:com.evtara.media.sdk.usecase.TeamUseCase",
      "appSurveyUseCase:com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyUseCase", "permissionService:com.evtara.media.sdk.permission.PermissionService",
    ],
)
/**
 * Forty-eight dependencies are recorded here. A parameter added to or removed from
 * ViewModelFactoryImpl has to be mirrored in this list, or the two disagree.
 */
public val _KSP_ComZenvaZoSdkFactoriesViewModelFactory: Unit get() = Unit

/**
 * The httpClient entry carries a _Q_PAPI suffix, so it matches only an HttpClient recorded with
 * that same suffix, not an unsuffixed HttpClient.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.http.PapiApi",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = [
      "com.evtara.media.sdk.http.BaseApi",
    ],
    dependencies = [
      "httpRequestFactory:com.evtara.media.sdk.factories.SportsHttpRequestFactory", "json:kotlinx.serialization.json.Json",
      "arcxpConfigurationRepository:com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository", "httpClient:io.ktor.client.HttpClient_Q_PAPI",
    ],
)
/**
 * The name ends in BaseApi, the bound type, rather than PapiApi, the implementation.
 */
public val _KSP_ComZenvaZoSdkHttpBaseApi: Unit get() = Unit

/**
 * This depends on AppUsageRepository, which is itself recorded below with AppUsageRepositoryImpl
 * as its implementation. Both have to stay bound in the same tag for this entry to be satisfied.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.repository.impl.AppUsagePlaybackRepositoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = [
      "com.evtara.media.sdk.repository.AppUsagePlaybackRepository",
    ],
    dependencies = [
      "configurationRepository:com.evtara.media.sdk.repository.ConfigurationRepository", "appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository",
    ],
)
/**
 * The name follows the bound interface AppUsagePlaybackRepository, not
 * AppUsagePlaybackRepositoryImpl.
 */
public val _KSP_ComZenvaZoSdkRepositoryAppUsagePlaybackRepository: Unit get() = Unit

/**
 * The settings dependency is ObservableSettings, the same type VMDViewModelFactoryImpl lists. Both
 * resolve to whatever single entry is bound to that type.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.repository.impl.AppUsageRepositoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = [
      "com.evtara.media.sdk.repository.AppUsageRepository",
    ],
    dependencies = [
      "settings:com.russhwolf.settings.ObservableSettings", "json:kotlinx.serialization.json.Json",
    ],
)
public val _KSP_ComZenvaZoSdkRepositoryAppUsageRepository: Unit get() = Unit

/**
 * Both the data source and NextGenStatsApi are listed, so the repository cannot be built unless
 * both types are bound.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.repository.impl.BetSlipInfoRepositoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = [
      "com.evtara.media.sdk.repository.BetSlipInfoRepository",
    ],
    dependencies = [
      "betSlipDataSource:com.evtara.media.sdk.datasource.BetSlipDataSource", "nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi",
    ],
)
public val _KSP_ComZenvaZoSdkRepositoryBetSlipInfoRepository: Unit get() = Unit

/**
 * The dependencies are written one per line here rather than in pairs. The order of the list does
 * not change which types must be bound.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.repository.impl.BettingFuturesRepositoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = [
      "com.evtara.media.sdk.repository.BettingFuturesRepository",
    ],
    dependencies = [
      "nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi",
      "bettingTeamsFuturesDataSource:com.evtara.media.sdk.datasource.BettingTeamsFuturesDataSource",
      "bettingPlayerFuturesDataSource:com.evtara.media.sdk.datasource.BettingPlayerFutureDataSource",
    ],
)
public val _KSP_ComZenvaZoSdkRepositoryBettingFuturesRepository: Unit get() = Unit

/**
 * The json dependency is typed Json_Q_JSON_CONFIG, not the plain Json that the other entries in
 * this file use. So this repository is recorded against a different Json entry, and dropping the
 * suffix would point it at the shared one.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.repository.impl.ConfigurationRepositoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = [
      "com.evtara.media.sdk.repository.ConfigurationRepository",
    ],
    dependencies = [
      "configApi:com.evtara.media.sdk.http.ConfigApi", "configurationDataSource:com.evtara.media.sdk.datasource.ConfigurationDataSource",
      "assetDataSource:com.evtara.media.sdk.datasource.AssetDataSource", "json:kotlinx.serialization.json.Json_Q_JSON_CONFIG",
      "platform:com.evtara.media.sdk.platform.Platform", "formFactor:com.evtara.media.sdk.platform.FormFactor",
      "environmentRepository:com.evtara.media.sdk.repository.EnvironmentRepository", "arcxpConfigurationRepository:com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository",
      "feedConfigurationRepository:com.evtara.media.feed.repository.FeedConfigurationRepository", "capiConfigurationRepository:com.evtara.media.capi.repository.CapiConfigurationRepository",
      "brand:com.evtara.media.sdk.brand.Brand",
    ],
)
public val _KSP_ComZenvaZoSdkRepositoryConfigurationRepository: Unit get() = Unit

/**
 * This lists GameStatusApi and NextGenStatsApi together, so the repository needs both HTTP APIs
 * bound, plus two data sources.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.repository.impl.DraftTrackerRepositoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = [
      "com.evtara.media.sdk.repository.DraftTrackerRepository",
    ],
    dependencies = [
      "gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi", "nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi",
      "draftPickResponseDataSource:com.evtara.media.sdk.datasource.DraftPickResponseDataSource", "nextGenDraftPickTrackerDataSource:com.evtara.media.sdk.datasource.NextGenDraftPickTrackerDataSource",
    ],
)
/**
 * The name is built from the bound interface DraftTrackerRepository, following the same rule as
 * the other holders.
 */
public val _KSP_ComZenvaZoSdkRepositoryDraftTrackerRepository: Unit get() = Unit

// Marker properties whose annotations carry the definition metadata of the sports Koin module.

@MetaDefinition(binds = ["com.evtara.media.sdk.repository.FreeAgencyTrackerRepository"], dependencies = ["gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi", "nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "freeAgencyResponseDataSource:com.evtara.media.sdk.datasource.FreeAgencyResponseDataSource", "nextGenFreeAgencyResponseDataSource:com.evtara.media.sdk.datasource.NextGenFreeAgencyResponseDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.FreeAgencyTrackerRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryFreeAgencyTrackerRepository: Unit get() = Unit

/**
 * Each marker's name is "_KSP_" plus the bound type's qualified name with every segment
 * capitalised and the dots dropped. For example,
 * com.evtara.media.sdk.repository.GameStatusRepository becomes
 * _KSP_ComZenvaZoSdkRepositoryGameStatusRepository. Markers are listed in case-insensitive order
 * of that bound name.
 */
@MetaDefinition(binds = ["com.evtara.media.sdk.repository.GameStatusRepository"], dependencies = ["gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi", "gameStatusDataSource:com.evtara.media.sdk.datasource.GameStatusDataSource", "gameStatusesDataSource:com.evtara.media.sdk.datasource.GameStatusListDataSource", "eventHighlightsDataSource:com.evtara.media.sdk.datasource.EventHighlightsDataSource", "eventPlayerStatsDataSource:com.evtara.media.sdk.datasource.EventPlayerStatsDataSource", "eventTeamStatsDataSource:com.evtara.media.sdk.datasource.EventTeamStatsDataSource", "scheduleLeagueSeasonDataSource:com.evtara.media.sdk.datasource.ScheduleLeagueSeasonDataSource", "eventTimelineDataSource:com.evtara.media.sdk.datasource.EventTimelineDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.GameStatusRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryGameStatusRepository: Unit get() = Unit

/**
 * No marker here binds com.evtara.media.um.http.UserManagementApi, so this definition needs that
 * type bound elsewhere in the graph.
 */
@MetaDefinition(binds = ["com.evtara.media.sdk.repository.IapPlanRepository"], dependencies = ["userManagementApi:com.evtara.media.um.http.UserManagementApi"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.IapPlanRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryIapPlanRepository: Unit get() = Unit

/**
 * The bound interface sits in the impl package, so "Impl" appears in the marker name. Parameter
 * names need not match their types. Here posterCarouselWidgetDataSource is a VideosDataSource and
 * videoThumbnailCarouselWidgetDataSource is a ScheduleDataSource. The type after the colon is what
 * must be provided, so renaming the parameter leaves resolution unchanged.
 */
@MetaDefinition(binds = ["com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository"], dependencies = ["contentApi:com.evtara.media.sdk.http.ContentApi", "papiApi:com.evtara.media.sdk.http.PapiApi", "posterCarouselWidgetDataSource:com.evtara.media.sdk.datasource.VideosDataSource", "videoThumbnailCarouselWidgetDataSource:com.evtara.media.sdk.datasource.ScheduleDataSource", "capiNestedVideoDataSource:com.evtara.media.sdk.datasource.CapiNestedVideoDataSource", "papiCollectionDataSource:com.evtara.media.sdk.datasource.PapiCollectionDataSource", "papiNestedCollectionDataSource:com.evtara.media.sdk.datasource.PapiNestedCollectionDataSource", "videoItemDataSource:com.evtara.media.sdk.datasource.VideoItemDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryImplWatchHubWidgetsRepository: Unit get() = Unit

/**
 * There is no dependencies list, so this implementation is recorded as taking no injected
 * parameters.
 */
@MetaDefinition(binds = ["com.evtara.media.sdk.repository.LeagueEventDetailsVisibilityRepository"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.LeagueEventDetailsVisibilityRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryLeagueEventDetailsVisibilityRepository: Unit get() = Unit

/**
 * The "Type" suffix on these parameter names is part of the name only. What is resolved is the
 * data-source type after the colon.
 */
@MetaDefinition(binds = ["com.evtara.media.sdk.repository.LeagueRepository"], dependencies = ["gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi", "playerBiosDataSourceType:com.evtara.media.sdk.datasource.PlayerBiosDataSource", "leagueInjuriesDataSourceType:com.evtara.media.sdk.datasource.LeagueInjuriesDataSource", "leagueLeadersDataSourceType:com.evtara.media.sdk.datasource.LeagueLeadersDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.LeagueRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryLeagueRepository: Unit get() = Unit

/**
 * VideosDataSource and ScheduleDataSource are also consumed by WatchHubWidgetsRepositoryImpl. A
 * change to either type's binding affects both repositories.
 */
@MetaDefinition(binds = ["com.evtara.media.sdk.repository.LiveScheduleRepository"], dependencies = ["contentApi:com.evtara.media.sdk.http.ContentApi", "videosDataSource:com.evtara.media.sdk.datasource.VideosDataSource", "scheduleDataSource:com.evtara.media.sdk.datasource.ScheduleDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.LiveScheduleRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryLiveScheduleRepository: Unit get() = Unit

/**
 * The getter returns Unit and is never used as a value. The property exists only to carry the
 * annotation.
 */
@MetaDefinition(binds = ["com.evtara.media.sdk.repository.LiveStreamsRepository"], dependencies = ["statsApi:com.evtara.media.sdk.http.datacrunch.StatsApi", "liveStreamsResponseSource:com.evtara.media.sdk.datasource.LiveStreamsResponseSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.LiveStreamsRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryLiveStreamsRepository: Unit get() = Unit

/**
 * This needs WidgetsRepositoryMapper, whose own marker pulls in WidgetsRepository,
 * NextGenWidgetsRepository, ConfigurationUseCase and Brand. Removing any of those breaks this
 * definition as well.
 */
@MetaDefinition(binds = ["com.evtara.media.sdk.repository.localnotifications.TeamScheduleRepository"], dependencies = ["widgetsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapper"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.localnotifications.TeamScheduleRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryLocalnotificationsTeamScheduleRepository: Unit get() = Unit

/**
 * League, player, roster, scoreboard, standings, stats, team and widgets mappers each take a
 * classic repository and its next-gen counterpart, so both must stay bound. The classic
 * LeagueRepository and NextGenLeagueRepository are bound in this module tag.
 */
@MetaDefinition(binds = ["com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapper"], dependencies = ["leagueRepository:com.evtara.media.sdk.repository.LeagueRepository", "leagueNextGenRepository:com.evtara.media.sdk.repository.nextgenstats.NextGenLeagueRepository"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsLeagueRepositoryMapper: Unit get() = Unit

@MetaDefinition(binds = ["com.evtara.media.sdk.repository.mapper.sports.PlayerRepositoryMapper"], dependencies = ["playerRepository:com.evtara.media.sdk.repository.PlayerRepository", "nextGenPlayerRepository:com.evtara.media.sdk.repository.nextgenstats.NextGenPlayerRepository"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.PlayerRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsPlayerRepositoryMapper: Unit get() = Unit

/**
 * NextGenRosterRepository is bound in the repository package, not in nextgenstats. The package
 * here has to match its marker's binds string.
 */
@MetaDefinition(binds = ["com.evtara.media.sdk.repository.mapper.sports.RosterRepositoryMapper"], dependencies = ["rosterRepository:com.evtara.media.sdk.repository.RosterRepository", "nextGenRosterRepository:com.evtara.media.sdk.repository.NextGenRosterRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.RosterRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsRosterRepositoryMapper: Unit get() = Unit

@MetaDefinition(binds = ["com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapper"], dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "scoreboardRepository:com.evtara.media.sdk.repository.ScoreboardRepository", "scoreboardNextGenRepository:com.evtara.media.sdk.repository.nextgenstats.ScoreboardNextGenRepository"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsScoreboardRepositoryMapper: Unit get() = Unit

/**
 * This depends on GameStatusRepository and NextGenGameStatusRepository, which are both bound in
 * this same module tag. Changing either binding string breaks this mapper's dependency.
 */
@MetaDefinition(binds = ["com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper"], dependencies = ["gameStatusRepository:com.evtara.media.sdk.repository.GameStatusRepository", "nextGenGameStatusRepository:com.evtara.media.sdk.repository.nextgenstats.NextGenGameStatusRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsSportEventsRepositoryMapper: Unit get() = Unit

@MetaDefinition(binds = ["com.evtara.media.sdk.repository.mapper.sports.StandingsRepositoryMapper"], dependencies = ["standingsRepository:com.evtara.media.sdk.repository.StandingsRepository", "nextGenStandingsRepository:com.evtara.media.sdk.repository.nextgenstats.NextGenStandingsRepository", "brand:com.evtara.media.sdk.brand.Brand"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.StandingsRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsStandingsRepositoryMapper: Unit get() = Unit

/**
 * The bound type is spelled NexGenStatsRepository, and the binds string in the
 * NexGenStatsRepository marker uses the same spelling. Both strings must name the class exactly as
 * declared.
 */
@MetaDefinition(binds = ["com.evtara.media.sdk.repository.mapper.sports.StatsRepositoryMapper"], dependencies = ["statsRepository:com.evtara.media.sdk.repository.StatsRepository", "nextGenStatsRepository:com.evtara.media.sdk.repository.nextgenstats.NexGenStatsRepository", "brand:com.evtara.media.sdk.brand.Brand"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.StatsRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsStatsRepositoryMapper: Unit get() = Unit

@MetaDefinition(binds = ["com.evtara.media.sdk.repository.mapper.sports.TeamRepositoryMapper"], dependencies = ["teamRepository:com.evtara.media.sdk.repository.TeamRepository", "nextGenTeamRepository:com.evtara.media.sdk.repository.nextgenstats.NextGenTeamRepository"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.TeamRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsTeamRepositoryMapper: Unit get() = Unit

@MetaDefinition(binds = ["com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapper"], dependencies = ["widgetsRepository:com.evtara.media.sdk.repository.WidgetsRepository", "nextGenWidgetsRepository:com.evtara.media.sdk.repository.nextgenstats.NextGenWidgetsRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "brand:com.evtara.media.sdk.brand.Brand"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsWidgetsRepositoryMapper: Unit get() = Unit

@MetaDefinition(binds = ["com.evtara.media.sdk.repository.NestedCollectionRepository"], dependencies = ["contentApi:com.evtara.media.sdk.http.ContentApi"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.NestedCollectionRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryNestedCollectionRepository: Unit get() = Unit

/**
 * Each dependency entry reads "parameterName:fully.qualified.Type", split at the single colon.
 * Type names here contain dots but no colon.
 */
@MetaDefinition(binds = ["com.evtara.media.sdk.repository.NextGenRosterRepository"], dependencies = ["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "nextGenTeamRosterDataSource:com.evtara.media.sdk.datasource.NextGenTeamRosterDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.NextGenRosterRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryNextGenRosterRepository: Unit get() = Unit

@MetaDefinition(binds = ["com.evtara.media.sdk.repository.nextgenstats.NexGenStatsRepository"], dependencies = ["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "nextGenStatisticsResponseDataSource:com.evtara.media.sdk.datasource.NextGenStatisticsResponseDataSource", "nextGenStatisticsCompetitorsResponseDataSource:com.evtara.media.sdk.datasource.NextGenStatisticsCompetitorsResponseDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.nextgenstats.NexGenStatsRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryNextgenstatsNexGenStatsRepository: Unit get() = Unit

/**
 * The parameter names eventPlayerStatsDataSource, scheduleLeagueSeasonDataSource and
 * eventTimelineDataSource also appear on GameStatusRepository, but here they carry NextGen types.
 * Names are scoped to one constructor, so they do not clash.
 */
@MetaDefinition(binds = ["com.evtara.media.sdk.repository.nextgenstats.NextGenGameStatusRepository"], dependencies = ["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "gameStatusNextGenEntityDataSource:com.evtara.media.sdk.datasource.GameStatusNextGenEntityDataSource", "gameStatusMultiEventsNextGenEntityDataSource:com.evtara.media.sdk.datasource.GameStatusMultiEventsNextGenEntityDataSource", "gameStatusNextGenTournamentEntityDataSource:com.evtara.media.sdk.datasource.GameStatusNextGenTournamentEntityDataSource", "racingTournamentEntityDataSource:com.evtara.media.sdk.datasource.NextGenRacingTournamentDataSource", "eventPlayerStatsDataSource:com.evtara.media.sdk.datasource.NextGenEventPlayerStatsDataSource", "scheduleLeagueSeasonDataSource:com.evtara.media.sdk.datasource.NextGenScheduleLeagueSeasonDataSource", "tournamentStatusDataSource:com.evtara.media.sdk.datasource.NextGenTournamentStatusDataSource", "eventTimelineDataSource:com.evtara.media.sdk.datasource.NextGenEventTimelineDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.nextgenstats.NextGenGameStatusRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryNextgenstatsNextGenGameStatusRepository: Unit get() = Unit

@MetaDefinition(binds = ["com.evtara.media.sdk.repository.nextgenstats.NextGenLeagueRepository"], dependencies = ["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "nextGenLeaguePlayerBiosDataSource:com.evtara.media.sdk.datasource.NextGenLeaguePlayerBiosDataSource", "nextGenLeagueLeadersDataSource:com.evtara.media.sdk.datasource.NextGenLeagueLeadersDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.nextgenstats.NextGenLeagueRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryNextgenstatsNextGenLeagueRepository: Unit get() = Unit

// Repository entries of the generated Koin metadata: each definition binds an
// interface to its implementation and lists the dependencies the implementation needs.
@MetaDefinition(value="com.evtara.media.sdk.repository.nextgenstats.NextGenPlayerRepositoryImpl", binds=["com.evtara.media.sdk.repository.nextgenstats.NextGenPlayerRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "nextGenPlayerBioInfoDataSource:com.evtara.media.sdk.datasource.NextGenPlayerBioInfoDataSource"])
val _KSP_ComZenvaZoSdkRepositoryNextgenstatsNextGenPlayerRepository get() = Unit

/**
 * The nextGenStatisticsResponseDataSource parameter is typed NextGenPlayerListResponseDataSource;
 * the type, not the parameter name, decides what is injected.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.nextgenstats.NextGenStandingsRepositoryImpl", binds=["com.evtara.media.sdk.repository.nextgenstats.NextGenStandingsRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "nextGenStatisticsResponseDataSource:com.evtara.media.sdk.datasource.NextGenPlayerListResponseDataSource", "nextGenStandingsDataSource:com.evtara.media.sdk.datasource.NextGenStandingsDataSource", "nextGenStandingsCupGroupDataSource:com.evtara.media.sdk.datasource.NextGenStandingsCupGroupDataSource"])
val _KSP_ComZenvaZoSdkRepositoryNextgenstatsNextGenStandingsRepository get() = Unit

/**
 * Every entry in this file uses the same moduleTagId, so all of these repositories belong to one
 * module. Moving one to another module means changing its tag here.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.nextgenstats.NextGenTeamRepositoryImpl", binds=["com.evtara.media.sdk.repository.nextgenstats.NextGenTeamRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "nextGenTeamDetailsDataSource:com.evtara.media.sdk.datasource.NextGenTeamDetailsDataSource", "nextGenTeamInjuriesDataSource:com.evtara.media.sdk.datasource.NextGenTeamInjuriesDataSource"])
val _KSP_ComZenvaZoSdkRepositoryNextgenstatsNextGenTeamRepository get() = Unit

/**
 * Dependencies are listed as "parameterName:fully.qualified.Type". Koin resolves them by the type
 * after the colon, so nextGenStandingDataSource here and nextGenStandingsDataSource in the
 * standings entry resolve to the same NextGenStandingsDataSource. This entry also needs
 * NextGenGameStatusRepository, another repository, so that definition must exist in the graph.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.nextgenstats.NextGenWidgetsRepositoryImpl", binds=["com.evtara.media.sdk.repository.nextgenstats.NextGenWidgetsRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["eventLocationPlaysModelFactory:com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory", "nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "nextGenGameStatusRepository:com.evtara.media.sdk.repository.nextgenstats.NextGenGameStatusRepository", "nextGenBettingInfoDataSource:com.evtara.media.sdk.datasource.NextGenBettingInfoDataSource", "nextGenBettingRecordsDataSource:com.evtara.media.sdk.datasource.NextGenBettingRecordsDataSource", "nextGenScoreByPeriodDataSource:com.evtara.media.sdk.datasource.NextGenScoreByPeriodDataSource", "nextGenScoringSummaryDataSource:com.evtara.media.sdk.datasource.NextGenScoringSummaryDataSource", "nextGenComparativeStatsDataSource:com.evtara.media.sdk.datasource.NextGenComparativeStatsDataSource", "nextGenEventTeamLeadersDataSource:com.evtara.media.sdk.datasource.NextGenEventTeamLeadersDataSource", "nextGenTeamLeadersDataSource:com.evtara.media.sdk.datasource.NextGenTeamLeadersDataSource", "nextGenPlayerPropsDataSource:com.evtara.media.sdk.datasource.NextGenPlayerPropsDataSource", "nextGenScheduleDataSource:com.evtara.media.sdk.datasource.NextGenScheduleDataSource", "nextGenPreviousMatchupsDataSource:com.evtara.media.sdk.datasource.NextGenPreviousMatchupsDataSource", "leaderboardStandingsDataSource:com.evtara.media.sdk.datasource.LeaderboardStandingsDataSource", "nextGenMostProfitableTeamsDataSource:com.evtara.media.sdk.datasource.NextGenMostProfitableTeamsDataSource", "nextGenBettingTournamentOddsDataSource:com.evtara.media.sdk.datasource.NextGenBettingTournamentOddsDataSource", "nextGenGolfCourseDataSource:com.evtara.media.sdk.datasource.NextGenGolfCourseDataSource", "nextGenStandingDataSource:com.evtara.media.sdk.datasource.NextGenStandingsDataSource", "nextGenBioInfoDataSource:com.evtara.media.sdk.datasource.NextGenBioInfoDataSource", "nextGenPlayerCareerStatsBySeasonResponseDataSource:com.evtara.media.sdk.datasource.NextGenPlayerCareerStatsBySeasonResponseDataSource", "nextGenPlayerGameLogResponseDataSource:com.evtara.media.sdk.datasource.NextGenPlayerGameLogResponseDataSource", "nextGenPlayerNewsReportResponseDataSource:com.evtara.media.sdk.datasource.NextGenPlayerNewsReportResponseDataSource", "nextGenPlayerStatsResponseDataSource:com.evtara.media.sdk.datasource.NextGenPlayerStatsResponseDataSource", "nextGenSubstitutionsResponseDataSource:com.evtara.media.sdk.datasource.NextGenSubstitutionsResponseDataSource", "nextGenSoccerCardsResponseDataSource:com.evtara.media.sdk.datasource.NextGenSoccerCardsResponseDataSource", "nextGenLeagueScheduleDataSource:com.evtara.media.sdk.datasource.NextGenLeagueScheduleDataSource", "nextGenEventLocationPlaysResponseDataSource:com.evtara.media.sdk.datasource.NextGenEventLocationPlaysResponseDataSource", "nextGenAtBatDataSource:com.evtara.media.sdk.datasource.NextGenAtBatDataSource", "nextGenStartingLineupDataSource:com.evtara.media.sdk.datasource.NextGenStartingLineupDataSource"])
/**
 * The getter returns Unit and is never read for a value; it exists only to carry the annotation.
 * Its name is built from the binds type, not the implementation: each dot-separated segment is
 * capitalised and joined after _KSP_, so a binds name ending repository.TeamRepository gives a
 * name ending RepositoryTeamRepository. Two entries binding the same interface would get the same
 * name and fail to compile.
 */
val _KSP_ComZenvaZoSdkRepositoryNextgenstatsNextGenWidgetsRepository get() = Unit

/**
 * This interface lives in the nextgenstats package even though its name starts with Scoreboard.
 * The binds value must match the interface's real package for the binding to apply.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.nextgenstats.ScoreboardNextGenRepositoryImpl", binds=["com.evtara.media.sdk.repository.nextgenstats.ScoreboardNextGenRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "scoreboardNextGenEntityDataSource:com.evtara.media.sdk.datasource.ScoreboardNextGenEntityDataSource", "scoreboardScheduleNextGenDataSource:com.evtara.media.sdk.datasource.ScoreboardScheduleNextGenDataSource"])
val _KSP_ComZenvaZoSdkRepositoryNextgenstatsScoreboardNextGenRepository get() = Unit

/**
 * Depends on UserPreferencesRepository, which has its own entry in this file; removing that entry
 * leaves this one unresolvable.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.impl.OptimizelyRepositoryImpl", binds=["com.evtara.media.sdk.repository.OptimizelyRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["optimizelyAnalyticsReceiver:com.evtara.media.sdk.usecase.analytics.receiver.OptimizelyAnalyticsReceiver", "optimizelyRemoteConfig:com.evtara.media.sdk.usecase.analytics.provider.OptimizelyRemoteConfig", "userPreferencesRepository:com.evtara.media.sdk.repository.UserPreferencesRepository"])
val _KSP_ComZenvaZoSdkRepositoryOptimizelyRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.PlayerRepositoryImpl", binds=["com.evtara.media.sdk.repository.PlayerRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi", "playerBioDataSourceType:com.evtara.media.sdk.datasource.PlayerBioDataSource"])
val _KSP_ComZenvaZoSdkRepositoryPlayerRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.PushNotificationsRepositoryImpl", binds=["com.evtara.media.sdk.repository.PushNotificationsRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["pushNotificationsDataSource:com.evtara.media.sdk.datasource.PushNotificationsDataSource"])
val _KSP_ComZenvaZoSdkRepositoryPushNotificationsRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.RosterRepositoryImpl", binds=["com.evtara.media.sdk.repository.RosterRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi", "rosterDataSource:com.evtara.media.sdk.datasource.RosterDataSource"])
val _KSP_ComZenvaZoSdkRepositoryRosterRepository get() = Unit

/**
 * This entry and the schedule events entry both take ScheduleApi as their only dependency, so one
 * ScheduleApi definition serves both.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.impl.ScheduleChannelsRepositoryImpl", binds=["com.evtara.media.sdk.repository.ScheduleChannelsRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["scheduleApi:com.evtara.media.sdk.graphql.schedule.ScheduleApi"])
val _KSP_ComZenvaZoSdkRepositoryScheduleChannelsRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.ScheduleEventsRepositoryImpl", binds=["com.evtara.media.sdk.repository.ScheduleEventsRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["scheduleApi:com.evtara.media.sdk.graphql.schedule.ScheduleApi"])
val _KSP_ComZenvaZoSdkRepositoryScheduleEventsRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.ScoreboardRepositoryImpl", binds=["com.evtara.media.sdk.repository.ScoreboardRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["scoreboardApi:com.evtara.media.sdk.http.datacrunch.ScoreboardApi", "scoreboardEntityDataSourceType:com.evtara.media.sdk.datasource.ScoreboardEntityDataSource", "scoreboardScheduleDataSourceType:com.evtara.media.sdk.datasource.ScoreboardScheduleDataSource"])
val _KSP_ComZenvaZoSdkRepositoryScoreboardRepository get() = Unit

/**
 * Takes the coroutines FlowSettings, while the user preferences entry takes ObservableSettings;
 * these are different types, and each needs its own definition.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.impl.SearchHistoryRepositoryImpl", binds=["com.evtara.media.sdk.repository.SearchHistoryRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["settings:com.russhwolf.settings.coroutines.FlowSettings", "json:kotlinx.serialization.json.Json"])
val _KSP_ComZenvaZoSdkRepositorySearchHistoryRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.StandingsRepositoryImpl", binds=["com.evtara.media.sdk.repository.StandingsRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["statsApi:com.evtara.media.sdk.http.datacrunch.StatsApi", "standingsDataSourceType:com.evtara.media.sdk.datasource.StandingsDataSource", "standingsWildCardDataSourceType:com.evtara.media.sdk.datasource.StandingsWildCardDataSource"])
val _KSP_ComZenvaZoSdkRepositoryStandingsRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.StatsRepositoryImpl", binds=["com.evtara.media.sdk.repository.StatsRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["statsApi:com.evtara.media.sdk.http.datacrunch.StatsApi", "statisticsDataSourceType:com.evtara.media.sdk.datasource.StatisticsDataSource"])
val _KSP_ComZenvaZoSdkRepositoryStatsRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.TapadRepositoryImpl", binds=["com.evtara.media.sdk.repository.TapadRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["httpRequestFactory:com.evtara.media.sdk.factories.SportsHttpRequestFactory"])
val _KSP_ComZenvaZoSdkRepositoryTapadRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.TeamAndLeagueRepositoryImpl", binds=["com.evtara.media.sdk.repository.TeamAndLeagueRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"])
val _KSP_ComZenvaZoSdkRepositoryTeamAndLeagueRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.TeamRepositoryImpl", binds=["com.evtara.media.sdk.repository.TeamRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi", "teamDetailsResponseSourceType:com.evtara.media.sdk.datasource.TeamDetailsDataSource", "injuriesResponseSourceType:com.evtara.media.sdk.datasource.InjuriesDataSource", "transactionsResponseSourceType:com.evtara.media.sdk.datasource.TransactionsDataSource"])
val _KSP_ComZenvaZoSdkRepositoryTeamRepository get() = Unit

/**
 * Needs both GameStatusApi and NextGenStatsApi, so both must be defined for this repository to be
 * created.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.impl.TradeTrackerRepositoryImpl", binds=["com.evtara.media.sdk.repository.TradeTrackerRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi", "nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "tradeResponseDataSource:com.evtara.media.sdk.datasource.TradeResponseDataSource", "nextGenTradeResponseDataSource:com.evtara.media.sdk.datasource.NextGenTradeResponseDataSource"])
val _KSP_ComZenvaZoSdkRepositoryTradeTrackerRepository get() = Unit

/**
 * The json dependency is typed Json_Q_USER_MANAGEMENT, which does not match the plain Json key
 * used by the search history and user preferences entries, so it names a different entry than
 * theirs.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.impl.UMAccountRepositoryImpl", binds=["com.evtara.media.sdk.repository.UMAccountRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["userManagementApi:com.evtara.media.sdk.http.UserManagementApi", "json:kotlinx.serialization.json.Json_Q_USER_MANAGEMENT", "jwtParser:com.evtara.media.um.jwt.JWTParser"])
val _KSP_ComZenvaZoSdkRepositoryUMAccountRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.LocalNotificationSettingRepositoryImpl", binds=["com.evtara.media.sdk.repository.LocalNotificationSettingRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["settings:com.russhwolf.settings.ObservableSettings", "json:kotlinx.serialization.json.Json"])
val _KSP_ComZenvaZoSdkRepositoryLocalNotificationSettingRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSettingUseCaseImpl", binds=["com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSettingUseCase"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "localNotificationSettingRepository:com.evtara.media.sdk.repository.LocalNotificationSettingRepository"])
val _KSP_ComZenvaZoSdkUsecaseLocalnotificationsLocalNotificationSettingUseCase get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.UserPreferencesRepositoryImpl", binds=["com.evtara.media.sdk.repository.UserPreferencesRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["settings:com.russhwolf.settings.ObservableSettings", "json:kotlinx.serialization.json.Json", "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider"])
val _KSP_ComZenvaZoSdkRepositoryUserPreferencesRepository get() = Unit

/**
 * This UserManagementApi is in the um.http package, a different type from the sdk.http
 * UserManagementApi used by the account repository, so each needs its own definition.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.impl.VerifyIAPReceiptRepositoryImpl", binds=["com.evtara.media.sdk.repository.VerifyIAPReceiptRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["userManagementApi:com.evtara.media.um.http.UserManagementApi"])
val _KSP_ComZenvaZoSdkRepositoryVerifyIAPReceiptRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.ViafouraRepositoryImpl", binds=["com.evtara.media.sdk.repository.ViafouraRepository"], moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["viafouraApi:com.evtara.media.sdk.http.ViafouraApi", "bootstrapDatasource:com.evtara.media.sdk.datasource.ViafouraDataSource", "secureStorage:com.evtara.media.um.services.SecureStorage"])
val _KSP_ComZenvaZoSdkRepositoryViafouraRepository get() = Unit

// Koin meta definitions for the use cases of the sports Koin module.

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.betting.BetSlipContentUseCase"],
    value = "com.evtara.media.sdk.usecase.betting.BetSlipContentUseCaseImpl",
    dependencies = [
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "betSlipInfoUseCase:com.evtara.media.sdk.usecase.betting.BetSlipInfoUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
        "brand:com.evtara.media.sdk.brand.Brand",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The getter returns Unit and holds no data. Only the annotation matters, and the property name is
 * built from the bound type's package and name. This entry depends on BetSlipInfoUseCase, which is
 * described further down, so that definition must also stay under the same module tag.
 */
val _KSP_ComZenvaZoSdkUsecaseBettingBetSlipContentUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.betting.BetSlipCountUseCase"],
    value = "com.evtara.media.sdk.usecase.betting.BetSlipCountUseCaseImpl",
    dependencies = [
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The only dependency is UserPreferencesUseCase, which BetSlipRemoveFAB (below) also uses.
 */
val _KSP_ComZenvaZoSdkUsecaseBettingBetSlipCountUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.betting.BetSlipInfoUseCase"],
    value = "com.evtara.media.sdk.usecase.betting.BetSlipInfoUseCaseImpl",
    dependencies = [
        "betSlipInfoRepository:com.evtara.media.sdk.repository.BetSlipInfoRepository"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This entry is the only one in the file that depends directly on BetSlipInfoRepository. The other
 * bet-slip entries use BetSlipInfoUseCase instead.
 */
val _KSP_ComZenvaZoSdkUsecaseBettingBetSlipInfoUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.betting.BetSlipNavigationBarSettingsPopUpUseCase"],
    value = "com.evtara.media.sdk.usecase.betting.BetSlipNavigationBarSettingsPopUpUseCaseImpl",
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The entry pairs I18N with ConfigurationUseCase. The notification dialog entry below has the same
 * two dependencies.
 */
val _KSP_ComZenvaZoSdkUsecaseBettingBetSlipNavigationBarSettingsPopUpUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.betting.BetSlipRemoveFABUseCase"],
    value = "com.evtara.media.sdk.usecase.betting.BetSlipRemoveFABUseCaseImpl",
    dependencies = [
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseBettingBetSlipRemoveFABUseCase: Unit get() = Unit

/**
 * The implementation lives in the usecase.impl package, but the property name follows the bound
 * interface's package.
 */
@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.BettingFuturesUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.BettingFuturesUseCaseImpl",
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "bettingFuturesRepository:com.evtara.media.sdk.repository.BettingFuturesRepository",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseBettingFuturesUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.BrazeAccountUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.BrazeAccountUseCaseImpl",
    dependencies = [
        "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * TokenUseCase comes from the com.evtara.media.um package, not com.evtara.media.sdk, so a definition
 * for it has to be available for this entry to resolve.
 */
val _KSP_ComZenvaZoSdkUsecaseBrazeAccountUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.ClusterGolfScorecardWidgetUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.ClusterGolfScorecardWidgetUseCaseImpl",
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseClusterGolfScorecardWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.ClusterStandingsWidgetUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.ClusterStandingsWidgetUseCaseImpl",
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "deepLinkFactory:com.evtara.media.sdk.factories.DeepLinkFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseClusterStandingsWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.CommentsAuthenticationUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.CommentsAuthenticationUseCaseImpl",
    dependencies = [
        "viafouraRepository:com.evtara.media.sdk.repository.ViafouraRepository"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseCommentsAuthenticationUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.deeplink.DeeplinkExtractionUseCase"],
    value = "com.evtara.media.sdk.usecase.deeplink.DeeplinkExtractionUseCaseImpl",
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseDeeplinkDeeplinkExtractionUseCase: Unit get() = Unit

/**
 * With no dependencies array, DeeplinkUseCaseImpl is described as built with nothing injected. If
 * its constructor gains a parameter, an entry must be added here.
 */
@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.deeplink.DeeplinkUseCase"],
    value = "com.evtara.media.sdk.usecase.deeplink.DeeplinkUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseDeeplinkDeeplinkUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.deeplink.FetchAxisIdUseCase"],
    value = "com.evtara.media.sdk.usecase.deeplink.FetchAxisIdUseCaseImpl",
    dependencies = [
        "fetchFeedUseCase:com.evtara.media.feed.usecase.FetchFeedUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * FetchFeedUseCase comes from the com.evtara.media.feed package rather than the sdk package.
 */
val _KSP_ComZenvaZoSdkUsecaseDeeplinkFetchAxisIdUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyUseCase"],
    value = "com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyUseCaseImpl",
    dependencies = [
        "appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "evaluatorUseCase:com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * AppSurvey, DialogCoordinator and NotificationDialogDisplay all list AppUsageRepository, so it is
 * shared across the dialog use cases.
 */
val _KSP_ComZenvaZoSdkUsecaseDialogAppsurveyAppSurveyUseCase: Unit get() = Unit

/**
 * Each dependency is written "parameterName:fully.qualified.Type", and the two halves need not
 * match. Here "inAppRatingDisplayUseCase" is resolved as InAppRatingPromptUseCase.
 */
@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.dialog.DialogCoordinatorUseCase"],
    value = "com.evtara.media.sdk.usecase.dialog.DialogCoordinatorUseCaseImpl",
    dependencies = [
        "appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository",
        "notificationDisplayUseCase:com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogDisplayUseCase",
        "inAppRatingDisplayUseCase:com.evtara.media.sdk.usecase.inappreview.InAppRatingPromptUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseDialogDialogCoordinatorUseCase: Unit get() = Unit

/**
 * The same evaluator type appears as "evaluatorUseCase" under AppSurveyUseCase and as "evaluator"
 * here. Parameter names are per constructor, and only the type half decides what gets resolved.
 */
@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogDisplayUseCase"],
    value = "com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogDisplayUseCaseImpl",
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository",
        "evaluator:com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCase",
        "permissionService:com.evtara.media.sdk.permission.PermissionService"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseDialogNotificationsNotificationDialogDisplayUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCase"],
    value = "com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCaseImpl",
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseDialogNotificationsNotificationDialogUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.EnvironmentUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.EnvironmentUseCaseImpl",
    dependencies = [
        "environmentRepository:com.evtara.media.sdk.repository.EnvironmentRepository",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseEnvironmentUseCase: Unit get() = Unit

/**
 * Unlike every other entry here, this one's "i18N" parameter is typed DynamicI18N, not I18N.
 * Resolving it therefore needs a DynamicI18N definition; an I18N definition alone will not satisfy
 * it.
 */
@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.ErrorUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.ErrorUseCaseImpl",
    dependencies = [
        "i18N:com.dralanor.trikot.kword.streams.DynamicI18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseErrorUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.favourites.FavouriteFloatingPanelUseCase"],
    value = "com.evtara.media.sdk.usecase.favourites.FavouriteFloatingPanelUseCaseImpl",
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "favouritesUseCase:com.evtara.media.sdk.usecase.FavouritesUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This entry reads favourites through FavouritesUseCase. The two favourites entries below go to
 * FavouritesRepository or TeamAndLeagueRepository directly.
 */
val _KSP_ComZenvaZoSdkUsecaseFavouritesFavouriteFloatingPanelUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.favourites.FavouriteLeaguesTabsUseCase"],
    value = "com.evtara.media.sdk.usecase.favourites.FavouriteLeaguesTabsUseCaseImpl",
    dependencies = [
        "configurationRepository:com.evtara.media.sdk.repository.ConfigurationRepository",
        "favouritesRepository:com.evtara.media.sdk.repository.FavouritesRepository",
        "i18N:com.dralanor.trikot.kword.I18N",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * It uses ConfigurationRepository directly rather than ConfigurationUseCase.
 */
val _KSP_ComZenvaZoSdkUsecaseFavouritesFavouriteLeaguesTabsUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.favourites.FavouriteOptionsGridUseCase"],
    value = "com.evtara.media.sdk.usecase.favourites.FavouriteOptionsGridUseCaseImpl",
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationRepository:com.evtara.media.sdk.repository.ConfigurationRepository",
        "teamAndLeagueRepository:com.evtara.media.sdk.repository.TeamAndLeagueRepository"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseFavouritesFavouriteOptionsGridUseCase: Unit get() = Unit

/**
 * The property name uses the bind path usecase.floatingbar, not the implementation path
 * usecase.impl.floatingbar.
 */
@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.floatingbar.LeagueFloatingBarUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.floatingbar.LeagueFloatingBarUseCaseImpl",
    dependencies = [
        "pilotButtonFactory:com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The single dependency is a factory from the viewmodel package, not a use case or repository.
 */
val _KSP_ComZenvaZoSdkUsecaseFloatingbarLeagueFloatingBarUseCase: Unit get() = Unit

/**
 * This is the one entry that binds two types, and the first is an implementation class rather than
 * an interface. The property name follows the second bind, BaseballGameStatusUseCase. A request
 * for either type resolves to this one BaseballGameStatusUseCaseImpl definition.
 */
@MetaDefinition(
    binds = [
        "com.evtara.media.sdk.usecase.impl.gamestatus.GenericTeamGameStatusUseCaseImpl",
        "com.evtara.media.sdk.usecase.gamestatus.BaseballGameStatusUseCase"
    ],
    value = "com.evtara.media.sdk.usecase.impl.gamestatus.BaseballGameStatusUseCaseImpl",
    dependencies = [
        "videoPlaybackRepository:com.evtara.media.sdk.repository.VideoPlaybackRepository",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "highlightsUseCase:com.evtara.media.sdk.usecase.HighlightsUseCase",
        "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseGamestatusBaseballGameStatusUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.gamestatus.FetchGameStatusBannerUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.gamestatus.FetchGameStatusBannerUseCaseImpl",
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Unlike the baseball entry, this one has no repository or I18N dependencies.
 */
val _KSP_ComZenvaZoSdkUsecaseGamestatusFetchGameStatusBannerUseCase: Unit get() = Unit

// Koin metadata declarations for the game status, comments, highlight, and IAP use cases.

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.gamestatus.FootballGameStatusUseCaseImpl",
    binds = [
      "com.evtara.media.sdk.usecase.impl.gamestatus.GenericTeamGameStatusUseCaseImpl",
      "com.evtara.media.sdk.usecase.gamestatus.FootballGameStatusUseCase"
    ],
    dependencies = [
      "videoPlaybackRepository:com.evtara.media.sdk.repository.VideoPlaybackRepository",
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
      "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper",
      "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
      "highlightsUseCase:com.evtara.media.sdk.usecase.HighlightsUseCase",
      "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase",
      "brand:com.evtara.media.sdk.brand.Brand",
      "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
      "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
      "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This property only carries the annotation above it; the getter returns Unit and does no work.
 * Each dependency is written as name:fully.qualified.Type, and every entry in this file carries
 * the same moduleTagId, so all of them are grouped under one module.
 */
val _KSP_ComZenvaZoSdkUsecaseGamestatusFootballGameStatusUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCase"],
    dependencies = [
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseGamestatusGameStatusHeaderUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.gamestatus.GameStatusPagesUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.gamestatus.GameStatusPagesUseCase"],
    dependencies = [
      "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseGamestatusGameStatusPagesUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.gamestatus.GenericTeamGameStatusUseCaseImpl",
    binds = [
      "com.evtara.media.sdk.usecase.impl.gamestatus.GenericGameStatusUseCaseImpl",
      "com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase"
    ],
    dependencies = [
      "videoPlaybackRepository:com.evtara.media.sdk.repository.VideoPlaybackRepository",
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
      "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper",
      "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
      "highlightsUseCase:com.evtara.media.sdk.usecase.HighlightsUseCase",
      "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase",
      "brand:com.evtara.media.sdk.brand.Brand",
      "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
      "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
      "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The generic team entry adds GenericGameStatusUseCaseImpl as a bind. The per-sport entries reach
 * that type only through GenericTeamGameStatusUseCaseImpl.
 */
val _KSP_ComZenvaZoSdkUsecaseGamestatusGenericTeamGameStatusUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.gamestatus.HockeyGameStatusUseCaseImpl",
    binds = [
      "com.evtara.media.sdk.usecase.impl.gamestatus.GenericTeamGameStatusUseCaseImpl",
      "com.evtara.media.sdk.usecase.gamestatus.HockeyGameStatusUseCase"
    ],
    dependencies = [
      "videoPlaybackRepository:com.evtara.media.sdk.repository.VideoPlaybackRepository",
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
      "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper",
      "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
      "highlightsUseCase:com.evtara.media.sdk.usecase.HighlightsUseCase",
      "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase",
      "brand:com.evtara.media.sdk.brand.Brand",
      "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
      "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
      "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Hockey keeps the same dependency list, in the same order, as football and soccer.
 */
val _KSP_ComZenvaZoSdkUsecaseGamestatusHockeyGameStatusUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.gamestatus.SoccerGameStatusUseCaseImpl",
    binds = [
      "com.evtara.media.sdk.usecase.impl.gamestatus.GenericTeamGameStatusUseCaseImpl",
      "com.evtara.media.sdk.usecase.gamestatus.SoccerGameStatusUseCase"
    ],
    dependencies = [
      "videoPlaybackRepository:com.evtara.media.sdk.repository.VideoPlaybackRepository",
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
      "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper",
      "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
      "highlightsUseCase:com.evtara.media.sdk.usecase.HighlightsUseCase",
      "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase",
      "brand:com.evtara.media.sdk.brand.Brand",
      "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
      "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
      "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Soccer keeps the same dependency list, in the same order, as football and hockey.
 */
val _KSP_ComZenvaZoSdkUsecaseGamestatusSoccerGameStatusUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.GetCommentsCountUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.GetCommentsCountUseCase"],
    dependencies = [
      "viafouraRepository:com.evtara.media.sdk.repository.ViafouraRepository"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseGetCommentsCountUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.HighlightButtonVariantUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.HighlightButtonVariantUseCase"],
    dependencies = [
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
      "optimizelyUseCase:com.evtara.media.sdk.usecase.OptimizelyUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseHighlightButtonVariantUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.HighlightsUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.HighlightsUseCase"],
    dependencies = [
      "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper",
      "brand:com.evtara.media.sdk.brand.Brand",
      "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * HighlightsUseCase is a dependency of every game status entry. Its own dependencies include no
 * game status type, so there is no cycle back to them.
 */
val _KSP_ComZenvaZoSdkUsecaseHighlightsUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.BuyIAPProductUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.BuyIAPProductUseCase"],
    dependencies = [
      "inAppPurchaseRepository:com.evtara.media.um.repository.InAppPurchaseRepository",
      "fetchIAPProductDetailsUseCase:com.evtara.media.sdk.usecase.iap.FetchIAPProductDetailsUseCase",
      "verifyIAPReceiptUseCase:com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCase",
      "tokenRepository:com.evtara.media.um.repository.TokenRepository",
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Buying depends on FetchIAPProductDetailsUseCase, which is declared further down under the same
 * module tag, and on VerifyIAPReceiptUseCase, which is also used by restore.
 */
val _KSP_ComZenvaZoSdkUsecaseIapBuyIAPProductUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.FetchIAPProductDetailsUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.FetchIAPProductDetailsUseCase"],
    dependencies = [
      "inAppPurchaseRepository:com.evtara.media.um.repository.InAppPurchaseRepository"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Fetching product details needs only the purchase repository. It is shared by buying and by the
 * subscription aggregator.
 */
val _KSP_ComZenvaZoSdkUsecaseIapFetchIAPProductDetailsUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.IAPPlanChangeHeaderUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.IAPPlanChangeHeaderUseCase"],
    dependencies = [
      "i18N:com.dralanor.trikot.kword.I18N",
      "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
      "numberFormatter:com.evtara.media.sdk.helper.formatter.NumberFormatter_Expect",
      "subscriptionHelper:com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase",
      "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
      "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The parameter name subscriptionHelper differs from its type, SubscriptionDataAggregatorUseCase.
 * If the name is edited, only the part before the colon changes.
 */
val _KSP_ComZenvaZoSdkUsecaseIapIAPPlanChangeHeaderUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.ManageBDUDialogUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.ManageBDUDialogUseCase"],
    dependencies = [
      "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseIapManageBDUDialogUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.ManageBDULinkedStatusUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.ManageBDULinkedStatusUseCase"],
    dependencies = [
      "umAuthenticationUseCase:com.evtara.media.um.usecase.UmAuthenticationUseCase",
      "umAccountRepository:com.evtara.media.sdk.repository.UMAccountRepository"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Linked status combines the authentication use case with the account repository and does not
 * depend on the plans use cases.
 */
val _KSP_ComZenvaZoSdkUsecaseIapManageBDULinkedStatusUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.ManageIAPPlansUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.ManageIAPPlansUseCase"],
    dependencies = [
      "i18N:com.dralanor.trikot.kword.I18N",
      "brand:com.evtara.media.sdk.brand.Brand",
      "numberFormatter:com.evtara.media.sdk.helper.formatter.NumberFormatter_Expect",
      "subscriptionDataAggregatorUseCase:com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase",
      "umAccountLinkingInfoUseCase:com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Plans management shares SubscriptionDataAggregatorUseCase and NumberFormatter_Expect with the
 * plan change header.
 */
val _KSP_ComZenvaZoSdkUsecaseIapManageIAPPlansUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.ManageSubscriptionsUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.ManageSubscriptionsUseCase"],
    dependencies = [
      "manageBDULinkedStatusUseCase:com.evtara.media.sdk.usecase.iap.ManageBDULinkedStatusUseCase",
      "manageIAPPlansUseCase:com.evtara.media.sdk.usecase.iap.ManageIAPPlansUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This entry only composes two other entries under this module tag, ManageBDULinkedStatusUseCase
 * and ManageIAPPlansUseCase. It has no repository of its own.
 */
val _KSP_ComZenvaZoSdkUsecaseIapManageSubscriptionsUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.IapPlanTabsUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.IapPlanTabsUseCase"],
    dependencies = [
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
      "i18N:com.dralanor.trikot.kword.streams.DynamicI18N",
      "iapPlanUseCase:com.evtara.media.sdk.usecase.IapPlansUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This entry takes DynamicI18N, not the I18N used by most other entries, so both types must be
 * resolvable. It also depends on IapPlansUseCase, declared next.
 */
val _KSP_ComZenvaZoSdkUsecaseIapPlanTabsUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.IapPlansUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.IapPlansUseCase"],
    dependencies = [
      "iapPlanRepository:com.evtara.media.sdk.repository.IapPlanRepository",
      "inAppPurchaseRepository:com.evtara.media.um.repository.InAppPurchaseRepository",
      "subscriptionInfoUseCase:com.evtara.media.um.usecase.SubscriptionInfoUseCase",
      "i18N:com.dralanor.trikot.kword.streams.DynamicI18N",
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
      "umAuthenticationUseCase:com.evtara.media.um.usecase.UmAuthenticationUseCase",
      "umAccountLinkingStatusUseCase:com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * IapPlansUseCase also uses DynamicI18N. Its seven dependencies mix repositories with account and
 * subscription use cases.
 */
val _KSP_ComZenvaZoSdkUsecaseIapPlansUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.RestorePurchaseUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.RestorePurchaseUseCase"],
    dependencies = [
      "tokenRepository:com.evtara.media.um.repository.TokenRepository",
      "inAppPurchaseRepository:com.evtara.media.um.repository.InAppPurchaseRepository",
      "verifyIAPReceiptUseCase:com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCase",
      "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Restore shares TokenRepository, InAppPurchaseRepository and VerifyIAPReceiptUseCase with the buy
 * entry, but uses I18N instead of ConfigurationUseCase.
 */
val _KSP_ComZenvaZoSdkUsecaseIapRestorePurchaseUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogUseCase"],
    dependencies = [
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
      "numberFormatter:com.evtara.media.sdk.helper.formatter.NumberFormatter_Expect",
      "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
      "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
      "i18N:com.dralanor.trikot.kword.streams.DynamicI18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The downgrade dialog sits in the selection.downgrade package, not iap.impl, and its
 * implementation class lives alongside its interface there. It uses DynamicI18N.
 */
val _KSP_ComZenvaZoSdkUsecaseIapSelectionDowngradeIAPPlanSelectionDowngradeDialogUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.SubscriptionDataAggregatorUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase"],
    dependencies = [
      "subscriptionInfoUseCase:com.evtara.media.um.usecase.SubscriptionInfoUseCase",
      "fetchIAPProductDetailsUseCase:com.evtara.media.sdk.usecase.iap.FetchIAPProductDetailsUseCase",
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * SubscriptionDataAggregatorUseCase depends on FetchIAPProductDetailsUseCase, so both must be
 * resolvable before the plan change header or plans management can be created.
 */
val _KSP_ComZenvaZoSdkUsecaseIapSubscriptionDataAggregatorUseCase: Unit get() = Unit

/**
 * The getter returns Unit, so the property carries no value. Only this annotation matters: it
 * records the implementation class, the types it is bound to, its module tag, and its required
 * types. Each dependency entry is a name, a colon, then the fully qualified type, and the type
 * part must match the bound type exactly.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.iap.impl.VerifyIAPReceiptUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["verifyIAPReceiptRepository:com.evtara.media.sdk.repository.VerifyIAPReceiptRepository", "tokenRepository:com.evtara.media.um.repository.TokenRepository", "inAppPurchaseRepository:com.evtara.media.um.repository.InAppPurchaseRepository", "subscriptionInfoUseCase:com.evtara.media.um.usecase.SubscriptionInfoUseCase", "subscriptionInfoRefreshUseCase:com.evtara.media.sdk.usecase.SubscriptionInfoRefreshUseCase"]
)
/**
 * The property name comes from the first entry in binds: the package segments are capitalized and
 * joined after the _KSP_ prefix. For example, "usecase.iap.VerifyIAPReceiptUseCase" becomes
 * "UsecaseIapVerifyIAPReceiptUseCase". Two definitions whose first bind is the same type would
 * produce the same top-level name in this package and fail to compile.
 */
val _KSP_ComZenvaZoSdkUsecaseIapVerifyIAPReceiptUseCase
    get() = Unit

/**
 * The ImageProviderUseCase bound here appears in the dependencies of the league leaders, league
 * list item, racing game, team event notification, more page sport and sport events notification
 * definitions. Changing this bind type means updating every one of those entries.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.ImageProviderUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.ImageProviderUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"]
)
val _KSP_ComZenvaZoSdkUsecaseImageProviderUseCase
    get() = Unit

/**
 * This implementation sits in the usecase package itself, not usecase.impl, unlike most entries
 * here. The value string must keep the real location. The ImmersiveARHeaderUseCase bound here is
 * required by the scores definition.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["brand:com.evtara.media.sdk.brand.Brand", "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase", "i18N:com.dralanor.trikot.kword.I18N"]
)
val _KSP_ComZenvaZoSdkUsecaseImmersiveARHeaderUseCase
    get() = Unit

/**
 * The first bind is a class, BaseScoreboardUseCaseImpl, rather than an interface, and that is why
 * the property name ends in Impl. Resolving either BaseScoreboardUseCaseImpl or ScoresUseCase
 * yields ScoresUseCaseImpl. This definition has eleven required types, the most of any entry here.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.ScoresUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.impl.BaseScoreboardUseCaseImpl", "com.evtara.media.sdk.usecase.ScoresUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "scoreboardViewModelFactory:com.evtara.media.sdk.usecase.ScoreboardViewModelFactory", "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase", "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider", "scoreboardRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapper", "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory", "viewModelFactory:com.evtara.media.sdk.factories.ViewModelFactory", "immersiveARHeaderUseCase:com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase", "autoPlayActionFactory:com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory", "brand:com.evtara.media.sdk.brand.Brand", "i18N:com.dralanor.trikot.kword.I18N"]
)
val _KSP_ComZenvaZoSdkUsecaseImplBaseScoreboardUseCaseImpl
    get() = Unit

/**
 * As with the scores entry, the first bind is the class GenericGameStatusUseCaseImpl, so the
 * property name is built from that class, not from RacingGameUseCase. Both bound types resolve to
 * RacingGameUseCaseImpl.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.scoreboard.RacingGameUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.impl.gamestatus.GenericGameStatusUseCaseImpl", "com.evtara.media.sdk.usecase.scoreboard.RacingGameUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["videoPlaybackRepository:com.evtara.media.sdk.repository.VideoPlaybackRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory", "i18N:com.dralanor.trikot.kword.I18N", "brand:com.evtara.media.sdk.brand.Brand"]
)
val _KSP_ComZenvaZoSdkUsecaseImplGamestatusGenericGameStatusUseCaseImpl
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.inappreview.AppUsageDebugUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.inappreview.AppUsageDebugUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository"]
)
val _KSP_ComZenvaZoSdkUsecaseInappreviewAppUsageDebugUseCase
    get() = Unit

/**
 * The required InAppRatingUseCase is the type bound by the next definition. Both definitions, plus
 * the app usage debug and league visibility entries, also require AppUsageRepository.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.inappreview.InAppRatingPromptUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.inappreview.InAppRatingPromptUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository", "inAppRatingUseCase:com.evtara.media.sdk.usecase.inappreview.InAppRatingUseCase", "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase"]
)
val _KSP_ComZenvaZoSdkUsecaseInappreviewInAppRatingPromptUseCase
    get() = Unit

/**
 * The required type is named "evaluator" here, with no UseCase suffix, unlike most other entries.
 * Renaming either side of the colon changes what this entry records.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.inappreview.InAppRatingUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.inappreview.InAppRatingUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "evaluator:com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCase"]
)
val _KSP_ComZenvaZoSdkUsecaseInappreviewInAppRatingUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.LeagueEventDetailsVisibilityUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.LeagueEventDetailsVisibilityUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["leagueEventDetailsVisibilityRepository:com.evtara.media.sdk.repository.LeagueEventDetailsVisibilityRepository", "appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository"]
)
val _KSP_ComZenvaZoSdkUsecaseLeagueEventDetailsVisibilityUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.LeagueInjuriesUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.LeagueInjuriesUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["leagueRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapper", "leagueInjuriesViewModelFactory:com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModelFactory", "i18N:com.dralanor.trikot.kword.I18N", "brand:com.evtara.media.sdk.brand.Brand"]
)
val _KSP_ComZenvaZoSdkUsecaseLeagueInjuriesUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.LeagueLeadersUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.LeagueLeadersUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["leagueRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapper", "leadersViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.leaders.LeadersViewModelFactory", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "brand:com.evtara.media.sdk.brand.Brand"]
)
val _KSP_ComZenvaZoSdkUsecaseLeagueLeadersUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.LeagueListItemUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.LeagueListItemUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase"]
)
val _KSP_ComZenvaZoSdkUsecaseLeagueListItemUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.LeaguesUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.LeaguesUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "favouritesUseCase:com.evtara.media.sdk.usecase.FavouritesUseCase", "teamAndLeagueRepository:com.evtara.media.sdk.repository.TeamAndLeagueRepository"]
)
val _KSP_ComZenvaZoSdkUsecaseLeaguesUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.LiveStreamsUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.LiveStreamsUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["liveStreamsRepository:com.evtara.media.sdk.repository.LiveStreamsRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"]
)
val _KSP_ComZenvaZoSdkUsecaseLiveStreamsUseCase
    get() = Unit

/**
 * The TeamEventLocalNotificationsUseCase bound here is required by the
 * LocalNotificationSchedulerUseCase definition that follows.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.localnotifications.event.TeamEventLocalNotificationsUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.localnotifications.event.TeamEventLocalNotificationsUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "teamScheduleRepository:com.evtara.media.sdk.repository.localnotifications.TeamScheduleRepository", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "brand:com.evtara.media.sdk.brand.Brand"]
)
val _KSP_ComZenvaZoSdkUsecaseLocalnotificationsEventTeamEventLocalNotificationsUseCase
    get() = Unit

/**
 * This entry requires TeamEventLocalNotificationsUseCase from the definition above, plus a
 * LocalNotificationRepository that no definition here binds.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSchedulerUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSchedulerUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["teamEventLocalNotificationsUseCase:com.evtara.media.sdk.usecase.localnotifications.event.TeamEventLocalNotificationsUseCase", "localNotificationRepository:com.evtara.media.sdk.repository.localnotifications.LocalNotificationRepository"]
)
val _KSP_ComZenvaZoSdkUsecaseLocalnotificationsLocalNotificationSchedulerUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.ManageFavouritesOnboardingUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["userPreferencesRepository:com.evtara.media.sdk.repository.UserPreferencesRepository"]
)
val _KSP_ComZenvaZoSdkUsecaseManageFavouritesOnboardingUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.more.MorePageSportUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.more.MorePageSportUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "i18N:com.dralanor.trikot.kword.I18N"]
)
val _KSP_ComZenvaZoSdkUsecaseMoreMorePageSportUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.more.MorePageUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.more.MorePageUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"]
)
val _KSP_ComZenvaZoSdkUsecaseMoreMorePageUseCase
    get() = Unit

/**
 * This entry combines types from two package roots: TokenUseCase comes from the um tree and the
 * rest from sdk. Moving TokenUseCase to another package means updating the string here and in the
 * ImmersiveARHeaderUseCase entry.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.multiplex.MultiplexContentUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.multiplex.MultiplexContentUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase", "videoAuthorizationUseCase:com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCase", "liveScheduleRepository:com.evtara.media.sdk.repository.LiveScheduleRepository", "dateProvider:com.evtara.media.sdk.date.DateProvider", "videoViewDataMapper:com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper", "i18N:com.dralanor.trikot.kword.I18N", "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory", "brand:com.evtara.media.sdk.brand.Brand"]
)
val _KSP_ComZenvaZoSdkUsecaseMultiplexMultiplexContentUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.multiplex.MultiplexDrawerUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.multiplex.MultiplexDrawerUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"]
)
val _KSP_ComZenvaZoSdkUsecaseMultiplexMultiplexDrawerUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.notifications.SportEventsNotificationsUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.notifications.SportEventsNotificationsUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "localNotificationSettingUseCase:com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSettingUseCase", "i18N:com.dralanor.trikot.kword.I18N", "teamAndLeagueRepository:com.evtara.media.sdk.repository.TeamAndLeagueRepository"]
)
val _KSP_ComZenvaZoSdkUsecaseNotificationsSportEventsNotificationsUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.OnboardingDialogUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.OnboardingDialogUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["userPreferencesRepository:com.evtara.media.sdk.repository.UserPreferencesRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "deviceInfo:com.evtara.media.sdk.bootstrap.DeviceInfo"]
)
val _KSP_ComZenvaZoSdkUsecaseOnboardingDialogUseCase
    get() = Unit

// Generated Koin metadata for the use case bindings, each definition carried by an annotated marker property.

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.OptimizelyUseCase" ],
    dependencies = [ "optimizelyRepository:com.evtara.media.sdk.repository.OptimizelyRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.OptimizelyUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseOptimizelyUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.OverrideEnvironmentUseCase" ],
    dependencies = [ "environmentRepository:com.evtara.media.sdk.repository.EnvironmentRepository", "brand:com.evtara.media.sdk.brand.Brand" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.OverrideEnvironmentUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseOverrideEnvironmentUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.personalization.PersonalizationTokenUseCase" ],
    dependencies = [ "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase", "json:kotlinx.serialization.json.Json", "brand:com.evtara.media.sdk.brand.Brand", "platform:com.evtara.media.sdk.platform.Platform", "identityProvider:com.evtara.media.sdk.service.IdentityProvider", "consentService:com.evtara.media.onetrust.ConsentService" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.personalization.PersonalizationTokenUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecasePersonalizationPersonalizationTokenUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase" ],
    dependencies = [ "i18N:com.dralanor.trikot.kword.I18N", "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase", "gameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "umAccountLinkingInfoUseCase:com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCase", "iapPlanRepository:com.evtara.media.sdk.repository.IapPlanRepository", "brand:com.evtara.media.sdk.brand.Brand" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.PlaybackAuthenticationUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecasePlaybackAuthenticationUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.PlayerDetailsHeaderUseCase" ],
    dependencies = [ "playerRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.PlayerRepositoryMapper", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "brand:com.evtara.media.sdk.brand.Brand", "leagueRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapper" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.PlayerDetailsHeaderUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecasePlayerDetailsHeaderUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.player.PlayerAuthorizationUseCase" ],
    dependencies = [ "connectivityStatePublisher:org.reactivestreams.Publisher_Q_PUBLISHER_CONNECTIVITY_STATE", "telephonyStatePublisher:org.reactivestreams.Publisher_Q_PUBLISHER_TELEPHONY_STATE", "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.player.impl.PlayerAuthorizationUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecasePlayerPlayerAuthorizationUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.PrivacyNoticeUseCase" ],
    dependencies = [ "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "brand:com.evtara.media.sdk.brand.Brand" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.PrivacyNoticeUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecasePrivacyNoticeUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCase" ],
    dependencies = [ "tokenRepository:com.evtara.media.um.repository.TokenRepository", "appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "brand:com.evtara.media.sdk.brand.Brand" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecasePromotionPromotionPackagesUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.RandomStringUseCase" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.RandomStringUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseRandomStringUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.RosterUseCase" ],
    dependencies = [ "rosterRepository:com.evtara.media.sdk.repository.mapper.sports.RosterRepositoryMapper", "statsUseCase:com.evtara.media.sdk.usecase.StatsUseCase" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.RosterUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseRosterUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.scoreboard.GameStatusWebUrlParser" ],
    dependencies = [ "brand:com.evtara.media.sdk.brand.Brand" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.scoreboard.GameStatusWebUrlParserImpl")
public val _KSP_ComZenvaZoSdkUsecaseScoreboardGameStatusWebUrlParser: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.impl.gamestatus.GenericGameStatusUseCaseImpl", "com.evtara.media.sdk.usecase.scoreboard.GolfGameUseCase" ],
    dependencies = [ "videoPlaybackRepository:com.evtara.media.sdk.repository.VideoPlaybackRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory", "i18N:com.dralanor.trikot.kword.I18N" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.scoreboard.GolfGameUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseScoreboardGolfGameUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.impl.gamestatus.GenericGameStatusUseCaseImpl", "com.evtara.media.sdk.usecase.scoreboard.RacingGameUseCase" ],
    dependencies = [ "videoPlaybackRepository:com.evtara.media.sdk.repository.VideoPlaybackRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory", "i18N:com.dralanor.trikot.kword.I18N", "brand:com.evtara.media.sdk.brand.Brand" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.scoreboard.RacingGameUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseScoreboardRacingGameUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.scoreboard.ScoreboardListItemUseCase" ],
    dependencies = [ "scoreboardViewModelFactory:com.evtara.media.sdk.usecase.ScoreboardViewModelFactory" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.scoreboard.ScoreboardListItemUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseScoreboardScoreboardListItemUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.impl.BaseScoreboardUseCaseImpl", "com.evtara.media.sdk.usecase.ScoreboardUseCase" ],
    dependencies = [ "brand:com.evtara.media.sdk.brand.Brand", "i18N:com.dralanor.trikot.kword.I18N", "scoreboardRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapper", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "favouritesUseCase:com.evtara.media.sdk.usecase.FavouritesUseCase", "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase", "scoreboardListItemUseCase:com.evtara.media.sdk.usecase.scoreboard.ScoreboardListItemUseCase", "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase", "scoreboardViewModelFactory:com.evtara.media.sdk.usecase.ScoreboardViewModelFactory", "dateProvider:com.evtara.media.sdk.date.DateProvider", "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory", "genericGameStatusUseCase:com.evtara.media.sdk.usecase.impl.gamestatus.GenericGameStatusUseCaseImpl" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.ScoreboardUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseScoreboardUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.ScoreboardViewModelFactory" ],
    dependencies = [ "gameStatusUseCases:com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases", "brand:com.evtara.media.sdk.brand.Brand", "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider", "i18N:com.dralanor.trikot.kword.I18N", "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase", "teamGameViewModelFactory:com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory", "singlePlayerGameViewModelFactory:com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModelFactory", "videoHighlightThumbnailViewModelFactory:com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactory", "autoPlayActionFactory:com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory", "highlightButtonVariantUseCase:com.evtara.media.sdk.usecase.HighlightButtonVariantUseCase" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.ScoreboardViewModelFactoryImpl")
public val _KSP_ComZenvaZoSdkUsecaseScoreboardViewModelFactory: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.impl.BaseScoreboardUseCaseImpl", "com.evtara.media.sdk.usecase.ScoresUseCase" ],
    dependencies = [ "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "scoreboardViewModelFactory:com.evtara.media.sdk.usecase.ScoreboardViewModelFactory", "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase", "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider", "scoreboardRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapper", "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory", "viewModelFactory:com.evtara.media.sdk.factories.ViewModelFactory", "immersiveARHeaderUseCase:com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase", "autoPlayActionFactory:com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory", "brand:com.evtara.media.sdk.brand.Brand", "i18N:com.dralanor.trikot.kword.I18N" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.ScoresUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseScoresUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.search.NewsSearchUseCase" ],
    dependencies = [ "querylySearchRepository:com.evtara.media.arcxp.data.repository.QuerylySearchRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.NewsSearchUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseSearchNewsSearchUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.search.SearchHistoryUseCase" ],
    dependencies = [ "searchHistoryRepository:com.evtara.media.sdk.repository.SearchHistoryRepository" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.SearchHistoryUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseSearchSearchHistoryUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.search.SearchUseCase", "org.koin.core.component.KoinComponent" ],
    dependencies = [ "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "searchHistoryUseCase:com.evtara.media.sdk.usecase.search.SearchHistoryUseCase" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.SearchUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseSearchSearchUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.search.TeamAndLeagueSearchUseCase" ],
    dependencies = [ "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "teamAndLeagueRepository:com.evtara.media.sdk.repository.TeamAndLeagueRepository" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.TeamAndLeagueSearchUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseSearchTeamAndLeagueSearchUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.search.TextSimilarityUseCase" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.search.TextSimilarityUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseSearchTextSimilarityUseCase: Unit get() = Unit

/**
 * This entry and the next both bind SectionsUseCase. The qualifier is the only thing that
 * separates them, so dropping or repeating it would leave two definitions under one type and key.
 * The property name carries the same qualifier after "_Q_".
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.TeamInjuriesUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", qualifier = "teamInjuriesUseCase", binds = ["com.evtara.media.sdk.usecase.SectionsUseCase"], dependencies = ["teamRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.TeamRepositoryMapper", "teamInjuriesViewModelFactory:com.evtara.media.sdk.viewmodel.injuries.TeamInjuriesViewModelFactory"])
val _KSP_ComZenvaZoSdkUsecaseSectionsUseCase_Q_teamInjuriesUseCase: Unit get() = Unit

/**
 * This has the same bound interface and TeamRepositoryMapper dependency as the team injuries entry
 * above. Only the qualifier and the view model factory differ.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.TransactionsUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", qualifier = "transactionsUseCase", binds = ["com.evtara.media.sdk.usecase.SectionsUseCase"], dependencies = ["teamRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.TeamRepositoryMapper", "transactionsViewModelFactory:com.evtara.media.sdk.viewmodel.teamdetails.TransactionsViewModelFactory"])
val _KSP_ComZenvaZoSdkUsecaseSectionsUseCase_Q_transactionsUseCase: Unit get() = Unit

/**
 * Each property's getter returns Unit and keeps no state, so the annotation is the whole content
 * of the entry. Each dependency string has the form "parameter name:fully qualified type". For
 * example, "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase" names the
 * parameter configurationUseCase with that type.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.settings.SettingsSectionUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.settings.SettingsSectionUseCase"], dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"])
val _KSP_ComZenvaZoSdkUsecaseSettingsSettingsSectionUseCase: Unit get() = Unit

/**
 * This shares its single ConfigurationUseCase dependency with the settings section entry above,
 * but it binds a different interface, so no qualifier is needed.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.settings.SettingsUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.settings.SettingsUseCase"], dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"])
val _KSP_ComZenvaZoSdkUsecaseSettingsSettingsUseCase: Unit get() = Unit

/**
 * Like the tutorial config mapping entry, this records no dependencies.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.ShowcasedEventUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.ShowcasedEventUseCase"])
val _KSP_ComZenvaZoSdkUsecaseShowcasedEventUseCase: Unit get() = Unit

/**
 * binds lists KoinComponent next to SmartIdUseCase, so this implementation is recorded under both
 * types, not just its use case interface.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.SmartIdUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.SmartIdUseCase", "org.koin.core.component.KoinComponent"], dependencies = ["configurationRepository:com.evtara.media.sdk.repository.ConfigurationRepository", "smartIdCache:com.evtara.media.smartid.SmartIdCache", "consentService:com.evtara.media.onetrust.ConsentService"])
val _KSP_ComZenvaZoSdkUsecaseSmartIdUseCase: Unit get() = Unit

/**
 * The draft, free agency and trade tracker entries all list configurationUseCase, i18N and brand.
 * They differ only in their repository and formatting dependencies.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerUseCase"], dependencies = ["draftTrackerRepository:com.evtara.media.sdk.repository.DraftTrackerRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "i18N:com.dralanor.trikot.kword.I18N", "brand:com.evtara.media.sdk.brand.Brand", "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase"])
val _KSP_ComZenvaZoSdkUsecaseSportstrackerDraftDraftTrackerUseCase: Unit get() = Unit

/**
 * The numberFormatter type is recorded with its _Expect suffix exactly as declared. Type strings
 * here are always fully qualified, never shortened.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerUseCase"], dependencies = ["freeAgencyTrackerRepository:com.evtara.media.sdk.repository.FreeAgencyTrackerRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "i18N:com.dralanor.trikot.kword.I18N", "brand:com.evtara.media.sdk.brand.Brand", "numberFormatter:com.evtara.media.sdk.helper.formatter.NumberFormatter_Expect", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"])
val _KSP_ComZenvaZoSdkUsecaseSportstrackerFreeagencyFreeAgencyTrackerUseCase: Unit get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerUseCase"], dependencies = ["tradeTrackerRepository:com.evtara.media.sdk.repository.TradeTrackerRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "i18N:com.dralanor.trikot.kword.I18N", "brand:com.evtara.media.sdk.brand.Brand", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory", "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider"])
val _KSP_ComZenvaZoSdkUsecaseSportstrackerTradeTradeTrackerUseCase: Unit get() = Unit

/**
 * statsUseCase names the interface bound by the stats entry below, not its implementation class.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.StandingsUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.StandingsUseCase"], dependencies = ["standingsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.StandingsRepositoryMapper", "statsUseCase:com.evtara.media.sdk.usecase.StatsUseCase", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "brand:com.evtara.media.sdk.brand.Brand"])
val _KSP_ComZenvaZoSdkUsecaseStandingsUseCase: Unit get() = Unit

/**
 * At eight, this is the longest dependency list in this file. A parameter added to the
 * implementation is not reflected here until its "name:type" string is added.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.startup.StartupStepsUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.startup.StartupStepsUseCase"], dependencies = ["brand:com.evtara.media.sdk.brand.Brand", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "manageFavouritesOnboardingUseCase:com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase", "onboardingDialogUseCase:com.evtara.media.sdk.usecase.OnboardingDialogUseCase", "appSurveyUseCase:com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyUseCase", "promotionPackagesUseCase:com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCase", "appUsageUseCase:com.evtara.media.sdk.usecase.AppUsageUseCase", "environmentRepository:com.evtara.media.sdk.repository.EnvironmentRepository"])
val _KSP_ComZenvaZoSdkUsecaseStartupStartupStepsUseCase: Unit get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.StatisticsTableConfigurationUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase"], dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"])
val _KSP_ComZenvaZoSdkUsecaseStatisticsTableConfigurationUseCase: Unit get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.StatsFiltersUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.StatsFiltersUseCase"], dependencies = ["configurationRepository:com.evtara.media.sdk.repository.ConfigurationRepository"])
val _KSP_ComZenvaZoSdkUsecaseStatsFiltersUseCase: Unit get() = Unit

/**
 * The StatsUseCase bound here is also a dependency of the standings entry. Changing this binding
 * affects what that entry's statsUseCase parameter refers to.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.StatsUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.StatsUseCase"], dependencies = ["statsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.StatsRepositoryMapper", "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory", "environmentRepository:com.evtara.media.sdk.repository.EnvironmentRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "statsTableItemViewDataUseCase:com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataUseCase"])
val _KSP_ComZenvaZoSdkUsecaseStatsUseCase: Unit get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.SubscriptionInfoRefreshUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.SubscriptionInfoRefreshUseCase"], dependencies = ["subscriptionInfoRefreshReasonRepository:com.evtara.media.um.repository.SubscriptionInfoRefreshReasonRepository"])
val _KSP_ComZenvaZoSdkUsecaseSubscriptionInfoRefreshUseCase: Unit get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.TapadUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.TapadUseCase"], dependencies = ["tapadRepository:com.evtara.media.sdk.repository.TapadRepository"])
val _KSP_ComZenvaZoSdkUsecaseTapadUseCase: Unit get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.TeamUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.TeamUseCase"], dependencies = ["teamRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.TeamRepositoryMapper"])
val _KSP_ComZenvaZoSdkUsecaseTeamUseCase: Unit get() = Unit

/**
 * timezoneOffsetProvider and dateFormatterFactory are the same types that the trade tracker entry
 * records, there in the opposite order.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.teamscoreboard.TeamScoreboardUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.teamscoreboard.TeamScoreboardUseCase"], dependencies = ["widgetsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapper", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"])
val _KSP_ComZenvaZoSdkUsecaseTeamscoreboardTeamScoreboardUseCase: Unit get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.TimelineUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.TimelineUseCase"], dependencies = ["sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper", "i18N:com.dralanor.trikot.kword.I18N", "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"])
val _KSP_ComZenvaZoSdkUsecaseTimelineUseCase: Unit get() = Unit

/**
 * This depends on DraftTrackerUseCase, which is recorded at the draft tracker entry under the same
 * module tag. Renaming or moving that interface means updating both entries.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.sportstracker.filter.TrackerPickerUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.TrackerPickerUseCase"], dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "draftTrackerUseCase:com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerUseCase", "i18N:com.dralanor.trikot.kword.I18N"])
val _KSP_ComZenvaZoSdkUsecaseTrackerPickerUseCase: Unit get() = Unit

/**
 * Its TutorialConfigMappingUseCase dependency is recorded just below under the same module tag.
 * The two entries must agree on that type name.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.tutorial.BetSlipTutorialUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.tutorial.BetSlipTutorialUseCase"], dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "tutorialConfigMappingUseCase:com.evtara.media.sdk.usecase.tutorial.mapping.TutorialConfigMappingUseCase"])
val _KSP_ComZenvaZoSdkUsecaseTutorialBetSlipTutorialUseCase: Unit get() = Unit

/**
 * There is no dependencies attribute, so no parameters are recorded for this definition. The
 * showcased event entry is the only other one in this file without one.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.tutorial.mapping.TutorialConfigMappingUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.tutorial.mapping.TutorialConfigMappingUseCase"])
val _KSP_ComZenvaZoSdkUsecaseTutorialMappingTutorialConfigMappingUseCase: Unit get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.VisitWidgetSponsorUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase"], dependencies = ["userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase"])
val _KSP_ComZenvaZoSdkUsecaseVisitWidgetSponsorUseCase: Unit get() = Unit

/**
 * The five widget use cases listed are all in the watchhub package. No qualifier is set, so each
 * is identified by type alone.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.watchhub.WatchHubUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.WatchHubUseCase"], dependencies = ["iconRotatorWidgetUseCase:com.evtara.media.sdk.usecase.watchhub.IconRotatorWidgetUseCase", "posterCarouselWidgetUseCase:com.evtara.media.sdk.usecase.watchhub.PosterCarouselWidgetUseCase", "videoThumbnailCarouselWidgetUseCase:com.evtara.media.sdk.usecase.watchhub.VideoThumbnailCarouselWidgetUseCase", "liveScheduleWidgetUseCase:com.evtara.media.sdk.usecase.watchhub.LiveScheduleWidgetUseCase", "videoRecommendationsWidgetUseCase:com.evtara.media.sdk.usecase.watchhub.VideoRecommendationsWidgetUseCase"])
val _KSP_ComZenvaZoSdkUsecaseWatchHubUseCase: Unit get() = Unit

/**
 * The parameter is recorded as just "repository". The name before the colon is kept as declared,
 * even where it differs from the type's name.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.watchhub.CapiVideoUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.usecase.watchhub.CapiVideoUseCase"], dependencies = ["repository:com.evtara.media.sdk.repository.VideoPlaybackRepository", "videoViewDataMapper:com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper", "videoThumbnailUseCase:com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCase", "brand:com.evtara.media.sdk.brand.Brand"])
val _KSP_ComZenvaZoSdkUsecaseWatchhubCapiVideoUseCase: Unit get() = Unit

// Generated Koin metadata: each annotated property describes one definition of the sports module.
@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.DefaultTabUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.DefaultTabUseCase"],
    dependencies = [
        "configurationRepository:com.evtara.media.sdk.repository.ConfigurationRepository",
        "userPreferencesRepository:com.evtara.media.sdk.repository.UserPreferencesRepository"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Each property exists only to carry its annotation, and the Unit getter keeps it free of state.
 * Its name comes from the binds type, not the implementation: each package segment is capitalised
 * and joined after the prefix, so "...usecase.widgets.DefaultTabUseCase" gives
 * "_KSP_...UsecaseWidgetsDefaultTabUseCase". Renaming or moving the bound interface changes this
 * name.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsDefaultTabUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.DivisionStandingsStatsTableWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.DivisionStandingsStatsTableWidgetUseCase"],
    dependencies = [
        "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Every entry uses the same moduleTagId, which ties all of these definitions to the sports Koin
 * module. The dependency entries follow the pattern "parameterName:fully.qualified.Type".
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsDivisionStandingsStatsTableWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.widgets.fieldperformance.FieldPerformanceWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.fieldperformance.FieldPerformanceWidgetUseCase"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Here the implementation and the binding share a subpackage, so the extra "Fieldperformance"
 * segment shows up in the property name.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsFieldperformanceFieldPerformanceWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.widgets.golfscorecard.GolfScorecardWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.golfscorecard.GolfScorecardWidgetUseCase"],
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsGolfscorecardGolfScorecardWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.LastGamesWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.LastGamesWidgetUseCase"],
    dependencies = [
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "lastGamesViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGamesViewModelFactory",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsLastGamesWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.LeaderboardStandingsStatsTableWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.LeaderboardStandingsStatsTableWidgetUseCase"],
    dependencies = [
        "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsLeaderboardStandingsStatsTableWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.widgets.mostprofitableteams.MostProfitableTeamsWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.mostprofitableteams.MostProfitableTeamsWidgetUseCase"],
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This has four dependencies. Each listed type must have a definition somewhere for the graph to
 * be complete, including the I18N type from the kword library.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsMostprofitableteamsMostProfitableTeamsWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.PlayerCareerStatsTableWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.PlayerCareerStatsTableWidgetUseCase"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsPlayerCareerStatsTableWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.PlayerDetailsUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.PlayerDetailsUseCase"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * No dependencies are listed, so this implementation needs no injected constructor arguments from
 * the module.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsPlayerDetailsUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.PlayerGameLogStatsTableWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.PlayerGameLogStatsTableWidgetUseCase"],
    dependencies = [
        "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsPlayerGameLogStatsTableWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.PlayerNewsReportWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.PlayerNewsReportWidgetUseCase"],
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
        "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsPlayerNewsReportWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.widgets.playerprops.PlayerPropsWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.playerprops.PlayerPropsWidgetUseCase"],
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsPlayerpropsPlayerPropsWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.PreviousWinnersStatsTableWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.PreviousWinnersStatsTableWidgetUseCase"],
    dependencies = [
        "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The only dependency is StatsTableFactory, which the other stats-table definitions also list.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsPreviousWinnersStatsTableWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.widgets.previousmatchups.PreviousMatchupsWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.previousmatchups.PreviousMatchupsWidgetUseCase"],
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "teamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The parameter here is called teamGameStatusUseCase, while other definitions call the same
 * GenericTeamGameStatusUseCase type genericTeamGameStatusUseCase. The text after the colon carries
 * the type, so the different parameter name still points at that type.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsPreviousmatchupsPreviousMatchupsWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.RaceLeadersWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.RaceLeadersWidgetUseCase"],
    dependencies = [
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsRaceLeadersWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.RacingResultsStatsTableWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.RacingResultsStatsTableWidgetUseCase"],
    dependencies = [
        "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsRacingResultsStatsTableWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.RacingStandingsWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.RacingStandingsWidgetUseCase"],
    dependencies = [
        "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsRacingStandingsWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.ScheduleLeagueSeasonEventUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.ScheduleLeagueSeasonEventUseCase"],
    dependencies = [
        "imageResourceProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper",
        "brand:com.evtara.media.sdk.brand.Brand",
        "i18N:com.dralanor.trikot.kword.I18N",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The implementation lives under usecase.impl while the binding sits under usecase.widgets, and
 * the property name follows the binding. The first dependency's parameter name differs from its
 * type name, so the label before the colon is the parameter name and says nothing about the type.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsScheduleLeagueSeasonEventUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.widgets.ScheduleWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.ScheduleWidgetUseCase"],
    dependencies = [
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The implementation sits directly in usecase.widgets rather than usecase.impl. This makes no
 * difference to the name, which follows binds.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsScheduleWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.ScoreByPeriodWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.ScoreByPeriodWidgetUseCase"],
    dependencies = [
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "json:kotlinx.serialization.json.Json",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The kotlinx.serialization Json instance is requested as a dependency like any other. A Json
 * definition must be reachable from the module for this one to resolve.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsScoreByPeriodWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.ScoringSummaryColumnsUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.ScoringSummaryColumnsUseCase"],
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "configurationRepository:com.evtara.media.sdk.repository.ConfigurationRepository",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The only dependency shared with the scoring-summary widget entry below is the generic
 * game-status type, even though both names start with "ScoringSummary".
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsScoringSummaryColumnsUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.ScoringSummaryWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.ScoringSummaryWidgetUseCase"],
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsScoringSummaryWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.SeasonMatchUpsUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.SeasonMatchUpsUseCase"],
    dependencies = [
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsSeasonMatchUpsUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.SeasonStatsPerPeriodWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.SeasonStatsPerPeriodWidgetUseCase"],
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsSeasonStatsPerPeriodWidgetUseCase: Unit get() = Unit

// Generated Koin metadata: each marker property carries a @MetaDefinition that describes one
// definition, the type it binds, its dependencies and the module it belongs to.

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesViewModel"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "bettingFuturesUseCase:com.evtara.media.sdk.usecase.BettingFuturesUseCase",
        "errorContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory",
        "noContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.NoContentFactory",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "userPreferencesRepository:com.evtara.media.sdk.repository.UserPreferencesRepository",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
/**
 * The property name follows the bound interface, not the Impl.
 * "com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesViewModel" becomes "_KSP_" plus
 * every segment capitalized and joined:
 * _KSP_ComZenvaZoSdkViewmodelLeaguesFuturesBettingFuturesViewModel. A rename of the interface or
 * its package has to show up here too.
 */
public val _KSP_ComZenvaZoSdkViewmodelLeaguesFuturesBettingFuturesViewModel: Unit get() = Unit

/**
 * Every entry in this file has the same moduleTagId, so all of them describe definitions of
 * ComZenvaZoSdkSportsKoinModule.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.leagueseasondetails.ScheduleLeagueSeasonEventViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.leagueseasondetails.ScheduleLeagueSeasonEventViewModelFactory"],
    dependencies = ["i18N:com.dralanor.trikot.kword.I18N"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
/**
 * I18N is the only dependency, as it is for WatchHubIdentifiableListItemFactory further down.
 */
public val _KSP_ComZenvaZoSdkViewmodelLeagueseasondetailsScheduleLeagueSeasonEventViewModelFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.more.MorePageSportViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.more.MorePageSportViewModel"],
    dependencies = [
        "buttonFactory:com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory",
        "noContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.NoContentFactory",
        "morePageSportUseCase:com.evtara.media.sdk.usecase.more.MorePageSportUseCase",
        "topAppBarContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelMoreMorePageSportViewModel: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.more.MorePageViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.more.MorePageViewModel"],
    dependencies = [
        "morePageUseCase:com.evtara.media.sdk.usecase.more.MorePageUseCase",
        "buttonFactory:com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory",
        "errorContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelMoreMorePageViewModel: Unit get() = Unit

/**
 * PermissionService is also a dependency of SettingsSectionItemFactory and
 * SettingsSectionViewModel, so those three entries share one type.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.notifications.SportEventNotificationSettingsViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.notifications.SportEventNotificationSettingsViewModel"],
    dependencies = [
        "sportEventsNotificationsUseCase:com.evtara.media.sdk.usecase.notifications.SportEventsNotificationsUseCase",
        "topAppBarContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory",
        "pilotButtonFactory:com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
        "permissionService:com.evtara.media.sdk.permission.PermissionService",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelNotificationsSportEventNotificationSettingsViewModel: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.promotion.PromotionPackagesViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.promotion.PromotionPackagesViewModel"],
    dependencies = [
        "errorContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory",
        "promotionPackagesUseCase:com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCase",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelPromotionPromotionPackagesViewModel: Unit get() = Unit

/**
 * GameStatusUseCases (plural) is a different type from GenericTeamGameStatusUseCase. Only this
 * entry and TimelineSheetContentFactory depend on it.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModelFactory"],
    dependencies = [
        "gameStatusUseCases:com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelScoreboardListitemsSinglePlayerGameViewModelFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.search.SearchViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.search.SearchViewModel"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "searchUseCase:com.evtara.media.sdk.usecase.search.SearchUseCase",
        "searchHistoryUseCase:com.evtara.media.sdk.usecase.search.SearchHistoryUseCase",
        "topAppBarContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory",
        "errorContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory",
        "noContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.NoContentFactory",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelSearchSearchViewModel: Unit get() = Unit

/**
 * The parameter name authenticationUseCase does not match its type, UmAuthenticationUseCase. The
 * type after the colon is the part to keep exact. This entry and SettingsViewModel take
 * authenticationUseCase and subscriptionInfoUseCase from com.evtara.media.um rather than
 * com.evtara.media.sdk.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemFactory"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "permissionService:com.evtara.media.sdk.permission.PermissionService",
        "authenticationUseCase:com.evtara.media.um.usecase.UmAuthenticationUseCase",
        "restorePurchaseUseCase:com.evtara.media.sdk.usecase.iap.RestorePurchaseUseCase",
        "subscriptionInfoUseCase:com.evtara.media.um.usecase.SubscriptionInfoUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
        "umAccountLinkingInfoUseCase:com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCase",
        "buttonFactory:com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory",
        "brand:com.evtara.media.sdk.brand.Brand",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelSettingsSectionFactorySettingsSectionItemFactory: Unit get() = Unit

/**
 * Of the entries here, only acFontSizeUseCase is typed from com.evtara.media.articles.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionPickerFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionPickerFactory"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "acFontSizeUseCase:com.evtara.media.articles.usecase.AcFontSizeUseCase",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "defaultTabUseCase:com.evtara.media.sdk.usecase.widgets.DefaultTabUseCase",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelSettingsSectionFactorySettingsSectionPickerFactory: Unit get() = Unit

/**
 * Both settingsSectionItemFactory and settingsSectionPickerFactory resolve to definitions in this
 * same file (SettingsSectionItemFactoryImpl and SettingsSectionPickerFactoryImpl). Their binds
 * types and these strings must stay in step.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionViewModel"],
    dependencies = [
        "buttonFactory:com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory",
        "topAppBarContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory",
        "settingsSectionItemFactory:com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemFactory",
        "settingsSectionPickerFactory:com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionPickerFactory",
        "settingsSectionUseCase:com.evtara.media.sdk.usecase.settings.SettingsSectionUseCase",
        "permissionService:com.evtara.media.sdk.permission.PermissionService",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelSettingsSectionSettingsSectionViewModel: Unit get() = Unit

/**
 * This entry shares SettingsSectionItemFactory with SettingsSectionViewModel, so a change to that
 * factory's binds reaches both view models.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.settings.SettingsViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.settings.SettingsViewModel"],
    dependencies = [
        "settingsUseCase:com.evtara.media.sdk.usecase.settings.SettingsUseCase",
        "buttonFactory:com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory",
        "topAppBarContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
        "deviceInfo:com.evtara.media.sdk.bootstrap.DeviceInfo",
        "authenticationUseCase:com.evtara.media.um.usecase.UmAuthenticationUseCase",
        "subscriptionInfoUseCase:com.evtara.media.um.usecase.SubscriptionInfoUseCase",
        "settingsSectionItemFactory:com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemFactory",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelSettingsSettingsViewModel: Unit get() = Unit

/**
 * This entry has no dependencies attribute, so it needs no other definition. It is the leaf of the
 * stats chain: StatsTableFactory needs StatsTableItemViewDataUseCase, which needs this factory.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataFactory"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelStatisticsTableItemsStatsTableItemViewDataFactory: Unit get() = Unit

/**
 * The statsTableItemViewDataFactory entry points at the type bound just above. If
 * StatsTableItemViewDataFactory is renamed or moved, this string has to change with it.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataUseCaseImpl",
    binds = ["com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataUseCase"],
    dependencies = [
        "statsTableItemViewDataFactory:com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataFactory",
        "genericGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelStatisticsTableItemsStatsTableItemViewDataUseCase: Unit get() = Unit

/**
 * This is the top of a three-step chain inside this module: StatsTableFactory, then
 * StatsTableItemViewDataUseCase, then StatsTableItemViewDataFactory. Changing any binds type in
 * that chain means updating the dependency string one level up.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory"],
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "statsUseCase:com.evtara.media.sdk.usecase.StatsUseCase",
        "statsTableItemViewDataUseCase:com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelStatisticsTableStatsTableFactory: Unit get() = Unit

/**
 * This entry needs the same trio as StatsTableItemViewDataUseCase: GenericTeamGameStatusUseCase
 * plus the DateParserFactory and DateFormatterFactory pair. A change to any of these types affects
 * both entries.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.teamdetails.TransactionsViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.teamdetails.TransactionsViewModelFactory"],
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "genericGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelTeamdetailsTransactionsViewModelFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.timeline.TimelineSheetContentFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.timeline.TimelineSheetContentFactory"],
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "i18N:com.dralanor.trikot.kword.I18N",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "gameStatusUseCases:com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelTimelineTimelineSheetContentFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.watchhub.videolist.WatchHubIdentifiableListItemFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.watchhub.videolist.WatchHubIdentifiableListItemFactory"],
    dependencies = ["i18N:com.dralanor.trikot.kword.I18N"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelWatchhubVideolistWatchHubIdentifiableListItemFactory: Unit get() = Unit

/**
 * This factory depends on VMDViewModelFactory from com.evtara.media.sdk.factories rather than on a
 * view model factory in this module.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingViewModelFactory"],
    dependencies = [
        "visitWidgetSponsorUseCase:com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase",
        "viewModelFactory:com.evtara.media.sdk.factories.VMDViewModelFactory",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelWidgetsAdvancedbettingAdvancedBettingViewModelFactory: Unit get() = Unit

public val _KSP_ComZenvaZoSdkViewmodelWidgetsBettingrecordBettingRecordsViewModelFactory: Unit get() = Unit

/**
 * Every property in this file is Unit-typed and its getter returns Unit, so it carries no data and
 * exists only to hold the annotation. The annotation records the class built (value), the types it
 * is exposed as (binds), and each constructor input as "parameterName:fully.qualified.Type".
 * Example: "visitWidgetSponsorUseCase:com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase" pairs
 * the parameter visitWidgetSponsorUseCase with that type. Every entry shares one moduleTagId, so
 * changing it on one entry moves only that entry to a different module.
 */
@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.bettingrecord.BettingRecordsViewModelFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.bettingrecord.BettingRecordsViewModelFactory"], dependencies = ["visitWidgetSponsorUseCase:com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase", "viewModelFactory:com.evtara.media.sdk.factories.VMDViewModelFactory"])
val KSP_ComZenvaZoSdkViewmodelWidgetsBettingrecordBettingRecordsViewModelFactory: Unit
    get() = Unit

/**
 * The implementation's package differs from the bound interface's package. The property name
 * follows the bound type, not value. Example:
 * "com.evtara.media.sdk.viewmodel.widgets.BioInfoWidgetUseCase" gives
 * KSP_ComZenvaZoSdkViewmodelWidgetsBioInfoWidgetUseCase. Renaming the interface therefore
 * changes this name.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.widgets.BioInfoWidgetUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.BioInfoWidgetUseCase"], dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"])
val KSP_ComZenvaZoSdkViewmodelWidgetsBioInfoWidgetUseCase: Unit
    get() = Unit

/**
 * No dependencies list is given here. The other entries name only the types their definition
 * needs, so a new constructor parameter would have to be added as a "name:Type" entry.
 */
@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsContentFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsContentFactory"])
val KSP_ComZenvaZoSdkViewmodelWidgetsComparativestatsComparativeStatsContentFactory: Unit
    get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardContentFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardContentFactory"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "errorContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory"])
val KSP_ComZenvaZoSdkViewmodelWidgetsGolfscorecardGolfScorecardContentFactory: Unit
    get() = Unit

/**
 * This entry binds two types, and the property name comes from the last one. WidgetViewModelImpl
 * is also bound by the entries for ScoreByPeriodWidgetViewModelImpl and
 * ScoringSummaryWidgetViewModelImpl, so that type alone does not pick out a single definition. The
 * golfScorecardContentFactory dependency is the type bound by the GolfScorecardContentFactoryImpl
 * entry above.
 */
@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardWidgetViewModelImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl", "com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardWidgetViewModel"], dependencies = ["golfScorecardWidgetUseCase:com.evtara.media.sdk.usecase.widgets.golfscorecard.GolfScorecardWidgetUseCase", "golfScorecardContentFactory:com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardContentFactory"])
val KSP_ComZenvaZoSdkViewmodelWidgetsGolfscorecardGolfScorecardWidgetViewModel: Unit
    get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGamesViewModelFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGamesViewModelFactory"], dependencies = ["imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase"])
val KSP_ComZenvaZoSdkViewmodelWidgetsLastgamesLastGamesViewModelFactory: Unit
    get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.leaders.LeadersViewModelFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.leaders.LeadersViewModelFactory"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "colorResourceProvider:com.evtara.media.sdk.resource.ColorResourceProvider"])
val KSP_ComZenvaZoSdkViewmodelWidgetsLeadersLeadersViewModelFactory: Unit
    get() = Unit

/**
 * The leadersViewModelFactory dependency is the type bound by the LeadersViewModelFactoryImpl
 * entry in this file. Renaming or rebinding that entry changes what this entry depends on.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.widgets.LeadersWidgetUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.LeadersWidgetUseCase"], dependencies = ["leadersViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.leaders.LeadersViewModelFactory", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "brand:com.evtara.media.sdk.brand.Brand"])
val KSP_ComZenvaZoSdkViewmodelWidgetsLeadersWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.list.PlayerStatsItemViewModelFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.list.PlayerStatsItemViewModelFactory"], dependencies = ["brand:com.evtara.media.sdk.brand.Brand"])
val KSP_ComZenvaZoSdkViewmodelWidgetsListPlayerStatsItemViewModelFactory: Unit
    get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsViewModelFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsViewModelFactory"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "viewModelFactory:com.evtara.media.sdk.factories.VMDViewModelFactory", "visitWidgetSponsorUseCase:com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase"])
val KSP_ComZenvaZoSdkViewmodelWidgetsMostprofitableteamsMostProfitableTeamsViewModelFactory: Unit
    get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModelFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModelFactory"], dependencies = ["autoPlayActionFactory:com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory", "highlightsUseCase:com.evtara.media.sdk.usecase.HighlightsUseCase"])
val KSP_ComZenvaZoSdkViewmodelWidgetsNotableplaysNotablePlayViewModelFactory: Unit
    get() = Unit

/**
 * The parameter is named factory, but its type is PlayerStatsItemViewModelFactory, the type bound
 * by the PlayerStatsItemViewModelFactoryImpl entry. The part before the colon is the parameter
 * name and does not have to match the type.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.widgets.PlayerStatsWidgetUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.PlayerStatsWidgetUseCase"], dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "factory:com.evtara.media.sdk.viewmodel.widgets.list.PlayerStatsItemViewModelFactory"])
val KSP_ComZenvaZoSdkViewmodelWidgetsPlayerStatsWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportWidgetViewModelFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportWidgetViewModelFactory"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N"])
val KSP_ComZenvaZoSdkViewmodelWidgetsPlayernewsreportPlayerNewsReportWidgetViewModelFactory: Unit
    get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsViewModelFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsViewModelFactory"], dependencies = ["viewModelFactory:com.evtara.media.sdk.factories.VMDViewModelFactory", "i18N:com.dralanor.trikot.kword.I18N"])
val KSP_ComZenvaZoSdkViewmodelWidgetsPlayerpropsPlayerPropsViewModelFactory: Unit
    get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.podium.PodiumViewModelFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.podium.PodiumViewModelFactory"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N"])
val KSP_ComZenvaZoSdkViewmodelWidgetsPodiumPodiumViewModelFactory: Unit
    get() = Unit

/**
 * podiumViewModelFactory refers to the type bound by the PodiumViewModelFactoryImpl entry directly
 * above.
 */
@MetaDefinition(value = "com.evtara.media.sdk.usecase.impl.widgets.PodiumWidgetUseCaseImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.PodiumWidgetUseCase"], dependencies = ["podiumViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.podium.PodiumViewModelFactory", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "brand:com.evtara.media.sdk.brand.Brand"])
val KSP_ComZenvaZoSdkViewmodelWidgetsPodiumWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsViewModelFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsViewModelFactory"], dependencies = ["viewModelFactory:com.evtara.media.sdk.factories.VMDViewModelFactory"])
val KSP_ComZenvaZoSdkViewmodelWidgetsPreviousmatchupsPreviousMatchupsViewModelFactory: Unit
    get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeadersViewModelFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeadersViewModelFactory"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N"])
val KSP_ComZenvaZoSdkViewmodelWidgetsRaceleadersRaceLeadersViewModelFactory: Unit
    get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleWidgetViewModelFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleWidgetViewModelFactory"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase", "scheduleWidgetUseCase:com.evtara.media.sdk.usecase.widgets.ScheduleWidgetUseCase", "brand:com.evtara.media.sdk.brand.Brand", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"])
val KSP_ComZenvaZoSdkViewmodelWidgetsScheduleScheduleWidgetViewModelFactory: Unit
    get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodContentFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodContentFactory"], dependencies = ["deepLinkFactory:com.evtara.media.sdk.factories.DeepLinkFactory", "errorContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory", "i18N:com.dralanor.trikot.kword.I18N"])
val KSP_ComZenvaZoSdkViewmodelWidgetsScorebyperiodScoreByPeriodContentFactory: Unit
    get() = Unit

/**
 * This entry is the second definition bound to WidgetViewModelImpl. scoreByPeriodContentFactory
 * refers to the type bound by the ScoreByPeriodContentFactoryImpl entry above.
 */
@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodWidgetViewModelImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl", "com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodWidgetViewModel"], dependencies = ["scoreByPeriodWidgetUseCase:com.evtara.media.sdk.usecase.widgets.ScoreByPeriodWidgetUseCase", "scoreByPeriodContentFactory:com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodContentFactory"])
val KSP_ComZenvaZoSdkViewmodelWidgetsScorebyperiodScoreByPeriodWidgetViewModel: Unit
    get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryContentFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryContentFactory"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "deepLinkFactory:com.evtara.media.sdk.factories.DeepLinkFactory", "errorContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory"])
val KSP_ComZenvaZoSdkViewmodelWidgetsScoringsummaryScoringSummaryContentFactory: Unit
    get() = Unit

/**
 * This entry is the third definition bound to WidgetViewModelImpl. scoringSummaryContentFactory
 * refers to the type bound by the ScoringSummaryContentFactoryImpl entry above.
 */
@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryWidgetViewModelImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl", "com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryWidgetViewModel"], dependencies = ["scoringSummaryWidgetUseCase:com.evtara.media.sdk.usecase.widgets.ScoringSummaryWidgetUseCase", "scoringSummaryContentFactory:com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryContentFactory"])
val KSP_ComZenvaZoSdkViewmodelWidgetsScoringsummaryScoringSummaryWidgetViewModel: Unit
    get() = Unit

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsViewModelFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsViewModelFactory"], dependencies = ["genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase", "brand:com.evtara.media.sdk.brand.Brand", "seasonMatchUpsUseCase:com.evtara.media.sdk.usecase.widgets.SeasonMatchUpsUseCase", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"])
val KSP_ComZenvaZoSdkViewmodelWidgetsSeasonmatchupsSeasonMatchUpsViewModelFactory: Unit
    get() = Unit

/**
 * Each entry describes one definition. The value field names the implementing class, and binds
 * lists the types it is registered under. Each dependencies string is a constructor parameter name
 * and its fully qualified type, joined by a colon. Every entry in this file carries the same
 * moduleTagId, so all of them belong to one module.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsViewModelFactory"],
    dependencies = [
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "seasonMatchUpsUseCase:com.evtara.media.sdk.usecase.widgets.SeasonMatchUpsUseCase",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The property exists only to carry the annotation above it. Its getter has no backing field and
 * just returns Unit. The name is _KSP_ followed by the first bound type's package segments, each
 * capitalised, and then its simple name with the dots dropped. Renaming or moving that bound type
 * therefore changes this name.
 */
public val _KSP_ComZenvaZoSdkViewmodelWidgetsSeasonmatchupsSeasonMatchUpsViewModelFactory: Unit get() = Unit

/**
 * GenericTeamGameStatusUseCase is shared by this factory, the season match-ups factory and the
 * widgets view model factory. All three spell its type the same way.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodViewModelFactory"],
    dependencies = [
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkViewmodelWidgetsSeasonstatsperperiodSeasonStatsPerPeriodViewModelFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory"],
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkViewmodelWidgetsShotschartEventLocationPlaysModelFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartContentFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartContentFactory"],
    dependencies = [
        "notablePlayViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModelFactory",
        "errorContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkViewmodelWidgetsShotschartShotsChartContentFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.SoccerCardsWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.SoccerCardsWidgetUseCase"],
    dependencies = [
        "viewModelFactory:com.evtara.media.sdk.viewmodel.widgets.soccerplays.SoccerPlayListItemViewModelFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Here is a worked example of the naming rule. The implementing class lives in
 * usecase.impl.widgets, but the name is built from the bound type
 * com.evtara.media.sdk.viewmodel.widgets.SoccerCardsWidgetUseCase. That gives _KSP_ +
 * ComZenvaZoSdkViewmodelWidgets + SoccerCardsWidgetUseCase.
 */
public val _KSP_ComZenvaZoSdkViewmodelWidgetsSoccerCardsWidgetUseCase: Unit get() = Unit

/**
 * The SoccerPlayListItemViewModelFactory bound here is required by both the soccer cards and the
 * substitutions use cases. Changing its bound type means updating both of those dependency
 * strings.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.widgets.soccerplays.SoccerPlayListItemViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.soccerplays.SoccerPlayListItemViewModelFactory"],
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkViewmodelWidgetsSoccerplaysSoccerPlayListItemViewModelFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.StartingGridWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.StartingGridWidgetUseCase"],
    dependencies = [
        "startingGridItemViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridItemViewModelFactory",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkViewmodelWidgetsStartingGridWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridItemViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridItemViewModelFactory"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This entry has no dependencies list, and neither do the starting lineup, team leaders and track
 * info factories. The starting grid use case depends on the factory bound here.
 */
public val _KSP_ComZenvaZoSdkViewmodelWidgetsStartinggridStartingGridItemViewModelFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.widgets.startinglineup.StartingLineupViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.startinglineup.StartingLineupViewModelFactory"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkViewmodelWidgetsStartinglineupStartingLineupViewModelFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableViewModelFactory"],
    dependencies = [
        "emptyViewModelFactory:com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkViewmodelWidgetsStatsStatsTableViewModelFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.SubstitutionsWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.SubstitutionsWidgetUseCase"],
    dependencies = [
        "viewModelFactory:com.evtara.media.sdk.viewmodel.widgets.soccerplays.SoccerPlayListItemViewModelFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkViewmodelWidgetsSubstitutionsWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersViewModelFactory"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkViewmodelWidgetsTeamleadersTeamLeadersViewModelFactory: Unit get() = Unit

/**
 * Here the viewModelFactory parameter is a VMDViewModelFactory. In the soccer cards and
 * substitutions entries, the same parameter name stands for a SoccerPlayListItemViewModelFactory.
 * Parameter names only matter within their own class; the type after the colon is what gets
 * matched.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.widgets.tournamentodds.TournamentOddsViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.tournamentodds.TournamentOddsViewModelFactory"],
    dependencies = [
        "visitWidgetSponsorUseCase:com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase",
        "viewModelFactory:com.evtara.media.sdk.factories.VMDViewModelFactory",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkViewmodelWidgetsTournamentoddsTournamentOddsViewModelFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoViewModelFactory"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkViewmodelWidgetsTrackinfoTrackInfoViewModelFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodWidgetViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl", "com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodWidgetViewModel"],
    dependencies = [
        "scoreByPeriodWidgetUseCase:com.evtara.media.sdk.usecase.widgets.ScoreByPeriodWidgetUseCase",
        "scoreByPeriodContentFactory:com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodContentFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This property's name comes from WidgetViewModelImpl, the first of the two bound types, not from
 * ScoreByPeriodWidgetViewModel or the implementing class. Any other entry whose first bound type
 * is WidgetViewModelImpl would produce the same top-level name in this package, and two such
 * declarations would not compile.
 */
public val _KSP_ComZenvaZoSdkViewmodelWidgetsWidgetViewModelImpl: Unit get() = Unit

/**
 * Every dependency here is requested by its bound type, never by an implementing class.
 * SeasonMatchUpsViewModelFactory, SeasonStatsPerPeriodViewModelFactory,
 * SubstitutionsWidgetUseCase, SoccerCardsWidgetUseCase, StartingGridWidgetUseCase,
 * StatsTableViewModelFactory, TeamLeadersViewModelFactory, StartingLineupViewModelFactory,
 * TrackInfoViewModelFactory, ShotsChartContentFactory and TournamentOddsViewModelFactory are all
 * declared in this file. Their binds strings and the matching strings here must stay identical.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactory"],
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "scoreByPeriodWidgetUseCase:com.evtara.media.sdk.usecase.widgets.ScoreByPeriodWidgetUseCase",
        "scoreByPeriodContentFactory:com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodContentFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
        "bioInfoWidgetUseCase:com.evtara.media.sdk.viewmodel.widgets.BioInfoWidgetUseCase",
        "scoringSummaryWidgetUseCase:com.evtara.media.sdk.usecase.widgets.ScoringSummaryWidgetUseCase",
        "scoringSummaryContentFactory:com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryContentFactory",
        "comparativeStatsWidgetUseCase:com.evtara.media.sdk.usecase.widgets.ComparativeStatsWidgetUseCase",
        "comparativeStatsContentFactory:com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsContentFactory",
        "teamLeadersWidgetUseCase:com.evtara.media.sdk.usecase.widgets.TeamLeadersWidgetUseCase",
        "teamLeadersViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersViewModelFactory",
        "seasonMatchUpsViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsViewModelFactory",
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "seasonStatsPerPeriodViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodViewModelFactory",
        "seasonStatsPerPeriodWidgetUseCase:com.evtara.media.sdk.usecase.widgets.SeasonStatsPerPeriodWidgetUseCase",
        "lastGamesWidgetUseCase:com.evtara.media.sdk.usecase.widgets.LastGamesWidgetUseCase",
        "substitutionsWidgetUseCase:com.evtara.media.sdk.viewmodel.widgets.SubstitutionsWidgetUseCase",
        "soccerCardsWidgetUseCase:com.evtara.media.sdk.viewmodel.widgets.SoccerCardsWidgetUseCase",
        "atBatWidgetUseCase:com.evtara.media.sdk.usecase.widgets.AtBatWidgetUseCase",
        "startingLineupWidgetUseCase:com.evtara.media.sdk.usecase.widgets.StartingLineupWidgetUseCase",
        "startingLineupViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.startinglineup.StartingLineupViewModelFactory",
        "advancedBettingWidgetUseCase:com.evtara.media.sdk.usecase.widgets.advancedbetting.AdvancedBettingWidgetUseCase",
        "bettingRecordsWidgetUseCase:com.evtara.media.sdk.usecase.widgets.bettingrecord.BettingRecordsWidgetUseCase",
        "advancedBettingViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingViewModelFactory",
        "bettingRecordsViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.bettingrecord.BettingRecordsViewModelFactory",
        "scheduleWidgetUseCase:com.evtara.media.sdk.usecase.widgets.ScheduleWidgetUseCase",
        "scheduleWidgetViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleWidgetViewModelFactory",
        "playerStatsWidgetUseCase:com.evtara.media.sdk.viewmodel.widgets.PlayerStatsWidgetUseCase",
        "playerNewsReportUseCase:com.evtara.media.sdk.usecase.widgets.PlayerNewsReportWidgetUseCase",
        "playerNewsReportWidgetViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportWidgetViewModelFactory",
        "playerGameLogStatsTableWidgetUseCase:com.evtara.media.sdk.usecase.widgets.PlayerGameLogStatsTableWidgetUseCase",
        "playerCareerStatsTableWidgetUseCase:com.evtara.media.sdk.usecase.widgets.PlayerCareerStatsTableWidgetUseCase",
        "statsUseCase:com.evtara.media.sdk.usecase.StatsUseCase",
        "statsTableViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableViewModelFactory",
        "divisionStandingsStatsTableWidgetUseCase:com.evtara.media.sdk.usecase.widgets.DivisionStandingsStatsTableWidgetUseCase",
        "leaderboardStandingsStatsTableWidgetUseCase:com.evtara.media.sdk.usecase.widgets.LeaderboardStandingsStatsTableWidgetUseCase",
        "statisticsTableConfigurationUseCase:com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase",
        "leadersWidgetUseCase:com.evtara.media.sdk.viewmodel.widgets.LeadersWidgetUseCase",
        "podiumWidgetUseCase:com.evtara.media.sdk.viewmodel.widgets.PodiumWidgetUseCase",
        "previousWinnersWidgetUseCase:com.evtara.media.sdk.usecase.widgets.PreviousWinnersStatsTableWidgetUseCase",
        "startingGridUseCase:com.evtara.media.sdk.viewmodel.widgets.StartingGridWidgetUseCase",
        "racingResultsStatsTableWidgetUseCase:com.evtara.media.sdk.usecase.widgets.RacingResultsStatsTableWidgetUseCase",
        "raceLeadersViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeadersViewModelFactory",
        "raceLeadersWidgetUseCase:com.evtara.media.sdk.usecase.widgets.RaceLeadersWidgetUseCase",
        "emptyViewModelFactory:com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory",
        "trackInfoWidgetUseCase:com.evtara.media.sdk.usecase.widgets.TrackInfoWidgetUseCase",
        "trackInfoViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoViewModelFactory",
        "racingStandingsWidgetUseCase:com.evtara.media.sdk.usecase.widgets.RacingStandingsWidgetUseCase",
        "shotsChartWidgetUseCase:com.evtara.media.sdk.usecase.widgets.ShotsChartWidgetUseCase",
        "shotsChartContentFactory:com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartContentFactory",
        "playerPropsWidgetUseCase:com.evtara.media.sdk.usecase.widgets.playerprops.PlayerPropsWidgetUseCase",
        "playerPropsViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsViewModelFactory",
        "previousMatchUpsUseCase:com.evtara.media.sdk.usecase.widgets.previousmatchups.PreviousMatchupsWidgetUseCase",
        "previousMatchUpsViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsViewModelFactory",
        "mostProfitableTeamsWidgetUseCase:com.evtara.media.sdk.usecase.widgets.mostprofitableteams.MostProfitableTeamsWidgetUseCase",
        "mostProfitableTeamsWidgetFactory:com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsViewModelFactory",
        "tournamentOddsWidgetUseCase:com.evtara.media.sdk.usecase.widgets.tournamentodds.TournamentOddsWidgetUseCase",
        "tournamentOddsWidgetFactory:com.evtara.media.sdk.viewmodel.widgets.tournamentodds.TournamentOddsViewModelFactory",
        "fieldPerformanceWidgetUseCase:com.evtara.media.sdk.usecase.widgets.fieldperformance.FieldPerformanceWidgetUseCase",
        "standingsStatsTableWidgetUseCase:com.evtara.media.sdk.usecase.widgets.StandingsStatsTableWidgetUseCase",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "golfScorecardWidgetUseCase:com.evtara.media.sdk.usecase.widgets.golfscorecard.GolfScorecardWidgetUseCase",
        "golfScorecardContentFactory:com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardContentFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkViewmodelWidgetsWidgetsViewModelFactory: Unit get() = Unit

// Koin compile-time metadata: each property marks one definition of the module,
// with the types it binds and the dependencies it needs.

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.repository.impl.VideoPlaybackRepositoryImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.repository.VideoPlaybackRepository"
  ),
  dependencies = arrayOf(
    "contentApi:com.evtara.media.sdk.http.ContentApi",
    "blackoutDataSourceType:com.evtara.media.sdk.datasource.BlackoutDataSource",
    "videoItemDataSource:com.evtara.media.sdk.datasource.VideoItemDataSource"
  ),
)
/**
 * The property holds nothing: its getter always returns Unit, and the annotation is the only
 * payload. Its name is "_KSP_" plus the first bound type with the dots dropped and each package
 * segment capitalised. For example, com.evtara.media.sdk.repository.VideoPlaybackRepository gives
 * ComZenvaZoSdkRepositoryVideoPlaybackRepository.
 */
val _KSP_ComZenvaZoSdkRepositoryVideoPlaybackRepository: Unit
  get() = Unit

/**
 * Each dependency reads "parameter:fully.qualified.Type". The parameter side is a name kept as it
 * stands and need not match the type: gameLogSourceType maps to GameLogDataSource, and
 * racingStandingsDataSource maps to RacingStandingDataSource.
 */
@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.repository.impl.WidgetsRepositoryImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.repository.WidgetsRepository"
  ),
  dependencies = arrayOf(
    "gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi",
    "eventLocationPlaysModelFactory:com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory",
    "scoreByPeriodDataSource:com.evtara.media.sdk.datasource.ScoreByPeriodDataSource",
    "scoringSummaryDataSource:com.evtara.media.sdk.datasource.ScoringSummaryDataSource",
    "competitorStatsDataSource:com.evtara.media.sdk.datasource.CompetitorStatsDataSource",
    "teamLeadersDataSource:com.evtara.media.sdk.datasource.TeamLeadersDataSource",
    "seasonMatchUpsDataSource:com.evtara.media.sdk.datasource.SeasonMatchUpsDataSource",
    "seasonStatsPerPeriodDataSource:com.evtara.media.sdk.datasource.SeasonStatsPerPeriodDataSource",
    "substitutionsDataSource:com.evtara.media.sdk.datasource.SubstitutionsDataSource",
    "cardsDataSource:com.evtara.media.sdk.datasource.CardsDataSource",
    "atBatDataSource:com.evtara.media.sdk.datasource.AtBatDataSource",
    "gameLogSourceType:com.evtara.media.sdk.datasource.GameLogDataSource",
    "startingLineupDataSource:com.evtara.media.sdk.datasource.StartingLineupDataSource",
    "matchUpGamingDataSource:com.evtara.media.sdk.datasource.MatchUpGamingDataSource",
    "bioInfoDataSource:com.evtara.media.sdk.datasource.BioInfoDataSource",
    "scheduleDataSource:com.evtara.media.sdk.datasource.GameScheduleDataSource",
    "playerStatsDataSource:com.evtara.media.sdk.datasource.PlayerStatsDataSource",
    "playerNewsReportDataSource:com.evtara.media.sdk.datasource.PlayerNewsReportDataSource",
    "playerGameLogDataSource:com.evtara.media.sdk.datasource.PlayerGameLogDataSource",
    "playerCareerStatsBySeasonDataSource:com.evtara.media.sdk.datasource.PlayerCareerStatsBySeasonDataSource",
    "previousWinnersDataSource:com.evtara.media.sdk.datasource.PreviousWinnersDataSource",
    "divisionStandingsDataSource:com.evtara.media.sdk.datasource.DivisionStandingsDataSource",
    "leadersDataSource:com.evtara.media.sdk.datasource.LeadersDataSource",
    "racingTournamentDataSource:com.evtara.media.sdk.datasource.RacingTournamentDataSource",
    "raceLeadersDataSource:com.evtara.media.sdk.datasource.RaceLeadersDataSource",
    "trackInfoDataSource:com.evtara.media.sdk.datasource.TrackInfoDataSource",
    "racingStandingsDataSource:com.evtara.media.sdk.datasource.RacingStandingDataSource",
    "eventLocationPlaysDataSource:com.evtara.media.sdk.datasource.EventLocationPlaysDataSource",
    "eventScoringChancesDataSource:com.evtara.media.sdk.datasource.EventScoringChancesDataSource"
  ),
)
/**
 * Thirty dependencies are recorded for WidgetsRepositoryImpl, one per entry. Each entry pairs a
 * parameter name with the type it receives, so a change to the implementation's inputs shows up as
 * a change in this list.
 */
val _KSP_ComZenvaZoSdkRepositoryWidgetsRepository: Unit
  get() = Unit

/**
 * Every entry in this file carries the same moduleTagId, so all of these definitions are tagged to
 * the one module named after the colon.
 */
@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.service.AnalyticsServiceImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.service.AnalyticsService"
  ),
  dependencies = arrayOf(
    "tokenRepository:com.evtara.media.um.repository.TokenRepository",
    "analyticsAggregator:com.evtara.media.sdk.usecase.analytics.AnalyticsAggregator",
    "applicationStatePublisher:com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher_Expect",
    "favouritesUseCase:com.evtara.media.sdk.usecase.FavouritesUseCase"
  ),
)
val _KSP_ComZenvaZoSdkServiceAnalyticsService: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.service.InAppPurchaseService",
  binds = arrayOf(
    "com.evtara.media.sdk.service.StartupService"
  ),
  dependencies = arrayOf(
    "inAppPurchaseRepository:com.evtara.media.um.repository.InAppPurchaseRepository",
    "verifyIAPReceiptUseCase:com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCase"
  ),
)
/**
 * This marker is named after the bound type StartupService, not the implementation
 * InAppPurchaseService, following the naming rule above. Renaming the implementation would leave
 * this name unchanged.
 */
val _KSP_ComZenvaZoSdkServiceStartupService: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.storage.MultiPlatformFileManager",
  binds = arrayOf(
    "com.evtara.media.sdk.storage.FileManager"
  ),
  dependencies = arrayOf(
    "fileSystem:okio.FileSystem_Expect",
    "backgroundDispatchQueue:com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue"
  ),
)
/**
 * Type strings ending in _Expect, here okio.FileSystem_Expect and earlier
 * ApplicationStatePublisher_Expect, are recorded with that suffix as part of the name.
 */
val _KSP_ComZenvaZoSdkStorageFileManager: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCaseImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCase"
  ),
  dependencies = arrayOf(
    "tokenRepository:com.evtara.media.um.repository.TokenRepository",
    "umAccountRepository:com.evtara.media.sdk.repository.UMAccountRepository",
    "accountRepository:com.evtara.media.um.repository.AccountRepository",
    "brand:com.evtara.media.sdk.brand.Brand",
    "subscriptionDialogInfoUseCase:com.evtara.media.um.usecase.SubscriptionDialogInfoUseCase",
    "umConfiguration:com.evtara.media.um.model.UmConfiguration"
  ),
)
val _KSP_ComZenvaZoSdkUsecaseAccountUMAccountLinkingInfoUseCase: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusUseCaseImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusUseCase"
  ),
  dependencies = arrayOf(
    "umAccountRepository:com.evtara.media.sdk.repository.UMAccountRepository",
    "i18N:com.dralanor.trikot.kword.I18N"
  ),
)
/**
 * UMAccountLinkingStatusUseCase and UMAccountLinkingUseCase both take i18N under the same
 * parameter name and type, so each records its own copy of that dependency string.
 */
val _KSP_ComZenvaZoSdkUsecaseAccountUMAccountLinkingStatusUseCase: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.account.UMAccountLinkingUseCaseImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.account.UMAccountLinkingUseCase"
  ),
  dependencies = arrayOf(
    "i18N:com.dralanor.trikot.kword.I18N",
    "umAccountMigrationUseCase:com.evtara.media.sdk.usecase.account.UMAccountMigrationUseCase",
    "umUnlinkBduUseCase:com.evtara.media.sdk.usecase.account.UMUnlinkBduUseCase",
    "tokenRepository:com.evtara.media.um.repository.TokenRepository"
  ),
)
val _KSP_ComZenvaZoSdkUsecaseAccountUMAccountLinkingUseCase: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.account.UMAccountMigrationUseCaseImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.account.UMAccountMigrationUseCase"
  ),
  dependencies = arrayOf(
    "umAccountRepository:com.evtara.media.sdk.repository.UMAccountRepository",
    "tokenRepository:com.evtara.media.um.repository.TokenRepository",
    "authenticationUseCase:com.evtara.media.um.usecase.UmAuthenticationUseCase"
  ),
)
val _KSP_ComZenvaZoSdkUsecaseAccountUMAccountMigrationUseCase: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.account.UMExpireBduUseCaseImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.account.UMExpireBduUseCase"
  ),
  dependencies = arrayOf(
    "umAccountRepository:com.evtara.media.sdk.repository.UMAccountRepository",
    "tokenRepository:com.evtara.media.um.repository.TokenRepository"
  ),
)
val _KSP_ComZenvaZoSdkUsecaseAccountUMExpireBduUseCase: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.account.UMUnlinkBduUseCaseImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.account.UMUnlinkBduUseCase"
  ),
  dependencies = arrayOf(
    "umAccountRepository:com.evtara.media.sdk.repository.UMAccountRepository",
    "tokenRepository:com.evtara.media.um.repository.TokenRepository"
  ),
)
val _KSP_ComZenvaZoSdkUsecaseAccountUMUnlinkBduUseCase: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.impl.AdInsertionUseCaseImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.AdInsertionUseCase"
  ),
  dependencies = arrayOf(
    "environmentRepository:com.evtara.media.sdk.repository.EnvironmentRepository",
    "configurationRepository:com.evtara.media.sdk.repository.ConfigurationRepository"
  ),
)
val _KSP_ComZenvaZoSdkUsecaseAdInsertionUseCase: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.impl.AdvancedStatisticsUseCaseImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.AdvancedStatisticsUseCase"
  ),
  dependencies = arrayOf(
    "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper",
    "statsUseCase:com.evtara.media.sdk.usecase.StatsUseCase"
  ),
)
val _KSP_ComZenvaZoSdkUsecaseAdvancedStatisticsUseCase: Unit
  get() = Unit

/**
 * One implementation is bound to three types, so AnalyticsUseCase, AnalyticsReceiver and
 * FeedAnalyticsReceiver are all described by this entry and share its one dependency.
 */
@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.analytics.impl.AnalyticsUseCaseImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
    "com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsReceiver",
    "com.evtara.media.feed.analytics.FeedAnalyticsReceiver"
  ),
  dependencies = arrayOf(
    "analyticsAggregator:com.evtara.media.sdk.usecase.analytics.AnalyticsAggregator"
  ),
)
val _KSP_ComZenvaZoSdkUsecaseAnalyticsAnalyticsUseCase: Unit
  get() = Unit

/**
 * This annotation repeats the one above word for word: the same implementation, the same three
 * bound types and the same single dependency.
 */
@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.analytics.impl.AnalyticsUseCaseImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
    "com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsReceiver",
    "com.evtara.media.feed.analytics.FeedAnalyticsReceiver"
  ),
  dependencies = arrayOf(
    "analyticsAggregator:com.evtara.media.sdk.usecase.analytics.AnalyticsAggregator"
  ),
)
/**
 * This name comes from the second bound type, AnalyticsReceiver. The property above takes its name
 * from the first, AnalyticsUseCase, and no marker here is named after FeedAnalyticsReceiver.
 */
val _KSP_ComZenvaZoSdkUsecaseAnalyticsReceiverAnalyticsReceiver: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.analytics.receiver.MParticleAnalyticsReceiver",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.analytics.receiver.BaseAnalyticsReceiver"
  ),
  dependencies = arrayOf(
    "mParticle:com.evtara.media.sdk.usecase.analytics.provider.MParticleAnalyticsProvider",
    "platform:com.evtara.media.sdk.platform.Platform",
    "brand:com.evtara.media.sdk.brand.Brand",
    "smartIdUseCase:com.evtara.media.sdk.usecase.SmartIdUseCase"
  ),
)
/**
 * This marker is named after the bound type BaseAnalyticsReceiver. MParticleAnalyticsReceiver
 * appears only as the value.
 */
val _KSP_ComZenvaZoSdkUsecaseAnalyticsReceiverBaseAnalyticsReceiver: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.analytics.receiver.WelredorAnalyticsReceiver",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.analytics.receiver.GenericAnalyticsReceiver"
  ),
  dependencies = arrayOf(
    "welredor:com.evtara.media.sdk.usecase.analytics.provider.WelredorAnalyticsProvider",
    "tokenRepository:com.evtara.media.um.repository.TokenRepository",
    "deviceInfo:com.evtara.media.sdk.bootstrap.DeviceInfo",
    "json:kotlinx.serialization.json.Json",
    "analyticsPlatformAttributesProvider:com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsPlatformAttributesProvider",
    "brand:com.evtara.media.sdk.brand.Brand",
    "consentService:com.evtara.media.onetrust.ConsentService"
  ),
)
/**
 * Likewise, this marker is named after GenericAnalyticsReceiver, and WelredorAnalyticsReceiver
 * appears only as the value.
 */
val _KSP_ComZenvaZoSdkUsecaseAnalyticsReceiverGenericAnalyticsReceiver: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.impl.AppUsageUseCaseImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.AppUsageUseCase"
  ),
  dependencies = arrayOf(
    "appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository"
  ),
)
val _KSP_ComZenvaZoSdkUsecaseAppUsageUseCase: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.appusage.AppUsagePlaybackUseCaseImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.appusage.AppUsagePlaybackUseCase"
  ),
  dependencies = arrayOf(
    "appUsagePlaybackRepository:com.evtara.media.sdk.repository.AppUsagePlaybackRepository"
  ),
)
val _KSP_ComZenvaZoSdkUsecaseAppusageAppUsagePlaybackUseCase: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCaseImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCase"
  ),
)
/**
 * This annotation omits dependencies, so no dependency is recorded for
 * AppUsagePreconditionEvaluatorUseCaseImpl.
 */
val _KSP_ComZenvaZoSdkUsecaseAppusageAppUsagePreconditionEvaluatorUseCase: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.impl.BetSlipUseCaseImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.BetSlipUseCase"
  ),
  dependencies = arrayOf(
    "betSlipCountUseCase:com.evtara.media.sdk.usecase.betting.BetSlipCountUseCase",
    "leagueEventDetailsVisibilityRepository:com.evtara.media.sdk.repository.LeagueEventDetailsVisibilityRepository",
    "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
    "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
    "i18N:com.dralanor.trikot.kword.I18N"
  ),
)
val _KSP_ComZenvaZoSdkUsecaseBetSlipUseCase: Unit
  get() = Unit

@MetaDefinition(
  moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
  value = "com.evtara.media.sdk.usecase.betting.BetSlipClearingUseCaseImpl",
  binds = arrayOf(
    "com.evtara.media.sdk.usecase.betting.BetSlipClearingUseCase"
  ),
  dependencies = arrayOf(
    "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase"
  ),
)
val _KSP_ComZenvaZoSdkUsecaseBettingBetSlipClearingUseCase: Unit
  get() = Unit

// Koin metadata markers for the watch hub, widget and account welcome use cases.
@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.IconRotatorWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.watchhub.IconRotatorWidgetUseCase"],
    dependencies = [
        "configurationRepository:com.evtara.media.sdk.repository.ConfigurationRepository",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The property holds nothing and its getter only returns Unit. Everything that matters is in the
 * annotation above it, so edits belong in the annotation strings, not in this declaration.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubIconRotatorWidgetUseCase: Unit
    get() = Unit

/**
 * This entry lists no dependencies, so the implementation is recorded as needing nothing from the
 * graph. VideoAuthorizationUseCase and WatchHubScheduleChannelAliasUseCase are recorded the same
 * way.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.LiveScheduleWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.watchhub.LiveScheduleWidgetUseCase"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWatchhubLiveScheduleWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.PosterCarouselWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.watchhub.PosterCarouselWidgetUseCase"],
    dependencies = ["posterListUseCase:com.evtara.media.sdk.usecase.watchhub.PosterListUseCase"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The only dependency is PosterListUseCase, which is recorded in this file with its own four
 * dependencies.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubPosterCarouselWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.PosterListUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.watchhub.PosterListUseCase"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "watchHubWidgetsRepository:com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository",
        "videoViewDataMapper:com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * WatchHubWidgetsRepository is named from the repository.impl package. The other repositories here
 * come from repository directly.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubPosterListUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCase"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoAuthorizationUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCase"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
        "timeFormatter:com.evtara.media.sdk.helper.formatter.TimeFormatter",
        "dateProvider:com.evtara.media.sdk.date.DateProvider"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The dependency list includes both a parser factory and a formatter factory for dates, plus a
 * separate TimeFormatter and DateProvider. Each is a distinct entry that must resolve on its own.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoItemDataTimeMetaDataUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoPlayerPageNavigationDataUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.watchhub.VideoPlayerPageNavigationDataUseCase"],
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "multiplexContentUseCase:com.evtara.media.sdk.usecase.multiplex.MultiplexContentUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * ConfigurationUseCase appears here and in several other entries. Each entry names it separately,
 * so a move or rename has to be applied to every one.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoPlayerPageNavigationDataUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoRecommendationListUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.watchhub.VideoRecommendationListUseCase"],
    dependencies =
            ["videoThumbnailUseCase:com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCase"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The property name follows the binds string, not the value string. Here binds ends in
 * ...watchhub.VideoRecommendationListUseCase, which gives the name
 * _KSP_ComZenvaZoSdkUsecaseWatchhubVideoRecommendationListUseCase without the Impl suffix.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoRecommendationListUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoRecommendationsWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.watchhub.VideoRecommendationsWidgetUseCase"],
    dependencies = [
        "videoThumbnailUseCase:com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCase",
        "videoRecommendationListUseCase:com.evtara.media.sdk.usecase.watchhub.VideoRecommendationListUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This entry lists VideoThumbnailUseCase directly and also through VideoRecommendationListUseCase,
 * which depends on it again. Both paths must resolve to the same bound type.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoRecommendationsWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoThumbnailCarouselWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.watchhub.VideoThumbnailCarouselWidgetUseCase"],
    dependencies = [
        "videoThumbnailUseCase:com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCase",
        "watchHubWidgetsRepository:com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoThumbnailCarouselWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoThumbnailProviderUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.watchhub.VideoThumbnailProviderUseCase"],
    dependencies = [
        "videoThumbnailUseCase:com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCase",
        "recommendationsListUseCase:com.evtara.media.sdk.usecase.watchhub.VideoRecommendationListUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The name before the colon is recommendationsListUseCase, while the type is
 * VideoRecommendationListUseCase. The two halves need not match.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoThumbnailProviderUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCase"],
    dependencies = [
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "videoAuthorizationUseCase:com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "videoItemDataTimeMetaDataUseCase:com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCase",
        "watchHubWidgetsRepository:com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository",
        "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase",
        "dateProvider:com.evtara.media.sdk.date.DateProvider",
        "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
        "videoViewDataMapper:com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This entry has the longest dependency list in the file. It includes VideoAuthorizationUseCase
 * and VideoItemDataTimeMetaDataUseCase, which are recorded in this same file. No type listed here
 * lists VideoThumbnailUseCase back, so these entries form no cycle among themselves.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoThumbnailUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleChannelAliasUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleChannelAliasUseCase"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWatchhubWatchHubScheduleChannelAliasUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableUseCase"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
        "channelsRepository:com.evtara.media.sdk.repository.ScheduleChannelsRepository",
        "eventsRepository:com.evtara.media.sdk.repository.ScheduleEventsRepository",
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
        "videoAuthorizationUseCase:com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCase",
        "watchHubWidgetsRepository:com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository",
        "aliasUseCase:com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleChannelAliasUseCase",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The aliasUseCase and videoAuthorizationUseCase entries point at types recorded in this file. The
 * remaining repository and token types are named only by their strings.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubWatchHubScheduleContentTableUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateUseCase"],
    dependencies = ["brand:com.evtara.media.sdk.brand.Brand"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWatchhubWatchHubScheduleDateUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.welcome.AccountWelcomeUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.welcome.AccountWelcomeUseCase"],
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "umAuthenticationUseCase:com.evtara.media.um.usecase.UmAuthenticationUseCase",
        "providersUseCase:com.evtara.media.um.usecase.BduProvidersUseCase",
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
        "subscriptionInfoUseCase:com.evtara.media.um.usecase.SubscriptionInfoUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
        "brand:com.evtara.media.sdk.brand.Brand",
        "restorePurchaseUseCase:com.evtara.media.sdk.usecase.iap.impl.RestorePurchaseUseCaseImpl",
        "umAccountLinkingStatusUseCase:com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The restorePurchaseUseCase entry names the concrete RestorePurchaseUseCaseImpl rather than an
 * interface. Whatever supplies it must be resolvable under that exact class name.
 */
public val _KSP_ComZenvaZoSdkUsecaseWelcomeAccountWelcomeUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.widgets.WidgetConfigurationUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.WidgetConfigurationUseCase"],
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "json:kotlinx.serialization.json.Json_Q_JSON_CONFIG",
        "favouritesUseCase:com.evtara.media.sdk.usecase.FavouritesUseCase",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The value class sits in usecase.widgets, while binds and the property name use
 * usecase.WidgetConfigurationUseCase. Moving either class means changing only its own string.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetConfigurationUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.widgets.advancedbetting.AdvancedBettingWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.advancedbetting.AdvancedBettingWidgetUseCase"],
    dependencies = [
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsAdvancedbettingAdvancedBettingWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.AtBatWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.AtBatWidgetUseCase"],
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "genericGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "playerDetailsUseCase:com.evtara.media.sdk.usecase.widgets.PlayerDetailsUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The implementation lives in usecase.impl.widgets, but the bound interface is in usecase.widgets.
 * The property name uses the interface path: UsecaseWidgetsAtBatWidgetUseCase.
 * ComparativeStatsWidgetUseCase below is split the same way.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsAtBatWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value =
            "com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog.BettingWidgetConfirmationDialogUseCaseImpl",
    binds =
            ["com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog.BettingWidgetConfirmationDialogUseCase"],
    dependencies = [
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The declaration wraps only because of its length. The name still follows the binds path in the
 * bettingconfirmationdialog package.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsBettingconfirmationdialogBettingWidgetConfirmationDialogUseCase:
        Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.widgets.bettingrecord.BettingRecordsWidgetUseCaseImpl",
    binds =
            ["com.evtara.media.sdk.usecase.widgets.bettingrecord.BettingRecordsWidgetUseCase"],
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsBettingrecordBettingRecordsWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.ComparativeStatsWidgetUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.widgets.ComparativeStatsWidgetUseCase"],
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "timeFormatter:com.evtara.media.sdk.helper.formatter.TimeFormatter"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsComparativeStatsWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.ShotsChartWidgetUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.usecase.widgets.ShotsChartWidgetUseCase"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ]
)
/**
 * The getter always returns `Unit` and has no side effects. Reading the property does nothing;
 * only its annotation matters.
 */
val _KSP_ComZenvaZoSdkUsecaseWidgetsShotsChartWidgetUseCase: Unit
    get() = Unit

/**
 * Each dependency string has the form "parameterName:fully.qualified.Type". The text before the
 * colon is a name, and the text after it is the type Koin must be able to supply. This entry has
 * one such dependency, so every other type it uses must come from elsewhere.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.StandingsStatsTableWidgetUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.usecase.widgets.StandingsStatsTableWidgetUseCase"],
    dependencies = [
        "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory"
    ]
)
val _KSP_ComZenvaZoSdkUsecaseWidgetsStandingsStatsTableWidgetUseCase: Unit
    get() = Unit

/**
 * The name "genericGameStatusUseCase" differs from the "genericTeamGameStatusUseCase" used in
 * other entries, yet the type after the colon is the same. The name and the type are recorded
 * separately, so a name never has to follow its type's name.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.StartingLineupWidgetUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.usecase.widgets.StartingLineupWidgetUseCase"],
    dependencies = [
        "genericGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "playerDetailsUseCase:com.evtara.media.sdk.usecase.widgets.PlayerDetailsUseCase"
    ]
)
val _KSP_ComZenvaZoSdkUsecaseWidgetsStartingLineupWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.TeamLeadersWidgetUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.usecase.widgets.TeamLeadersWidgetUseCase"],
    dependencies = [
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ]
)
val _KSP_ComZenvaZoSdkUsecaseWidgetsTeamLeadersWidgetUseCase: Unit
    get() = Unit

/**
 * This `value` and its bound interface sit in the widgets.tournamentodds package, not under
 * usecase.impl like their neighbours. The string must follow wherever the class actually lives.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.widgets.tournamentodds.TournamentOddsWidgetUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.usecase.widgets.tournamentodds.TournamentOddsWidgetUseCase"],
    dependencies = [
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    ]
)
val _KSP_ComZenvaZoSdkUsecaseWidgetsTournamentoddsTournamentOddsWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.TrackInfoWidgetUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.usecase.widgets.TrackInfoWidgetUseCase"],
    dependencies = [
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    ]
)
val _KSP_ComZenvaZoSdkUsecaseWidgetsTrackInfoWidgetUseCase: Unit
    get() = Unit

/**
 * This entry needs eight dependencies, and every type listed must resolve within the same
 * `moduleTagId` or modules it can reach. Adding a constructor parameter means adding a matching
 * "name:Type" line here.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.WidgetsUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.usecase.WidgetsUseCase"],
    dependencies = [
        "publisherWatcher:com.evtara.media.sdk.streams.PublisherWatcher",
        "widgetsViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactory",
        "widgetsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapper",
        "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "visitWidgetSponsorUseCase:com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase",
        "standingsUseCase:com.evtara.media.sdk.usecase.StandingsUseCase",
        "statisticsTableConfigurationUseCase:com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase"
    ]
)
val _KSP_ComZenvaZoSdkUsecaseWidgetsUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.ad.AdViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.ad.AdViewModelFactory"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelAdAdViewModelFactory: Unit
    get() = Unit

/**
 * `binds` lists two types, so this definition can be resolved as either of them. Removing one
 * changes which lookups succeed.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.arcxplinear.PersonalizedFeedViewModelImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.arcxplinear.PersonalizedFeedViewModel", "org.koin.core.component.KoinComponent"],
    dependencies = [
        "favouritesUseCase:com.evtara.media.sdk.usecase.FavouritesUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelArcxplinearPersonalizedFeedViewModel: Unit
    get() = Unit

/**
 * One dependency type comes from the com.evtara.media.um package rather than com.evtara.media.sdk. It
 * must be supplied by whatever module provides it wherever this module is used.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory"],
    dependencies = [
        "playbackAuthenticationUseCase:com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase",
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
        "optimizelyUseCase:com.evtara.media.sdk.usecase.OptimizelyUseCase",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelAutoplayAutoPlayActionFactory: Unit
    get() = Unit

/**
 * There is no `dependencies` list here. Adding one is needed as soon as the class gains an
 * injected constructor parameter.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.common.TabNavigationViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.common.TabNavigationViewModelFactory"]
)
val _KSP_ComZenvaZoSdkViewmodelCommonTabNavigationViewModelFactory: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelComponentsEmptyViewModelFactory: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarComponentFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarComponentFactory"],
    dependencies = [
        "dynamicI18N:com.dralanor.trikot.kword.streams.DynamicI18N",
        "favouritesUseCase:com.evtara.media.sdk.usecase.FavouritesUseCase",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
        "localNotificationSettingUseCase:com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSettingUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelComponentsPilotAppbarTopAppBarComponentFactory: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogViewModelImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogViewModel"],
    dependencies = [
        "notificationDialogUseCase:com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCase",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "permissionService:com.evtara.media.sdk.permission.PermissionService",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelDialogNotificationsNotificationDialogViewModel: Unit
    get() = Unit

/**
 * `AutoPlayActionFactory` is itself declared as a definition in this module, so this entry depends
 * on that one being present. The entry for `VideoHighlightThumbnailViewModelFactory` has the same
 * dependency.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.eventdetails.impl.EventDetailsViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.eventdetails.EventDetailsViewModelFactory"],
    dependencies = [
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "playbackAuthenticationUseCase:com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase",
        "playerAuthorizationUseCase:com.evtara.media.sdk.usecase.player.PlayerAuthorizationUseCase",
        "autoPlayActionFactory:com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory",
        "i18N:com.dralanor.trikot.kword.I18N"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelEventdetailsEventDetailsViewModelFactory: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarViewModelImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarViewModel"],
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "leagueFloatingBarUseCase:com.evtara.media.sdk.usecase.floatingbar.LeagueFloatingBarUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelFloatingbarLeagueFloatingBarViewModel: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.gamestatus.content.GameStatusBannerContentFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.gamestatus.content.GameStatusBannerContentFactory"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "brand:com.evtara.media.sdk.brand.Brand",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelGamestatusContentGameStatusBannerContentFactory: Unit
    get() = Unit

/**
 * With nine dependencies, this is the largest list in the module.
 * `VideoHighlightThumbnailViewModelFactory` is among them and is declared in this module.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory"],
    dependencies = [
        "gameStatusUseCases:com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases",
        "brand:com.evtara.media.sdk.brand.Brand",
        "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
        "i18N:com.dralanor.trikot.kword.I18N",
        "colorResourceProvider:com.evtara.media.sdk.resource.ColorResourceProvider",
        "videoHighlightThumbnailViewModelFactory:com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactory",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelGamestatusTeamGameViewModelFactory: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactory"],
    dependencies = [
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "autoPlayActionFactory:com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory",
        "highlightsUseCase:com.evtara.media.sdk.usecase.HighlightsUseCase"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelHighlightsThumbnailVideoHighlightThumbnailViewModelFactory: Unit
    get() = Unit

/**
 * Like the `TabNavigationViewModelFactory` entry, this one has no `dependencies` list.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModelFactory"]
)
val _KSP_ComZenvaZoSdkViewmodelIapListPlanListItemSeparatorViewModelFactory: Unit
    get() = Unit

/**
 * This entry and the `TeamInjuriesViewModelFactory` entry list the same two date types in opposite
 * order. Each entry is read separately, so one list never has to match the other.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModelFactory"],
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
        "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelInjuriesLeagueInjuriesViewModelFactory: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.injuries.TeamInjuriesViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.injuries.TeamInjuriesViewModelFactory"],
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "genericGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelInjuriesTeamInjuriesViewModelFactory: Unit
    get() = Unit
