package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.ShotsChartWidgetUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.usecase.widgets.ShotsChartWidgetUseCase"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ]
)
/**
 * The getter always returns `Unit` and has no side effects. Reading the property does nothing;
 * only its annotation matters.
 */
val _KSP_ComZenvaZoSdkUsecaseWidgetsShotsChartWidgetUseCase: Unit
    get() = Unit

/**
 * Each dependency string has the form "parameterName:fully.qualified.Type". The text before the
 * colon is a name, and the text after it is the type Koin must be able to supply. This entry has
 * one such dependency, so every other type it uses must come from elsewhere.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.StandingsStatsTableWidgetUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.usecase.widgets.StandingsStatsTableWidgetUseCase"],
    dependencies = [
        "statsTableFactory:com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory"
    ]
)
val _KSP_ComZenvaZoSdkUsecaseWidgetsStandingsStatsTableWidgetUseCase: Unit
    get() = Unit

/**
 * The name "genericGameStatusUseCase" differs from the "genericTeamGameStatusUseCase" used in
 * other entries, yet the type after the colon is the same. The name and the type are recorded
 * separately, so a name never has to follow its type's name.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.StartingLineupWidgetUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.usecase.widgets.StartingLineupWidgetUseCase"],
    dependencies = [
        "genericGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "playerDetailsUseCase:com.evtara.media.sdk.usecase.widgets.PlayerDetailsUseCase"
    ]
)
val _KSP_ComZenvaZoSdkUsecaseWidgetsStartingLineupWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.TeamLeadersWidgetUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.usecase.widgets.TeamLeadersWidgetUseCase"],
    dependencies = [
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ]
)
val _KSP_ComZenvaZoSdkUsecaseWidgetsTeamLeadersWidgetUseCase: Unit
    get() = Unit

/**
 * This `value` and its bound interface sit in the widgets.tournamentodds package, not under
 * usecase.impl like their neighbours. The string must follow wherever the class actually lives.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.widgets.tournamentodds.TournamentOddsWidgetUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.usecase.widgets.tournamentodds.TournamentOddsWidgetUseCase"],
    dependencies = [
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    ]
)
val _KSP_ComZenvaZoSdkUsecaseWidgetsTournamentoddsTournamentOddsWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.TrackInfoWidgetUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.usecase.widgets.TrackInfoWidgetUseCase"],
    dependencies = [
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    ]
)
val _KSP_ComZenvaZoSdkUsecaseWidgetsTrackInfoWidgetUseCase: Unit
    get() = Unit

/**
 * This entry needs eight dependencies, and every type listed must resolve within the same
 * `moduleTagId` or modules it can reach. Adding a constructor parameter means adding a matching
 * "name:Type" line here.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.WidgetsUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.usecase.WidgetsUseCase"],
    dependencies = [
        "publisherWatcher:com.evtara.media.sdk.streams.PublisherWatcher",
        "widgetsViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelFactory",
        "widgetsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapper",
        "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "visitWidgetSponsorUseCase:com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase",
        "standingsUseCase:com.evtara.media.sdk.usecase.StandingsUseCase",
        "statisticsTableConfigurationUseCase:com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase"
    ]
)
val _KSP_ComZenvaZoSdkUsecaseWidgetsUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.ad.AdViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.ad.AdViewModelFactory"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelAdAdViewModelFactory: Unit
    get() = Unit

/**
 * `binds` lists two types, so this definition can be resolved as either of them. Removing one
 * changes which lookups succeed.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.arcxplinear.PersonalizedFeedViewModelImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.arcxplinear.PersonalizedFeedViewModel", "org.koin.core.component.KoinComponent"],
    dependencies = [
        "favouritesUseCase:com.evtara.media.sdk.usecase.FavouritesUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelArcxplinearPersonalizedFeedViewModel: Unit
    get() = Unit

/**
 * One dependency type comes from the com.evtara.media.um package rather than com.evtara.media.sdk. It
 * must be supplied by whatever module provides it wherever this module is used.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory"],
    dependencies = [
        "playbackAuthenticationUseCase:com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase",
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
        "optimizelyUseCase:com.evtara.media.sdk.usecase.OptimizelyUseCase",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelAutoplayAutoPlayActionFactory: Unit
    get() = Unit

/**
 * There is no `dependencies` list here. Adding one is needed as soon as the class gains an
 * injected constructor parameter.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.common.TabNavigationViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.common.TabNavigationViewModelFactory"]
)
val _KSP_ComZenvaZoSdkViewmodelCommonTabNavigationViewModelFactory: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelComponentsEmptyViewModelFactory: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarComponentFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarComponentFactory"],
    dependencies = [
        "dynamicI18N:com.dralanor.trikot.kword.streams.DynamicI18N",
        "favouritesUseCase:com.evtara.media.sdk.usecase.FavouritesUseCase",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
        "localNotificationSettingUseCase:com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSettingUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelComponentsPilotAppbarTopAppBarComponentFactory: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogViewModelImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogViewModel"],
    dependencies = [
        "notificationDialogUseCase:com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCase",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "permissionService:com.evtara.media.sdk.permission.PermissionService",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelDialogNotificationsNotificationDialogViewModel: Unit
    get() = Unit

/**
 * `AutoPlayActionFactory` is itself declared as a definition in this module, so this entry depends
 * on that one being present. The entry for `VideoHighlightThumbnailViewModelFactory` has the same
 * dependency.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.eventdetails.impl.EventDetailsViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.eventdetails.EventDetailsViewModelFactory"],
    dependencies = [
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "playbackAuthenticationUseCase:com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase",
        "playerAuthorizationUseCase:com.evtara.media.sdk.usecase.player.PlayerAuthorizationUseCase",
        "autoPlayActionFactory:com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory",
        "i18N:com.dralanor.trikot.kword.I18N"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelEventdetailsEventDetailsViewModelFactory: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarViewModelImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarViewModel"],
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "leagueFloatingBarUseCase:com.evtara.media.sdk.usecase.floatingbar.LeagueFloatingBarUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelFloatingbarLeagueFloatingBarViewModel: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.gamestatus.content.GameStatusBannerContentFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.gamestatus.content.GameStatusBannerContentFactory"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "brand:com.evtara.media.sdk.brand.Brand",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelGamestatusContentGameStatusBannerContentFactory: Unit
    get() = Unit

/**
 * With nine dependencies, this is the largest list in the module.
 * `VideoHighlightThumbnailViewModelFactory` is among them and is declared in this module.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory"],
    dependencies = [
        "gameStatusUseCases:com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases",
        "brand:com.evtara.media.sdk.brand.Brand",
        "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
        "i18N:com.dralanor.trikot.kword.I18N",
        "colorResourceProvider:com.evtara.media.sdk.resource.ColorResourceProvider",
        "videoHighlightThumbnailViewModelFactory:com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactory",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelGamestatusTeamGameViewModelFactory: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactory"],
    dependencies = [
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "autoPlayActionFactory:com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory",
        "highlightsUseCase:com.evtara.media.sdk.usecase.HighlightsUseCase"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelHighlightsThumbnailVideoHighlightThumbnailViewModelFactory: Unit
    get() = Unit

/**
 * Like the `TabNavigationViewModelFactory` entry, this one has no `dependencies` list.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModelFactory"]
)
val _KSP_ComZenvaZoSdkViewmodelIapListPlanListItemSeparatorViewModelFactory: Unit
    get() = Unit

/**
 * This entry and the `TeamInjuriesViewModelFactory` entry list the same two date types in opposite
 * order. Each entry is read separately, so one list never has to match the other.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModelFactory"],
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
        "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelInjuriesLeagueInjuriesViewModelFactory: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.injuries.TeamInjuriesViewModelFactoryImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    binds = ["com.evtara.media.sdk.viewmodel.injuries.TeamInjuriesViewModelFactory"],
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "genericGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"
    ]
)
val _KSP_ComZenvaZoSdkViewmodelInjuriesTeamInjuriesViewModelFactory: Unit
    get() = Unit

val _KSP_ComZenvaZoSdkViewmodelLeaguesFuturesBettingFuturesViewModel: Unit
    get() = Unit
