package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Generated Koin metadata: each annotated property describes one definition of the sports module.
@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.DefaultTabUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.widgets.DefaultTabUseCase",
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
    binds = "com.evtara.media.sdk.usecase.widgets.DivisionStandingsStatsTableWidgetUseCase",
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
    binds = "com.evtara.media.sdk.usecase.widgets.fieldperformance.FieldPerformanceWidgetUseCase",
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
    binds = "com.evtara.media.sdk.usecase.widgets.golfscorecard.GolfScorecardWidgetUseCase",
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsGolfscorecardGolfScorecardWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.LastGamesWidgetUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.widgets.LastGamesWidgetUseCase",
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
    binds = "com.evtara.media.sdk.usecase.widgets.LeaderboardStandingsStatsTableWidgetUseCase",
    dependencies = [
        "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsLeaderboardStandingsStatsTableWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.widgets.mostprofitableteams.MostProfitableTeamsWidgetUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.widgets.mostprofitableteams.MostProfitableTeamsWidgetUseCase",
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
    binds = "com.evtara.media.sdk.usecase.widgets.PlayerCareerStatsTableWidgetUseCase",
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsPlayerCareerStatsTableWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.PlayerDetailsUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.widgets.PlayerDetailsUseCase",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * No dependencies are listed, so this implementation needs no injected constructor arguments from
 * the module.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsPlayerDetailsUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.PlayerGameLogStatsTableWidgetUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.widgets.PlayerGameLogStatsTableWidgetUseCase",
    dependencies = [
        "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsPlayerGameLogStatsTableWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.PlayerNewsReportWidgetUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.widgets.PlayerNewsReportWidgetUseCase",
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
    binds = "com.evtara.media.sdk.usecase.widgets.playerprops.PlayerPropsWidgetUseCase",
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
    binds = "com.evtara.media.sdk.usecase.widgets.PreviousWinnersStatsTableWidgetUseCase",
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
    binds = "com.evtara.media.sdk.usecase.widgets.previousmatchups.PreviousMatchupsWidgetUseCase",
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
    binds = "com.evtara.media.sdk.usecase.widgets.RaceLeadersWidgetUseCase",
    dependencies = [
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsRaceLeadersWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.RacingResultsStatsTableWidgetUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.widgets.RacingResultsStatsTableWidgetUseCase",
    dependencies = [
        "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsRacingResultsStatsTableWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.RacingStandingsWidgetUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.widgets.RacingStandingsWidgetUseCase",
    dependencies = [
        "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsRacingStandingsWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.ScheduleLeagueSeasonEventUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.widgets.ScheduleLeagueSeasonEventUseCase",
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
    binds = "com.evtara.media.sdk.usecase.widgets.ScheduleWidgetUseCase",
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
    binds = "com.evtara.media.sdk.usecase.widgets.ScoreByPeriodWidgetUseCase",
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
    binds = "com.evtara.media.sdk.usecase.widgets.ScoringSummaryColumnsUseCase",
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
    binds = "com.evtara.media.sdk.usecase.widgets.ScoringSummaryWidgetUseCase",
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
    binds = "com.evtara.media.sdk.usecase.widgets.SeasonMatchUpsUseCase",
    dependencies = [
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsSeasonMatchUpsUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.SeasonStatsPerPeriodWidgetUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.widgets.SeasonStatsPerPeriodWidgetUseCase",
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsSeasonStatsPerPeriodWidgetUseCase: Unit get() = Unit

public val _KSP_ComZenvaZoSdkUsecaseWidgetsShotsChartWidgetUseCase: Unit get() = Unit
