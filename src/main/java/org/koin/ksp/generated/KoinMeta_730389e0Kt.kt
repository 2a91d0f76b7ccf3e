package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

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

val _KSP_ComZenvaZoSdkUsecaseBettingBetSlipContentUseCase: Unit
  get() = Unit
