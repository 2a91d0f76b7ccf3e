package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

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
