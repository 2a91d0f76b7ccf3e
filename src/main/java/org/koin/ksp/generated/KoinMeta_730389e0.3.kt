package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Marker properties whose annotations carry the definition metadata of the sports Koin module.

@MetaDefinition(binds = "com.evtara.media.sdk.repository.FreeAgencyTrackerRepository", dependencies = ["gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi", "nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "freeAgencyResponseDataSource:com.evtara.media.sdk.datasource.FreeAgencyResponseDataSource", "nextGenFreeAgencyResponseDataSource:com.evtara.media.sdk.datasource.NextGenFreeAgencyResponseDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.FreeAgencyTrackerRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryFreeAgencyTrackerRepository: Unit get() = Unit

/**
 * Each marker's name is "_KSP_" plus the bound type's qualified name with every segment
 * capitalised and the dots dropped. For example,
 * com.evtara.media.sdk.repository.GameStatusRepository becomes
 * _KSP_ComZenvaZoSdkRepositoryGameStatusRepository. Markers are listed in case-insensitive order
 * of that bound name.
 */
@MetaDefinition(binds = "com.evtara.media.sdk.repository.GameStatusRepository", dependencies = ["gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi", "gameStatusDataSource:com.evtara.media.sdk.datasource.GameStatusDataSource", "gameStatusesDataSource:com.evtara.media.sdk.datasource.GameStatusListDataSource", "eventHighlightsDataSource:com.evtara.media.sdk.datasource.EventHighlightsDataSource", "eventPlayerStatsDataSource:com.evtara.media.sdk.datasource.EventPlayerStatsDataSource", "eventTeamStatsDataSource:com.evtara.media.sdk.datasource.EventTeamStatsDataSource", "scheduleLeagueSeasonDataSource:com.evtara.media.sdk.datasource.ScheduleLeagueSeasonDataSource", "eventTimelineDataSource:com.evtara.media.sdk.datasource.EventTimelineDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.GameStatusRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryGameStatusRepository: Unit get() = Unit

/**
 * No marker here binds com.evtara.media.um.http.UserManagementApi, so this definition needs that
 * type bound elsewhere in the graph.
 */
@MetaDefinition(binds = "com.evtara.media.sdk.repository.IapPlanRepository", dependencies = ["userManagementApi:com.evtara.media.um.http.UserManagementApi"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.IapPlanRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryIapPlanRepository: Unit get() = Unit

/**
 * The bound interface sits in the impl package, so "Impl" appears in the marker name. Parameter
 * names need not match their types. Here posterCarouselWidgetDataSource is a VideosDataSource and
 * videoThumbnailCarouselWidgetDataSource is a ScheduleDataSource. The type after the colon is what
 * must be provided, so renaming the parameter leaves resolution unchanged.
 */
@MetaDefinition(binds = "com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository", dependencies = ["contentApi:com.evtara.media.sdk.http.ContentApi", "papiApi:com.evtara.media.sdk.http.PapiApi", "posterCarouselWidgetDataSource:com.evtara.media.sdk.datasource.VideosDataSource", "videoThumbnailCarouselWidgetDataSource:com.evtara.media.sdk.datasource.ScheduleDataSource", "capiNestedVideoDataSource:com.evtara.media.sdk.datasource.CapiNestedVideoDataSource", "papiCollectionDataSource:com.evtara.media.sdk.datasource.PapiCollectionDataSource", "papiNestedCollectionDataSource:com.evtara.media.sdk.datasource.PapiNestedCollectionDataSource", "videoItemDataSource:com.evtara.media.sdk.datasource.VideoItemDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryImplWatchHubWidgetsRepository: Unit get() = Unit

/**
 * There is no dependencies list, so this implementation is recorded as taking no injected
 * parameters.
 */
@MetaDefinition(binds = "com.evtara.media.sdk.repository.LeagueEventDetailsVisibilityRepository", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.LeagueEventDetailsVisibilityRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryLeagueEventDetailsVisibilityRepository: Unit get() = Unit

/**
 * The "Type" suffix on these parameter names is part of the name only. What is resolved is the
 * data-source type after the colon.
 */
@MetaDefinition(binds = "com.evtara.media.sdk.repository.LeagueRepository", dependencies = ["gameStatusApi:com.evtara.media.sdk.http.datacrunch.GameStatusApi", "playerBiosDataSourceType:com.evtara.media.sdk.datasource.PlayerBiosDataSource", "leagueInjuriesDataSourceType:com.evtara.media.sdk.datasource.LeagueInjuriesDataSource", "leagueLeadersDataSourceType:com.evtara.media.sdk.datasource.LeagueLeadersDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.LeagueRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryLeagueRepository: Unit get() = Unit

/**
 * VideosDataSource and ScheduleDataSource are also consumed by WatchHubWidgetsRepositoryImpl. A
 * change to either type's binding affects both repositories.
 */
@MetaDefinition(binds = "com.evtara.media.sdk.repository.LiveScheduleRepository", dependencies = ["contentApi:com.evtara.media.sdk.http.ContentApi", "videosDataSource:com.evtara.media.sdk.datasource.VideosDataSource", "scheduleDataSource:com.evtara.media.sdk.datasource.ScheduleDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.LiveScheduleRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryLiveScheduleRepository: Unit get() = Unit

/**
 * The getter returns Unit and is never used as a value. The property exists only to carry the
 * annotation.
 */
@MetaDefinition(binds = "com.evtara.media.sdk.repository.LiveStreamsRepository", dependencies = ["statsApi:com.evtara.media.sdk.http.datacrunch.StatsApi", "liveStreamsResponseSource:com.evtara.media.sdk.datasource.LiveStreamsResponseSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.LiveStreamsRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryLiveStreamsRepository: Unit get() = Unit

/**
 * This needs WidgetsRepositoryMapper, whose own marker pulls in WidgetsRepository,
 * NextGenWidgetsRepository, ConfigurationUseCase and Brand. Removing any of those breaks this
 * definition as well.
 */
@MetaDefinition(binds = "com.evtara.media.sdk.repository.localnotifications.TeamScheduleRepository", dependencies = ["widgetsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapper"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.localnotifications.TeamScheduleRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryLocalnotificationsTeamScheduleRepository: Unit get() = Unit

/**
 * League, player, roster, scoreboard, standings, stats, team and widgets mappers each take a
 * classic repository and its next-gen counterpart, so both must stay bound. The classic
 * LeagueRepository and NextGenLeagueRepository are bound in this module tag.
 */
@MetaDefinition(binds = "com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapper", dependencies = ["leagueRepository:com.evtara.media.sdk.repository.LeagueRepository", "leagueNextGenRepository:com.evtara.media.sdk.repository.nextgenstats.NextGenLeagueRepository"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsLeagueRepositoryMapper: Unit get() = Unit

@MetaDefinition(binds = "com.evtara.media.sdk.repository.mapper.sports.PlayerRepositoryMapper", dependencies = ["playerRepository:com.evtara.media.sdk.repository.PlayerRepository", "nextGenPlayerRepository:com.evtara.media.sdk.repository.nextgenstats.NextGenPlayerRepository"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.PlayerRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsPlayerRepositoryMapper: Unit get() = Unit

/**
 * NextGenRosterRepository is bound in the repository package, not in nextgenstats. The package
 * here has to match its marker's binds string.
 */
@MetaDefinition(binds = "com.evtara.media.sdk.repository.mapper.sports.RosterRepositoryMapper", dependencies = ["rosterRepository:com.evtara.media.sdk.repository.RosterRepository", "nextGenRosterRepository:com.evtara.media.sdk.repository.NextGenRosterRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.RosterRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsRosterRepositoryMapper: Unit get() = Unit

@MetaDefinition(binds = "com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapper", dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "scoreboardRepository:com.evtara.media.sdk.repository.ScoreboardRepository", "scoreboardNextGenRepository:com.evtara.media.sdk.repository.nextgenstats.ScoreboardNextGenRepository"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsScoreboardRepositoryMapper: Unit get() = Unit

/**
 * This depends on GameStatusRepository and NextGenGameStatusRepository, which are both bound in
 * this same module tag. Changing either binding string breaks this mapper's dependency.
 */
@MetaDefinition(binds = "com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper", dependencies = ["gameStatusRepository:com.evtara.media.sdk.repository.GameStatusRepository", "nextGenGameStatusRepository:com.evtara.media.sdk.repository.nextgenstats.NextGenGameStatusRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsSportEventsRepositoryMapper: Unit get() = Unit

@MetaDefinition(binds = "com.evtara.media.sdk.repository.mapper.sports.StandingsRepositoryMapper", dependencies = ["standingsRepository:com.evtara.media.sdk.repository.StandingsRepository", "nextGenStandingsRepository:com.evtara.media.sdk.repository.nextgenstats.NextGenStandingsRepository", "brand:com.evtara.media.sdk.brand.Brand"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.StandingsRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsStandingsRepositoryMapper: Unit get() = Unit

/**
 * The bound type is spelled NexGenStatsRepository, and the binds string in the
 * NexGenStatsRepository marker uses the same spelling. Both strings must name the class exactly as
 * declared.
 */
@MetaDefinition(binds = "com.evtara.media.sdk.repository.mapper.sports.StatsRepositoryMapper", dependencies = ["statsRepository:com.evtara.media.sdk.repository.StatsRepository", "nextGenStatsRepository:com.evtara.media.sdk.repository.nextgenstats.NexGenStatsRepository", "brand:com.evtara.media.sdk.brand.Brand"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.StatsRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsStatsRepositoryMapper: Unit get() = Unit

@MetaDefinition(binds = "com.evtara.media.sdk.repository.mapper.sports.TeamRepositoryMapper", dependencies = ["teamRepository:com.evtara.media.sdk.repository.TeamRepository", "nextGenTeamRepository:com.evtara.media.sdk.repository.nextgenstats.NextGenTeamRepository"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.TeamRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsTeamRepositoryMapper: Unit get() = Unit

@MetaDefinition(binds = "com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapper", dependencies = ["widgetsRepository:com.evtara.media.sdk.repository.WidgetsRepository", "nextGenWidgetsRepository:com.evtara.media.sdk.repository.nextgenstats.NextGenWidgetsRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "brand:com.evtara.media.sdk.brand.Brand"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapperImpl")
public val _KSP_ComZenvaZoSdkRepositoryMapperSportsWidgetsRepositoryMapper: Unit get() = Unit

@MetaDefinition(binds = "com.evtara.media.sdk.repository.NestedCollectionRepository", dependencies = ["contentApi:com.evtara.media.sdk.http.ContentApi"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.NestedCollectionRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryNestedCollectionRepository: Unit get() = Unit

/**
 * Each dependency entry reads "parameterName:fully.qualified.Type", split at the single colon.
 * Type names here contain dots but no colon.
 */
@MetaDefinition(binds = "com.evtara.media.sdk.repository.NextGenRosterRepository", dependencies = ["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "nextGenTeamRosterDataSource:com.evtara.media.sdk.datasource.NextGenTeamRosterDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.impl.NextGenRosterRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryNextGenRosterRepository: Unit get() = Unit

@MetaDefinition(binds = "com.evtara.media.sdk.repository.nextgenstats.NexGenStatsRepository", dependencies = ["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "nextGenStatisticsResponseDataSource:com.evtara.media.sdk.datasource.NextGenStatisticsResponseDataSource", "nextGenStatisticsCompetitorsResponseDataSource:com.evtara.media.sdk.datasource.NextGenStatisticsCompetitorsResponseDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.nextgenstats.NexGenStatsRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryNextgenstatsNexGenStatsRepository: Unit get() = Unit

/**
 * The parameter names eventPlayerStatsDataSource, scheduleLeagueSeasonDataSource and
 * eventTimelineDataSource also appear on GameStatusRepository, but here they carry NextGen types.
 * Names are scoped to one constructor, so they do not clash.
 */
@MetaDefinition(binds = "com.evtara.media.sdk.repository.nextgenstats.NextGenGameStatusRepository", dependencies = ["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "gameStatusNextGenEntityDataSource:com.evtara.media.sdk.datasource.GameStatusNextGenEntityDataSource", "gameStatusMultiEventsNextGenEntityDataSource:com.evtara.media.sdk.datasource.GameStatusMultiEventsNextGenEntityDataSource", "gameStatusNextGenTournamentEntityDataSource:com.evtara.media.sdk.datasource.GameStatusNextGenTournamentEntityDataSource", "racingTournamentEntityDataSource:com.evtara.media.sdk.datasource.NextGenRacingTournamentDataSource", "eventPlayerStatsDataSource:com.evtara.media.sdk.datasource.NextGenEventPlayerStatsDataSource", "scheduleLeagueSeasonDataSource:com.evtara.media.sdk.datasource.NextGenScheduleLeagueSeasonDataSource", "tournamentStatusDataSource:com.evtara.media.sdk.datasource.NextGenTournamentStatusDataSource", "eventTimelineDataSource:com.evtara.media.sdk.datasource.NextGenEventTimelineDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.nextgenstats.NextGenGameStatusRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryNextgenstatsNextGenGameStatusRepository: Unit get() = Unit

@MetaDefinition(binds = "com.evtara.media.sdk.repository.nextgenstats.NextGenLeagueRepository", dependencies = ["nextGenStatsApi:com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi", "nextGenLeaguePlayerBiosDataSource:com.evtara.media.sdk.datasource.NextGenLeaguePlayerBiosDataSource", "nextGenLeagueLeadersDataSource:com.evtara.media.sdk.datasource.NextGenLeagueLeadersDataSource"], moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", value = "com.evtara.media.sdk.repository.nextgenstats.NextGenLeagueRepositoryImpl")
public val _KSP_ComZenvaZoSdkRepositoryNextgenstatsNextGenLeagueRepository: Unit get() = Unit

public val _KSP_ComZenvaZoSdkRepositoryNextgenstatsNextGenPlayerRepository: Unit get() = Unit
