package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Koin meta definitions for the use cases of the sports Koin module.

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.betting.BetSlipContentUseCase"],
    value = "com.evtara.media.sdk.usecase.betting.BetSlipContentUseCaseImpl",
    dependencies = [
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "betSlipInfoUseCase:com.evtara.media.sdk.usecase.betting.BetSlipInfoUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
        "brand:com.evtara.media.sdk.brand.Brand",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The getter returns Unit and holds no data. Only the annotation matters, and the property name is
 * built from the bound type's package and name. This entry depends on BetSlipInfoUseCase, which is
 * described further down, so that definition must also stay under the same module tag.
 */
val _KSP_ComZenvaZoSdkUsecaseBettingBetSlipContentUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.betting.BetSlipCountUseCase"],
    value = "com.evtara.media.sdk.usecase.betting.BetSlipCountUseCaseImpl",
    dependencies = [
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The only dependency is UserPreferencesUseCase, which BetSlipRemoveFAB (below) also uses.
 */
val _KSP_ComZenvaZoSdkUsecaseBettingBetSlipCountUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.betting.BetSlipInfoUseCase"],
    value = "com.evtara.media.sdk.usecase.betting.BetSlipInfoUseCaseImpl",
    dependencies = [
        "betSlipInfoRepository:com.evtara.media.sdk.repository.BetSlipInfoRepository"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This entry is the only one in the file that depends directly on BetSlipInfoRepository. The other
 * bet-slip entries use BetSlipInfoUseCase instead.
 */
val _KSP_ComZenvaZoSdkUsecaseBettingBetSlipInfoUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.betting.BetSlipNavigationBarSettingsPopUpUseCase"],
    value = "com.evtara.media.sdk.usecase.betting.BetSlipNavigationBarSettingsPopUpUseCaseImpl",
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The entry pairs I18N with ConfigurationUseCase. The notification dialog entry below has the same
 * two dependencies.
 */
val _KSP_ComZenvaZoSdkUsecaseBettingBetSlipNavigationBarSettingsPopUpUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.betting.BetSlipRemoveFABUseCase"],
    value = "com.evtara.media.sdk.usecase.betting.BetSlipRemoveFABUseCaseImpl",
    dependencies = [
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseBettingBetSlipRemoveFABUseCase: Unit get() = Unit

/**
 * The implementation lives in the usecase.impl package, but the property name follows the bound
 * interface's package.
 */
@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.BettingFuturesUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.BettingFuturesUseCaseImpl",
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "bettingFuturesRepository:com.evtara.media.sdk.repository.BettingFuturesRepository",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseBettingFuturesUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.BrazeAccountUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.BrazeAccountUseCaseImpl",
    dependencies = [
        "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * TokenUseCase comes from the com.evtara.media.um package, not com.evtara.media.sdk, so a definition
 * for it has to be available for this entry to resolve.
 */
val _KSP_ComZenvaZoSdkUsecaseBrazeAccountUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.ClusterGolfScorecardWidgetUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.ClusterGolfScorecardWidgetUseCaseImpl",
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseClusterGolfScorecardWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.ClusterStandingsWidgetUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.ClusterStandingsWidgetUseCaseImpl",
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "deepLinkFactory:com.evtara.media.sdk.factories.DeepLinkFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseClusterStandingsWidgetUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.CommentsAuthenticationUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.CommentsAuthenticationUseCaseImpl",
    dependencies = [
        "viafouraRepository:com.evtara.media.sdk.repository.ViafouraRepository"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseCommentsAuthenticationUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.deeplink.DeeplinkExtractionUseCase"],
    value = "com.evtara.media.sdk.usecase.deeplink.DeeplinkExtractionUseCaseImpl",
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseDeeplinkDeeplinkExtractionUseCase: Unit get() = Unit

/**
 * With no dependencies array, DeeplinkUseCaseImpl is described as built with nothing injected. If
 * its constructor gains a parameter, an entry must be added here.
 */
@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.deeplink.DeeplinkUseCase"],
    value = "com.evtara.media.sdk.usecase.deeplink.DeeplinkUseCaseImpl",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseDeeplinkDeeplinkUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.deeplink.FetchAxisIdUseCase"],
    value = "com.evtara.media.sdk.usecase.deeplink.FetchAxisIdUseCaseImpl",
    dependencies = [
        "fetchFeedUseCase:com.evtara.media.feed.usecase.FetchFeedUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * FetchFeedUseCase comes from the com.evtara.media.feed package rather than the sdk package.
 */
val _KSP_ComZenvaZoSdkUsecaseDeeplinkFetchAxisIdUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyUseCase"],
    value = "com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyUseCaseImpl",
    dependencies = [
        "appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "evaluatorUseCase:com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * AppSurvey, DialogCoordinator and NotificationDialogDisplay all list AppUsageRepository, so it is
 * shared across the dialog use cases.
 */
val _KSP_ComZenvaZoSdkUsecaseDialogAppsurveyAppSurveyUseCase: Unit get() = Unit

/**
 * Each dependency is written "parameterName:fully.qualified.Type", and the two halves need not
 * match. Here "inAppRatingDisplayUseCase" is resolved as InAppRatingPromptUseCase.
 */
@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.dialog.DialogCoordinatorUseCase"],
    value = "com.evtara.media.sdk.usecase.dialog.DialogCoordinatorUseCaseImpl",
    dependencies = [
        "appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository",
        "notificationDisplayUseCase:com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogDisplayUseCase",
        "inAppRatingDisplayUseCase:com.evtara.media.sdk.usecase.inappreview.InAppRatingPromptUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseDialogDialogCoordinatorUseCase: Unit get() = Unit

/**
 * The same evaluator type appears as "evaluatorUseCase" under AppSurveyUseCase and as "evaluator"
 * here. Parameter names are per constructor, and only the type half decides what gets resolved.
 */
@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogDisplayUseCase"],
    value = "com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogDisplayUseCaseImpl",
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository",
        "evaluator:com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCase",
        "permissionService:com.evtara.media.sdk.permission.PermissionService"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseDialogNotificationsNotificationDialogDisplayUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCase"],
    value = "com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCaseImpl",
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseDialogNotificationsNotificationDialogUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.EnvironmentUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.EnvironmentUseCaseImpl",
    dependencies = [
        "environmentRepository:com.evtara.media.sdk.repository.EnvironmentRepository",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseEnvironmentUseCase: Unit get() = Unit

/**
 * Unlike every other entry here, this one's "i18N" parameter is typed DynamicI18N, not I18N.
 * Resolving it therefore needs a DynamicI18N definition; an I18N definition alone will not satisfy
 * it.
 */
@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.ErrorUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.ErrorUseCaseImpl",
    dependencies = [
        "i18N:com.dralanor.trikot.kword.streams.DynamicI18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseErrorUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.favourites.FavouriteFloatingPanelUseCase"],
    value = "com.evtara.media.sdk.usecase.favourites.FavouriteFloatingPanelUseCaseImpl",
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "favouritesUseCase:com.evtara.media.sdk.usecase.FavouritesUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This entry reads favourites through FavouritesUseCase. The two favourites entries below go to
 * FavouritesRepository or TeamAndLeagueRepository directly.
 */
val _KSP_ComZenvaZoSdkUsecaseFavouritesFavouriteFloatingPanelUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.favourites.FavouriteLeaguesTabsUseCase"],
    value = "com.evtara.media.sdk.usecase.favourites.FavouriteLeaguesTabsUseCaseImpl",
    dependencies = [
        "configurationRepository:com.evtara.media.sdk.repository.ConfigurationRepository",
        "favouritesRepository:com.evtara.media.sdk.repository.FavouritesRepository",
        "i18N:com.dralanor.trikot.kword.I18N",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * It uses ConfigurationRepository directly rather than ConfigurationUseCase.
 */
val _KSP_ComZenvaZoSdkUsecaseFavouritesFavouriteLeaguesTabsUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.favourites.FavouriteOptionsGridUseCase"],
    value = "com.evtara.media.sdk.usecase.favourites.FavouriteOptionsGridUseCaseImpl",
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationRepository:com.evtara.media.sdk.repository.ConfigurationRepository",
        "teamAndLeagueRepository:com.evtara.media.sdk.repository.TeamAndLeagueRepository"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseFavouritesFavouriteOptionsGridUseCase: Unit get() = Unit

/**
 * The property name uses the bind path usecase.floatingbar, not the implementation path
 * usecase.impl.floatingbar.
 */
@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.floatingbar.LeagueFloatingBarUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.floatingbar.LeagueFloatingBarUseCaseImpl",
    dependencies = [
        "pilotButtonFactory:com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The single dependency is a factory from the viewmodel package, not a use case or repository.
 */
val _KSP_ComZenvaZoSdkUsecaseFloatingbarLeagueFloatingBarUseCase: Unit get() = Unit

/**
 * This is the one entry that binds two types, and the first is an implementation class rather than
 * an interface. The property name follows the second bind, BaseballGameStatusUseCase. A request
 * for either type resolves to this one BaseballGameStatusUseCaseImpl definition.
 */
@MetaDefinition(
    binds = [
        "com.evtara.media.sdk.usecase.impl.gamestatus.GenericTeamGameStatusUseCaseImpl",
        "com.evtara.media.sdk.usecase.gamestatus.BaseballGameStatusUseCase"
    ],
    value = "com.evtara.media.sdk.usecase.impl.gamestatus.BaseballGameStatusUseCaseImpl",
    dependencies = [
        "videoPlaybackRepository:com.evtara.media.sdk.repository.VideoPlaybackRepository",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "highlightsUseCase:com.evtara.media.sdk.usecase.HighlightsUseCase",
        "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseGamestatusBaseballGameStatusUseCase: Unit get() = Unit

@MetaDefinition(
    binds = ["com.evtara.media.sdk.usecase.gamestatus.FetchGameStatusBannerUseCase"],
    value = "com.evtara.media.sdk.usecase.impl.gamestatus.FetchGameStatusBannerUseCaseImpl",
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Unlike the baseball entry, this one has no repository or I18N dependencies.
 */
val _KSP_ComZenvaZoSdkUsecaseGamestatusFetchGameStatusBannerUseCase: Unit get() = Unit

val _KSP_ComZenvaZoSdkUsecaseGamestatusFootballGameStatusUseCase: Unit get() = Unit
