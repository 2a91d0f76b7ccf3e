package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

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

public val _KSP_ComZenvaZoSdkRepositoryFreeAgencyTrackerRepository: Unit get() = Unit
