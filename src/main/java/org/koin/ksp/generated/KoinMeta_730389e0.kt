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

/**
 * This property has no MetaDefinition. The SportsClusterWidgetViewModelListener binding is
 * recorded only in the SportsClusterWidgetFactory entry, under the first bind's name.
 */
public val _KSP_ComZenvaZoSdkFactoriesSportsClusterWidgetViewModelListener: Unit get() = Unit
