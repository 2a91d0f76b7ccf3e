package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.usecase.player.VideoPlayerPreferencesUseCase
import com.evtara.media.sdk.usecase.player.impl.VideoPlayerPreferencesUseCaseImpl
import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.datasource.ConfigurationDataSource
import com.evtara.media.sdk.datasource.DiskCacheDataSource
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.storage.MultiPlatformFileManager
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.OperationDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.vipulasri.kachetor.KachetorStorage
import io.ktor.client.HttpClient
import io.ktor.client.plugins.cache.storage.CacheStorage
import okio.FileSystem
import com.evtara.media.sdk.datasource.AtBatDataSource
import com.evtara.media.sdk.datasource.BetSlipDataSource
import com.evtara.media.sdk.datasource.BettingInfoDataSource
import com.evtara.media.sdk.datasource.PlayerCareerStatsBySeasonDataSource
import com.evtara.media.sdk.datasource.PlayerGameLogDataSource
import com.evtara.media.sdk.datasource.PlayerStatsDataSource
import com.evtara.media.sdk.constants.StorageKeys
import com.evtara.media.smartid.SmartIdCache
import com.evtara.media.smartid.SmartIdConfig
import com.evtara.media.smartid.SmartIdResolver
import com.evtara.media.sdk.datasource.BettingPlayerFutureDataSource
import com.evtara.media.sdk.datasource.BettingTeamsFuturesDataSource
import com.evtara.media.sdk.datasource.BioInfoDataSource
import com.evtara.media.sdk.datasource.BlackoutDataSource
import com.evtara.media.sdk.datasource.CapiNestedVideoDataSource
import com.evtara.media.sdk.datasource.CardsDataSource
import com.evtara.media.sdk.datasource.CompetitorStatsDataSource
import com.evtara.media.sdk.datasource.DivisionStandingsDataSource
import com.evtara.media.sdk.datasource.DraftPickResponseDataSource
import com.evtara.media.sdk.datasource.EventHighlightsDataSource
import com.evtara.media.sdk.datasource.EventLocationPlaysDataSource
import com.evtara.media.sdk.datasource.EventPlayerStatsDataSource
import com.evtara.media.sdk.datasource.EventScoringChancesDataSource
import com.evtara.media.sdk.datasource.EventTeamStatsDataSource
import com.evtara.media.sdk.datasource.EventTimelineDataSource
import com.evtara.media.sdk.datasource.FreeAgencyResponseDataSource
import com.evtara.media.sdk.datasource.GameLogDataSource
import com.evtara.media.sdk.datasource.GameScheduleDataSource
import com.evtara.media.sdk.datasource.GameStatusDataSource
import com.evtara.media.sdk.datasource.GameStatusListDataSource
import com.evtara.media.sdk.datasource.GameStatusMultiEventsNextGenEntityDataSource
import com.evtara.media.sdk.datasource.GameStatusNextGenEntityDataSource
import com.evtara.media.sdk.datasource.GameStatusNextGenTournamentEntityDataSource
import com.evtara.media.sdk.datasource.InjuriesDataSource
import com.evtara.media.sdk.datasource.LeaderboardStandingsDataSource
import com.evtara.media.sdk.datasource.LeadersDataSource
import com.evtara.media.sdk.datasource.LeagueInjuriesDataSource
import com.evtara.media.sdk.datasource.LeagueLeadersDataSource
import com.evtara.media.sdk.datasource.NextGenLeagueLeadersDataSource
import com.evtara.media.sdk.datasource.PlayerBiosDataSource
import com.evtara.media.sdk.datasource.PlayerBioDataSource
import com.evtara.media.sdk.datasource.MatchUpGamingDataSource
import com.evtara.media.sdk.datasource.NextGenAtBatDataSource
import com.evtara.media.sdk.usecase.paging.SearchPagingDataSource
import com.evtara.media.sdk.usecase.impl.widgets.PlayerActivityReportWidgetUseCaseImpl
import com.evtara.media.sdk.viewmodel.widgets.PlayerActivityReportWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.list.PlayerActivityReportItemViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.list.PlayerActivityReportItemViewModelFactoryImpl
import com.evtara.media.sdk.datasource.LiveStreamsResponseSource
import com.evtara.media.sdk.datasource.NextGenEventLocationPlaysResponseDataSource
import com.evtara.media.sdk.datasource.NextGenBettingInfoDataSource
import com.evtara.media.sdk.datasource.NextGenBettingRecordsDataSource
import com.evtara.media.sdk.datasource.NextGenBettingTournamentOddsDataSource
import com.evtara.media.sdk.datasource.NextGenBioInfoDataSource
import com.evtara.media.sdk.datasource.NextGenComparativeStatsDataSource
import com.evtara.media.sdk.datasource.NextGenDraftPickTrackerDataSource
import com.evtara.media.sdk.datasource.NextGenEventPlayerStatsDataSource
import com.evtara.media.sdk.datasource.NextGenEventTeamLeadersDataSource
import com.evtara.media.sdk.datasource.NextGenEventTimelineDataSource
import com.evtara.media.sdk.datasource.NextGenFreeAgencyResponseDataSource
import com.evtara.media.sdk.datasource.NextGenGolfCourseDataSource
import com.evtara.media.sdk.datasource.NextGenLeaguePlayerBiosDataSource
import com.evtara.media.sdk.datasource.NextGenLeagueScheduleDataSource
import com.evtara.media.sdk.datasource.NextGenMostProfitableTeamsDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerBioInfoDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerCareerStatsBySeasonResponseDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerGameLogResponseDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerListResponseDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerNewsReportResponseDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerPropsDataSource
import com.evtara.media.sdk.datasource.NextGenPlayerStatsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenPreviousMatchupsDataSource
import com.evtara.media.sdk.datasource.NextGenRacingTournamentDataSource
import com.evtara.media.sdk.datasource.NextGenScheduleDataSource
import com.evtara.media.sdk.datasource.NextGenScheduleLeagueSeasonDataSource
import com.evtara.media.sdk.datasource.NextGenScoreByPeriodDataSource
import com.evtara.media.sdk.datasource.NextGenScoringSummaryDataSource
import com.evtara.media.sdk.datasource.NextGenSoccerCardsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenStartingLineupDataSource
import com.evtara.media.sdk.datasource.NextGenStatisticsCompetitorsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenStatisticsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenSubstitutionsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenTeamDetailsDataSource
import com.evtara.media.sdk.datasource.NextGenTeamInjuriesDataSource
import com.evtara.media.sdk.datasource.NextGenTeamLeadersDataSource
import com.evtara.media.sdk.datasource.NextGenTeamRosterDataSource
import com.evtara.media.sdk.datasource.NextGenTournamentStatusDataSource
import com.evtara.media.sdk.datasource.NextGenTradeResponseDataSource
import com.evtara.media.sdk.datasource.PlayerActivityReportDataSource
import com.evtara.media.sdk.datasource.PlayerNewsReportDataSource
import com.evtara.media.sdk.datasource.PreviousWinnersDataSource
import com.evtara.media.sdk.datasource.RaceLeadersDataSource
import com.evtara.media.sdk.datasource.RacingStandingDataSource
import com.evtara.media.sdk.datasource.RacingTournamentDataSource
import com.evtara.media.sdk.datasource.RosterDataSource
import com.evtara.media.sdk.datasource.ScheduleLeagueSeasonDataSource
import com.evtara.media.sdk.datasource.ScheduleDataSource
import com.evtara.media.sdk.datasource.ScoreByPeriodDataSource
import com.evtara.media.sdk.datasource.ScoreboardEntityDataSource
import com.evtara.media.sdk.datasource.ScoreboardNextGenEntityDataSource
import com.evtara.media.sdk.datasource.ScoreboardScheduleDataSource
import com.evtara.media.sdk.datasource.ScoreboardScheduleNextGenDataSource
import com.evtara.media.sdk.datasource.ScoringSummaryDataSource
import com.evtara.media.sdk.datasource.SeasonMatchUpsDataSource
import com.evtara.media.sdk.datasource.SeasonStatsPerPeriodDataSource
import com.evtara.media.sdk.datasource.StartingLineupDataSource
import com.evtara.media.sdk.datasource.StatisticsDataSource
import com.evtara.media.sdk.datasource.StandingsDataSource
import com.evtara.media.sdk.datasource.StandingsWildCardDataSource
import com.evtara.media.sdk.datasource.NextGenStandingsDataSource
import com.evtara.media.sdk.datasource.NextGenStandingsCupGroupDataSource
import com.evtara.media.sdk.datasource.SubstitutionsDataSource
import com.evtara.media.sdk.datasource.TeamDetailsDataSource
import com.evtara.media.sdk.datasource.TeamLeadersDataSource
import com.evtara.media.sdk.datasource.TrackInfoDataSource
import com.evtara.media.sdk.datasource.TradeResponseDataSource
import com.evtara.media.sdk.datasource.TransactionsDataSource
import com.evtara.media.sdk.datasource.VideoItemDataSource
import com.evtara.media.sdk.datasource.VideosDataSource
import com.evtara.media.sdk.datasource.WinProbabilityDataSource
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.helper.formatter.TimeFormatter
import com.evtara.media.sdk.http.ConfigApi
import com.evtara.media.sdk.http.ContentApi
import com.evtara.media.sdk.http.zaldenex.FDV3Api
import com.evtara.media.sdk.http.zaldenex.FDV4Api
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.http.datacrunch.StatsApi
import com.evtara.media.sdk.http.datacrunch.ScoreboardApi
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.repository.ArticleStorageRepository
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.repository.FavouritesRepository
import com.evtara.media.sdk.repository.impl.ArticleStorageRepositoryImpl
import com.evtara.media.sdk.repository.impl.FavouritesRepositoryImpl
import com.evtara.media.sdk.streams.PublisherWatcher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.impl.ConfigurationUseCaseImpl
import com.evtara.media.sdk.usecase.impl.FavouritesUseCaseImpl
import com.evtara.media.sdk.usecase.impl.UserPreferencesUseCaseImpl
import com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleLiveGridUseCase
import com.evtara.media.sdk.graphql.schedule.ScheduleApi
import com.evtara.media.sdk.graphql.schedule.ScheduleClientProvider
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleLiveGridUseCaseImpl
import com.evtara.media.sdk.usecase.analytics.AnalyticsAggregator
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyRemoteConfig
import com.evtara.media.sdk.usecase.analytics.receiver.FirebaseCrashlyticsReceiver
import com.evtara.media.sdk.usecase.analytics.receiver.NewRelicAnalyticsReceiver
import com.evtara.media.sdk.usecase.analytics.receiver.MParticleAnalyticsReceiver
import com.evtara.media.sdk.usecase.analytics.receiver.OptimizelyAnalyticsReceiver
import com.evtara.media.sdk.usecase.analytics.receiver.UserStatisticsAnalyticsReceiver
import com.evtara.media.sdk.usecase.analytics.receiver.WelredorAnalyticsReceiver
import com.evtara.media.sdk.datasource.ViafouraDataSource
import com.evtara.media.sdk.http.ViafouraApi
import com.evtara.media.sdk.http.UserManagementApi
import com.dralanor.trikot.datasources.MemoryCacheDataSource
import com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.evtara.media.um.resource.UmColorResourceProvider
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The brand alone, loaded before the rest (Bootstrapper.initializeKoinCoreModule).
 */
internal fun coreModule(brand: Brand): Module = module {
    single<Brand> { brand }
}

/**
 * The parsers, translations, formatters and APIs the shared code builds once for the whole app.
 */
internal fun createCoreModule(bootstrap: Bootstrap, environmentRepository: EnvironmentRepository): Module = module {
    single<Json> { JsonParserFactory.default }
    single<Json>(named(Component.USER_MANAGEMENT)) { JsonParserFactory.userManagement }
    single<Json>(named(Component.JSON_CONFIG)) {
        JsonParserFactory.config(
            if (bootstrap.platform == Platform.IOS) ConfigOverridePlatform.IOS else ConfigOverridePlatform.ANDROID,
            if (bootstrap.formFactor == FormFactor.TABLET) ConfigOverrideFormFactor.TABLET else ConfigOverrideFormFactor.PHONE,
        )
    }
    single<DynamicI18N> { bootstrap.multiLanguageI18N }
    single<I18N> { bootstrap.multiLanguageI18N.currentI18N }
    single { TimeFormatter(get()) }
    single { NumberFormatter() }
    single { PublisherWatcher() }
    single { ContentApi(get(), get(), environmentRepository) }
    single { FDV3Api(get(), get()) }
    single { FDV4Api(get(), get()) }
    // PapiApi's client (qualified PAPI): the PAPI outbound feeds are served from the ArcXP base url, so it is the ArcXP API client.
    single<HttpClient>(named("PAPI")) { get(named(com.evtara.media.arcxp.data.di.Component.ARCXP_HTTP_CLIENT)) }
    single { GameStatusApi(get(), get(), environmentRepository, get()) }
    single { StatsApi(get(), get(), environmentRepository, get()) }
    single { ScoreboardApi(get(), get(), environmentRepository, get()) }
    single { NextGenStatsApi(get(), environmentRepository, get()) }
    single { ConfigApi(get(), get(named(Component.JSON_CONFIG)), get(), get()) }
    single<TrikotDispatchQueue> { OperationDispatchQueue() }
    single<TimerFactory> { FoundationConfiguration.timerFactory }
    single<FileSystem> { FileSystem.SYSTEM }
    // The HTTP cache the CAPI and ArcXP clients take from the graph: 50 MB, as the native widgets' module sets it.
    single<CacheStorage> { KachetorStorage(maxCacheSize = 50L * 1024 * 1024) }
    single<ConfigurationDataSource> {
        ConfigurationDataSourceImpl(DiskCacheDataSource(get(named(Component.JSON_CONFIG)), Configuration.serializer(), get<MultiPlatformFileManager>()))
    }
}

/**
 * What the host hands in through [Bootstrap], each under its declared type; the two state
 * publishers under their [Component] names.
 */
internal fun createBootstrapModule(bootstrap: Bootstrap, environmentRepository: EnvironmentRepository): Module = module {
    single { bootstrap.brand }
    single { bootstrap.localNotificationRepository }
    single { bootstrap.settings }
    single { bootstrap.flowSettings }
    single(named(Component.PUBLISHER_TELEPHONY_STATE)) { bootstrap.telephonyStatePublisher }
    single(named(Component.PUBLISHER_CONNECTIVITY_STATE)) { bootstrap.connectivityStatePublisher }
    single { bootstrap.environmentId }
    single { environmentRepository }
    single { bootstrap.pushNotificationsDataSource }
    single { bootstrap.assetDataSource }
    single { bootstrap.brazePushNotificationManager }
    single { bootstrap.locationService }
    single { bootstrap.identityProvider }
    single { bootstrap.inAppPurchaseRepository }
    single { bootstrap.deviceInfo }
    single { bootstrap.optimizelyAnalyticsProvider }
    // The host's Optimizely provider also answers the experiment look-ups (OptimizelyRepository).
    single<OptimizelyRemoteConfig> { bootstrap.optimizelyAnalyticsProvider as OptimizelyRemoteConfig }
    single { bootstrap.welredorAnalyticsProvider }
    single { bootstrap.mParticleProvider }
    single { bootstrap.newRelicAnalyticsProvider }
    single { bootstrap.firebaseCrashlyticsProvider }
    single { bootstrap.analyticsDeviceInfo }
    single { bootstrap.permissionService }
    single { bootstrap.userLocationDataSource }
    single { bootstrap.deviceCapabilitiesProvider }
    single { bootstrap.platform }
    single { bootstrap.platformDateFormatterFactory }
    single { bootstrap.formFactor }
    single { bootstrap.analyticsPlatformAttributesProvider }
    single { bootstrap.secureStorage }
    single { bootstrap.multiLanguageI18N }
    single { bootstrap.colorResourceProvider } bind UmColorResourceProvider::class
    single { bootstrap.videoPlayerRepository }
    single { bootstrap.hardwareCodecCapabilitiesDataSource }
}

/**
 * The repositories, mappers and factories that carry no Koin annotation, and a cache of each kind
 * of response (the data sources).
 */
internal fun buildKoinModule(): List<Module> = listOf(
    module {
        single<FavouritesRepository> { FavouritesRepositoryImpl(get(), get()) }
        single<ArticleStorageRepository> { ArticleStorageRepositoryImpl(get()) }
        single { VideoViewDataMapper(get()) }
        single { ErrorContentFactory(get()) }
        factory { PilotButtonFactory() }
        factory { TopAppBarContentFactory(get(), get(), get(), get()) }
        factory { GameStatusUseCases(get(), get(), get(), get(), get(), get(), get()) }
        // A search's pages for its query and category (SearchPagingDataSource.parameters), as SearchUseCaseImpl asks.
        factory { params -> SearchPagingDataSource(get(), get(), get(), get(), get(), params.get(), params.get()) }
        // The player activity report widget's use case and its rows' factory (annotated @Single, missing from the generated metadata).
        single<PlayerActivityReportItemViewModelFactory> { PlayerActivityReportItemViewModelFactoryImpl(get(), get(), get()) }
        single<PlayerActivityReportWidgetUseCase> { PlayerActivityReportWidgetUseCaseImpl(get(), get(), get(), get()) }
        single<ConfigurationUseCase> { ConfigurationUseCaseImpl(get(), get()) }
        single<UserPreferencesUseCase> { UserPreferencesUseCaseImpl(get(), get()) }
        single<FavouritesUseCase> { FavouritesUseCaseImpl(get(), get()) }
        single<VideoPlayerPreferencesUseCase> { VideoPlayerPreferencesUseCaseImpl(get()) }
        single<WatchHubScheduleLiveGridUseCase> { WatchHubScheduleLiveGridUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
        // The watch hub schedule's GraphQL client and API (channels and events of the live schedule page).
        single { ScheduleClientProvider(get(), get()) }
        single { ScheduleApi(get()) }
        single { ViafouraApi(get(), get(), get()) }
        single { UserManagementApi(get(), get(named(Component.USER_MANAGEMENT)), get()) }
        single<ViafouraDataSource> { ViafouraDataSourceImpl(MemoryCacheDataSource()) }
        // The Smart ID library's cache under the app's storage keys, and a resolver for each configuration asked with.
        single { SmartIdCache(get(), StorageKeys.SMART_ID_STORAGE_KEY, StorageKeys.SMART_ID_PREVIOUS_ERROR, StorageKeys.SMART_ID_PUBLIC_IP_KEY) }
        factory { (config: SmartIdConfig) -> SmartIdResolver(config, get()) }
        // The receivers built on the host's analytics providers (Bootstrap), to which every event
        // of AnalyticsUseCase goes; those most likely to throw come last.
        single { UserStatisticsAnalyticsReceiver(get(), get(), get(), get(), get(), get(), get()) }
        single { OptimizelyAnalyticsReceiver(get(), get(), get(), get(), get(), get(), get(), get()) }
        single { NewRelicAnalyticsReceiver(get(), get(), get(), get(), get(), get()) }
        single { FirebaseCrashlyticsReceiver(get(), get(), get(), get(), get(), get(), get(), get()) }
        single {
            AnalyticsAggregator(
                listOf(
                    get<UserStatisticsAnalyticsReceiver>(),
                    get<OptimizelyAnalyticsReceiver>(),
                    get<MParticleAnalyticsReceiver>(),
                    get<WelredorAnalyticsReceiver>(),
                    get<NewRelicAnalyticsReceiver>(),
                    get<FirebaseCrashlyticsReceiver>(),
                )
            )
        }
    },
    module {
    single<AtBatDataSource> { AtBatDataSourceImpl() }
    single<BetSlipDataSource> { BetSlipDataSourceImpl() }
    single<BettingInfoDataSource> { BettingInfoDataSourceImpl() }
    single<PlayerCareerStatsBySeasonDataSource> { PlayerCareerStatsBySeasonDataSourceImpl() }
    single<PlayerGameLogDataSource> { PlayerGameLogDataSourceImpl() }
    single<PlayerStatsDataSource> { PlayerStatsDataSourceImpl() }
    single<BettingPlayerFutureDataSource> { BettingPlayerFutureDataSourceImpl() }
    single<BettingTeamsFuturesDataSource> { BettingTeamsFuturesDataSourceImpl() }
    single<BioInfoDataSource> { BioInfoDataSourceImpl() }
    single<BlackoutDataSource> { BlackoutDataSourceImpl() }
    single<CapiNestedVideoDataSource> { CapiNestedVideoDataSourceImpl() }
    single<CardsDataSource> { CardsDataSourceImpl() }
    single<CompetitorStatsDataSource> { CompetitorStatsDataSourceImpl() }
    single<DivisionStandingsDataSource> { DivisionStandingsDataSourceImpl() }
    single<DraftPickResponseDataSource> { DraftPickResponseDataSourceImpl() }
    single<EventHighlightsDataSource> { EventHighlightsDataSourceImpl() }
    single<EventLocationPlaysDataSource> { EventLocationPlaysDataSourceImpl() }
    single<EventPlayerStatsDataSource> { EventPlayerStatsDataSourceImpl() }
    single<EventScoringChancesDataSource> { EventScoringChancesDataSourceImpl() }
    single<EventTeamStatsDataSource> { EventTeamStatsDataSourceImpl() }
    single<EventTimelineDataSource> { EventTimelineDataSourceImpl() }
    single<FreeAgencyResponseDataSource> { FreeAgencyResponseDataSourceImpl() }
    single<GameLogDataSource> { GameLogDataSourceImpl() }
    single<GameScheduleDataSource> { GameScheduleDataSourceImpl() }
    single<GameStatusDataSource> { GameStatusDataSourceImpl() }
    single<GameStatusListDataSource> { GameStatusListDataSourceImpl() }
    single<GameStatusMultiEventsNextGenEntityDataSource> { GameStatusMultiEventsNextGenEntityDataSourceImpl() }
    single<GameStatusNextGenEntityDataSource> { GameStatusNextGenEntityDataSourceImpl() }
    single<GameStatusNextGenTournamentEntityDataSource> { GameStatusNextGenTournamentEntityDataSourceImpl() }
    single<InjuriesDataSource> { InuriesDataSourceImpl() }
    single<LeaderboardStandingsDataSource> { LeaderboardStandingsDataSourceImpl() }
    single<LeadersDataSource> { LeadersDataSourceImpl() }
    single<LeagueInjuriesDataSource> { LeagueInjuriesDataSourceImpl() }
    single<LeagueLeadersDataSource> { LeagueLeadersDataSourceImpl() }
    single<NextGenLeagueLeadersDataSource> { NextGenLeagueLeadersDataSourceImpl() }
    single<PlayerBiosDataSource> { PlayerBiosDataSourceImpl() }
    single<PlayerBioDataSource> { PlayerBioDataSourceImpl() }
    single<MatchUpGamingDataSource> { MatchUpGamingDataSourceImpl() }
    single<NextGenAtBatDataSource> { NextGenAtBatDataSourceImpl() }
    single<LiveStreamsResponseSource> { LiveStreamsResponseSourceImpl() }
    single<NextGenEventLocationPlaysResponseDataSource> { NextGenEventLocationPlaysResponseDataSourceImpl() }
    single<NextGenBettingInfoDataSource> { NextGenBettingInfoDataSourceImpl() }
    single<NextGenBettingRecordsDataSource> { NextGenBettingRecordsDataSourceImpl() }
    single<NextGenBettingTournamentOddsDataSource> { NextGenBettingTournamentOddsDataSourceImpl() }
    single<NextGenBioInfoDataSource> { NextGenBioInfoDataSourceImpl() }
    single<NextGenComparativeStatsDataSource> { NextGenComparativeStatsDataSourceImpl() }
    single<NextGenDraftPickTrackerDataSource> { NextGenDraftPickTrackerDataSourceImpl() }
    single<NextGenEventPlayerStatsDataSource> { NextGenEventPlayerStatsDataSourceImpl() }
    single<NextGenEventTeamLeadersDataSource> { NextGenEventTeamLeadersDataSourceImpl() }
    single<NextGenEventTimelineDataSource> { NextGenEventTimelineDataSourceImpl() }
    single<NextGenFreeAgencyResponseDataSource> { NextGenFreeAgencyResponseDataSourceImpl() }
    single<NextGenGolfCourseDataSource> { NextGenGolfCourseDataSourceImpl() }
    single<NextGenLeaguePlayerBiosDataSource> { NextGenLeaguePlayerBiosDataSourceImpl() }
    single<NextGenLeagueScheduleDataSource> { NextGenLeagueScheduleDataSourceImpl() }
    single<NextGenMostProfitableTeamsDataSource> { NextGenMostProfitableTeamsDataSourceImpl() }
    single<NextGenPlayerBioInfoDataSource> { NextGenPlayerBioInfoDataSourceImpl() }
    single<NextGenPlayerCareerStatsBySeasonResponseDataSource> { NextGenPlayerCareerStatsBySeasonResponseDataSourceImpl() }
    single<NextGenPlayerGameLogResponseDataSource> { NextGenPlayerGameLogResponseDataSourceImpl() }
    single<NextGenPlayerListResponseDataSource> { NextGenPlayerListResponseDataSourceImpl() }
    single<NextGenPlayerNewsReportResponseDataSource> { NextGenPlayerNewsReportResponseDataSourceImpl() }
    single<NextGenPlayerPropsDataSource> { NextGenPlayerPropsDataSourceImpl() }
    single<NextGenPlayerStatsResponseDataSource> { NextGenPlayerStatsResponseDataSourceImpl() }
    single<NextGenPreviousMatchupsDataSource> { NextGenPreviousMatchupsDataSourceImpl() }
    single<NextGenRacingTournamentDataSource> { NextGenRacingTournamentDataSourceImpl() }
    single<NextGenScheduleDataSource> { NextGenScheduleDataSourceImpl() }
    single<NextGenScheduleLeagueSeasonDataSource> { NextGenScheduleLeagueSeasonDataSourceImpl() }
    single<ScheduleLeagueSeasonDataSource> { ScheduleLeagueSeasonDataSourceImpl() }
    single<NextGenScoreByPeriodDataSource> { NextGenScoreByPeriodDataSourceImpl() }
    single<NextGenScoringSummaryDataSource> { NextGenScoringSummaryDataSourceImpl() }
    single<NextGenSoccerCardsResponseDataSource> { NextGenSoccerCardsResponseDataSourceImpl() }
    single<NextGenStartingLineupDataSource> { NextGenStartingLineupDataSourceImpl() }
    single<NextGenStatisticsCompetitorsResponseDataSource> { NextGenStatisticsCompetitorsResponseDataSourceImpl() }
    single<NextGenStatisticsResponseDataSource> { NextGenStatisticsResponseDataSourceImpl() }
    single<NextGenSubstitutionsResponseDataSource> { NextGenSubstitutionsResponseDataSourceImpl() }
    single<NextGenTeamDetailsDataSource> { NextGenTeamDetailsDataSourceImpl() }
    single<NextGenTeamInjuriesDataSource> { NextGenTeamInjuriesDataSourceImpl() }
    single<NextGenTeamLeadersDataSource> { NextGenTeamLeadersDataSourceImpl() }
    single<NextGenTeamRosterDataSource> { NextGenTeamRosterDataSourceImpl() }
    single<NextGenTournamentStatusDataSource> { NextGenTournamentStatusDataSourceImpl() }
    single<NextGenTradeResponseDataSource> { NextGenTradeResponseDataSourceImpl() }
    single<PlayerActivityReportDataSource> { PlayerActivityReportDataSourceImpl() }
    single<PlayerNewsReportDataSource> { PlayerNewsReportDataSourceImpl() }
    single<PreviousWinnersDataSource> { PreviousWinnersDataSourceImpl() }
    single<RaceLeadersDataSource> { RaceLeadersDataSourceImpl() }
    single<RacingStandingDataSource> { RacingStandingDataSourceImpl() }
    single<RacingTournamentDataSource> { RacingTournamentDataSourceImpl() }
    single<RosterDataSource> { RosterDataSourceImpl() }
    single<ScheduleDataSource> { ScheduleDataSourceImpl() }
    single<ScoreByPeriodDataSource> { ScoreByPeriodDataSourceImpl() }
    single<ScoreboardEntityDataSource> { ScoreboardEntityDataSourceImpl() }
    single<ScoreboardNextGenEntityDataSource> { ScoreboardNextGenEntityDataSourceImpl() }
    single<ScoreboardScheduleDataSource> { ScoreboardScheduleDataSourceImpl() }
    single<ScoreboardScheduleNextGenDataSource> { ScoreboardScheduleNextGenDataSourceImpl() }
    single<ScoringSummaryDataSource> { ScoringSummaryDataSourceImpl() }
    single<SeasonMatchUpsDataSource> { SeasonMatchUpsDataSourceImpl() }
    single<SeasonStatsPerPeriodDataSource> { SeasonStatsPerPeriodDataSourceImpl() }
    single<StartingLineupDataSource> { StartingLineupDataSourceImpl() }
    single<StatisticsDataSource> { StatisticsDataSourceImpl() }
    single<StandingsDataSource> { StandingsDataSourceImpl() }
    single<StandingsWildCardDataSource> { StandingsWildCardDataSourceImpl() }
    single<NextGenStandingsDataSource> { NextGenStandingsDataSourceImpl() }
    single<NextGenStandingsCupGroupDataSource> { NextGenStandingsCupGroupDataSourceImpl() }
    single<SubstitutionsDataSource> { SubstitutionsDataSourceImpl() }
    single<TeamDetailsDataSource> { TeamDetailsDataSourceImpl() }
    single<TeamLeadersDataSource> { TeamLeadersDataSourceImpl() }
    single<TrackInfoDataSource> { TrackInfoDataSourceImpl() }
    single<TradeResponseDataSource> { TradeResponseDataSourceImpl() }
    single<TransactionsDataSource> { TransactionsDataSourceImpl() }
    single<VideoItemDataSource> { VideoItemDataSourceImpl() }
    single<VideosDataSource> { VideosDataSourceImpl() }
    single<WinProbabilityDataSource> { WinProbabilityDataSourceImpl() }
    },
)
