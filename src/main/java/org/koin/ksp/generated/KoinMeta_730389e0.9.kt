package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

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
