package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Repository entries of the generated Koin metadata: each definition binds an
// interface to its implementation and lists the dependencies the implementation needs.
@MetaDefinition(value="com.evtara.media.sdk.repository.nextgenstats.NextGenPlayerRepositoryImpl", binds="com.evtara.media.sdk.repository.nextgenstats.NextGenPlayerRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "nextGenPlayerBioInfoDataSource:com.evtara.media.sdk.datasource.NextGenPlayerBioInfoDataSource"])
val _KSP_ComZenvaZoSdkRepositoryNextgenstatsNextGenPlayerRepository get() = Unit

/**
 * The nextGenStatisticsResponseDataSource parameter is typed NextGenPlayerListResponseDataSource;
 * the type, not the parameter name, decides what is injected.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.nextgenstats.NextGenStandingsRepositoryImpl", binds="com.evtara.media.sdk.repository.nextgenstats.NextGenStandingsRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "nextGenStatisticsResponseDataSource:com.evtara.media.sdk.datasource.NextGenPlayerListResponseDataSource", "nextGenStandingsDataSource:com.evtara.media.sdk.datasource.NextGenStandingsDataSource", "nextGenStandingsCupGroupDataSource:com.evtara.media.sdk.datasource.NextGenStandingsCupGroupDataSource"])
val _KSP_ComZenvaZoSdkRepositoryNextgenstatsNextGenStandingsRepository get() = Unit

/**
 * Every entry in this file uses the same moduleTagId, so all of these repositories belong to one
 * module. Moving one to another module means changing its tag here.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.nextgenstats.NextGenTeamRepositoryImpl", binds="com.evtara.media.sdk.repository.nextgenstats.NextGenTeamRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "nextGenTeamDetailsDataSource:com.evtara.media.sdk.datasource.NextGenTeamDetailsDataSource", "nextGenTeamInjuriesDataSource:com.evtara.media.sdk.datasource.NextGenTeamInjuriesDataSource"])
val _KSP_ComZenvaZoSdkRepositoryNextgenstatsNextGenTeamRepository get() = Unit

/**
 * Dependencies are listed as "parameterName:fully.qualified.Type". Koin resolves them by the type
 * after the colon, so nextGenStandingDataSource here and nextGenStandingsDataSource in the
 * standings entry resolve to the same NextGenStandingsDataSource. This entry also needs
 * NextGenGameStatusRepository, another repository, so that definition must exist in the graph.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.nextgenstats.NextGenWidgetsRepositoryImpl", binds="com.evtara.media.sdk.repository.nextgenstats.NextGenWidgetsRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["eventLocationPlaysModelFactory:com.evtara.media.sdk.viewmodel.widgets.shotschart.EventLocationPlaysModelFactory", "nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "nextGenGameStatusRepository:com.evtara.media.sdk.repository.nextgenstats.NextGenGameStatusRepository", "nextGenBettingInfoDataSource:com.evtara.media.sdk.datasource.NextGenBettingInfoDataSource", "nextGenBettingRecordsDataSource:com.evtara.media.sdk.datasource.NextGenBettingRecordsDataSource", "nextGenScoreByPeriodDataSource:com.evtara.media.sdk.datasource.NextGenScoreByPeriodDataSource", "nextGenScoringSummaryDataSource:com.evtara.media.sdk.datasource.NextGenScoringSummaryDataSource", "nextGenComparativeStatsDataSource:com.evtara.media.sdk.datasource.NextGenComparativeStatsDataSource", "nextGenEventTeamLeadersDataSource:com.evtara.media.sdk.datasource.NextGenEventTeamLeadersDataSource", "nextGenTeamLeadersDataSource:com.evtara.media.sdk.datasource.NextGenTeamLeadersDataSource", "nextGenPlayerPropsDataSource:com.evtara.media.sdk.datasource.NextGenPlayerPropsDataSource", "nextGenScheduleDataSource:com.evtara.media.sdk.datasource.NextGenScheduleDataSource", "nextGenPreviousMatchupsDataSource:com.evtara.media.sdk.datasource.NextGenPreviousMatchupsDataSource", "leaderboardStandingsDataSource:com.evtara.media.sdk.datasource.LeaderboardStandingsDataSource", "nextGenMostProfitableTeamsDataSource:com.evtara.media.sdk.datasource.NextGenMostProfitableTeamsDataSource", "nextGenBettingTournamentOddsDataSource:com.evtara.media.sdk.datasource.NextGenBettingTournamentOddsDataSource", "nextGenGolfCourseDataSource:com.evtara.media.sdk.datasource.NextGenGolfCourseDataSource", "nextGenStandingDataSource:com.evtara.media.sdk.datasource.NextGenStandingsDataSource", "nextGenBioInfoDataSource:com.evtara.media.sdk.datasource.NextGenBioInfoDataSource", "nextGenPlayerCareerStatsBySeasonResponseDataSource:com.evtara.media.sdk.datasource.NextGenPlayerCareerStatsBySeasonResponseDataSource", "nextGenPlayerGameLogResponseDataSource:com.evtara.media.sdk.datasource.NextGenPlayerGameLogResponseDataSource", "nextGenPlayerNewsReportResponseDataSource:com.evtara.media.sdk.datasource.NextGenPlayerNewsReportResponseDataSource", "nextGenPlayerStatsResponseDataSource:com.evtara.media.sdk.datasource.NextGenPlayerStatsResponseDataSource", "nextGenSubstitutionsResponseDataSource:com.evtara.media.sdk.datasource.NextGenSubstitutionsResponseDataSource", "nextGenSoccerCardsResponseDataSource:com.evtara.media.sdk.datasource.NextGenSoccerCardsResponseDataSource", "nextGenLeagueScheduleDataSource:com.evtara.media.sdk.datasource.NextGenLeagueScheduleDataSource", "nextGenEventLocationPlaysResponseDataSource:com.evtara.media.sdk.datasource.NextGenEventLocationPlaysResponseDataSource", "nextGenAtBatDataSource:com.evtara.media.sdk.datasource.NextGenAtBatDataSource", "nextGenStartingLineupDataSource:com.evtara.media.sdk.datasource.NextGenStartingLineupDataSource"])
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
@MetaDefinition(value="com.evtara.media.sdk.repository.nextgenstats.ScoreboardNextGenRepositoryImpl", binds="com.evtara.media.sdk.repository.nextgenstats.ScoreboardNextGenRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "scoreboardNextGenEntityDataSource:com.evtara.media.sdk.datasource.ScoreboardNextGenEntityDataSource", "scoreboardScheduleNextGenDataSource:com.evtara.media.sdk.datasource.ScoreboardScheduleNextGenDataSource"])
val _KSP_ComZenvaZoSdkRepositoryNextgenstatsScoreboardNextGenRepository get() = Unit

/**
 * Depends on UserPreferencesRepository, which has its own entry in this file; removing that entry
 * leaves this one unresolvable.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.impl.OptimizelyRepositoryImpl", binds="com.evtara.media.sdk.repository.OptimizelyRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["optimizelyAnalyticsReceiver:com.evtara.media.sdk.usecase.analytics.receiver.OptimizelyAnalyticsReceiver", "optimizelyRemoteConfig:com.evtara.media.sdk.usecase.analytics.provider.OptimizelyRemoteConfig", "userPreferencesRepository:com.evtara.media.sdk.repository.UserPreferencesRepository"])
val _KSP_ComZenvaZoSdkRepositoryOptimizelyRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.PlayerRepositoryImpl", binds="com.evtara.media.sdk.repository.PlayerRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi", "playerBioDataSourceType:com.evtara.media.sdk.datasource.PlayerBioDataSource"])
val _KSP_ComZenvaZoSdkRepositoryPlayerRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.PushNotificationsRepositoryImpl", binds="com.evtara.media.sdk.repository.PushNotificationsRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["pushNotificationsDataSource:com.evtara.media.sdk.datasource.PushNotificationsDataSource"])
val _KSP_ComZenvaZoSdkRepositoryPushNotificationsRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.RosterRepositoryImpl", binds="com.evtara.media.sdk.repository.RosterRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi", "rosterDataSource:com.evtara.media.sdk.datasource.RosterDataSource"])
val _KSP_ComZenvaZoSdkRepositoryRosterRepository get() = Unit

/**
 * This entry and the schedule events entry both take ScheduleApi as their only dependency, so one
 * ScheduleApi definition serves both.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.impl.ScheduleChannelsRepositoryImpl", binds="com.evtara.media.sdk.repository.ScheduleChannelsRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["scheduleApi:com.evtara.media.sdk.graphql.schedule.ScheduleApi"])
val _KSP_ComZenvaZoSdkRepositoryScheduleChannelsRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.ScheduleEventsRepositoryImpl", binds="com.evtara.media.sdk.repository.ScheduleEventsRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["scheduleApi:com.evtara.media.sdk.graphql.schedule.ScheduleApi"])
val _KSP_ComZenvaZoSdkRepositoryScheduleEventsRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.ScoreboardRepositoryImpl", binds="com.evtara.media.sdk.repository.ScoreboardRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["scoreboardApi:com.evtara.media.sdk.http.datacrunch.ScoreboardApi", "scoreboardEntityDataSourceType:com.evtara.media.sdk.datasource.ScoreboardEntityDataSource", "scoreboardScheduleDataSourceType:com.evtara.media.sdk.datasource.ScoreboardScheduleDataSource"])
val _KSP_ComZenvaZoSdkRepositoryScoreboardRepository get() = Unit

/**
 * Takes the coroutines FlowSettings, while the user preferences entry takes ObservableSettings;
 * these are different types, and each needs its own definition.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.impl.SearchHistoryRepositoryImpl", binds="com.evtara.media.sdk.repository.SearchHistoryRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["settings:com.russhwolf.settings.coroutines.FlowSettings", "json:kotlinx.serialization.json.Json"])
val _KSP_ComZenvaZoSdkRepositorySearchHistoryRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.StandingsRepositoryImpl", binds="com.evtara.media.sdk.repository.StandingsRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["statsApi:com.evtara.media.sdk.http.datacrunch.StatsApi", "standingsDataSourceType:com.evtara.media.sdk.datasource.StandingsDataSource", "standingsWildCardDataSourceType:com.evtara.media.sdk.datasource.StandingsWildCardDataSource"])
val _KSP_ComZenvaZoSdkRepositoryStandingsRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.StatsRepositoryImpl", binds="com.evtara.media.sdk.repository.StatsRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["statsApi:com.evtara.media.sdk.http.datacrunch.StatsApi", "statisticsDataSourceType:com.evtara.media.sdk.datasource.StatisticsDataSource"])
val _KSP_ComZenvaZoSdkRepositoryStatsRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.TapadRepositoryImpl", binds="com.evtara.media.sdk.repository.TapadRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["httpRequestFactory:com.evtara.media.sdk.factories.SportsHttpRequestFactory"])
val _KSP_ComZenvaZoSdkRepositoryTapadRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.TeamAndLeagueRepositoryImpl", binds="com.evtara.media.sdk.repository.TeamAndLeagueRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"])
val _KSP_ComZenvaZoSdkRepositoryTeamAndLeagueRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.TeamRepositoryImpl", binds="com.evtara.media.sdk.repository.TeamRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi", "teamDetailsResponseSourceType:com.evtara.media.sdk.datasource.TeamDetailsDataSource", "injuriesResponseSourceType:com.evtara.media.sdk.datasource.InjuriesDataSource", "transactionsResponseSourceType:com.evtara.media.sdk.datasource.TransactionsDataSource"])
val _KSP_ComZenvaZoSdkRepositoryTeamRepository get() = Unit

/**
 * Needs both GameStatusApi and NextGenStatsApi, so both must be defined for this repository to be
 * created.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.impl.TradeTrackerRepositoryImpl", binds="com.evtara.media.sdk.repository.TradeTrackerRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi", "nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "tradeResponseDataSource:com.evtara.media.sdk.datasource.TradeResponseDataSource", "nextGenTradeResponseDataSource:com.evtara.media.sdk.datasource.NextGenTradeResponseDataSource"])
val _KSP_ComZenvaZoSdkRepositoryTradeTrackerRepository get() = Unit

/**
 * The json dependency is typed Json_Q_USER_MANAGEMENT, which does not match the plain Json key
 * used by the search history and user preferences entries, so it names a different entry than
 * theirs.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.impl.UMAccountRepositoryImpl", binds="com.evtara.media.sdk.repository.UMAccountRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["userManagementApi:com.evtara.media.sdk.http.UserManagementApi", "json:kotlinx.serialization.json.Json_Q_USER_MANAGEMENT", "jwtParser:com.evtara.media.um.jwt.JWTParser"])
val _KSP_ComZenvaZoSdkRepositoryUMAccountRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.UserPreferencesRepositoryImpl", binds="com.evtara.media.sdk.repository.UserPreferencesRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["settings:com.russhwolf.settings.ObservableSettings", "json:kotlinx.serialization.json.Json", "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider"])
val _KSP_ComZenvaZoSdkRepositoryUserPreferencesRepository get() = Unit

/**
 * This UserManagementApi is in the um.http package, a different type from the sdk.http
 * UserManagementApi used by the account repository, so each needs its own definition.
 */
@MetaDefinition(value="com.evtara.media.sdk.repository.impl.VerifyIAPReceiptRepositoryImpl", binds="com.evtara.media.sdk.repository.VerifyIAPReceiptRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["userManagementApi:com.evtara.media.um.http.UserManagementApi"])
val _KSP_ComZenvaZoSdkRepositoryVerifyIAPReceiptRepository get() = Unit

@MetaDefinition(value="com.evtara.media.sdk.repository.impl.ViafouraRepositoryImpl", binds="com.evtara.media.sdk.repository.ViafouraRepository", moduleTagId="kolzkg:ComZenvaZoSdkSportsKoinModule", dependencies=["viafouraApi:com.evtara.media.sdk.http.ViafouraApi", "bootstrapDatasource:com.evtara.media.sdk.datasource.ViafouraDataSource", "secureStorage:com.evtara.media.um.services.SecureStorage"])
val _KSP_ComZenvaZoSdkRepositoryViafouraRepository get() = Unit

val _KSP_ComZenvaZoSdkRepositoryVideoPlaybackRepository get() = Unit
