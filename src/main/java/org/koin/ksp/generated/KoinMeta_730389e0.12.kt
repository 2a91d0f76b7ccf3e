package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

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

@MetaDefinition(value = "com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsViewModelFactoryImpl", moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule", binds = ["com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsViewModelFactory"], dependencies = ["viewModelFactory:com.evtara.media.sdk.factories.VMDViewModelFactory", "i18N:com.dralanor.trikot.kword.I18N"])
val KSP_ComZenvaZoSdkViewmodelWidgetsSeasonmatchupsSeasonMatchUpsViewModelFactory: Unit
    get() = Unit
