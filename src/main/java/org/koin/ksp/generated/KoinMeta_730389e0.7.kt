package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * The getter returns Unit, so the property carries no value. Only this annotation matters: it
 * records the implementation class, the types it is bound to, its module tag, and its required
 * types. Each dependency entry is a name, a colon, then the fully qualified type, and the type
 * part must match the bound type exactly.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.iap.impl.VerifyIAPReceiptUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["verifyIAPReceiptRepository:com.evtara.media.sdk.repository.VerifyIAPReceiptRepository", "tokenRepository:com.evtara.media.um.repository.TokenRepository", "inAppPurchaseRepository:com.evtara.media.um.repository.InAppPurchaseRepository", "subscriptionInfoUseCase:com.evtara.media.um.usecase.SubscriptionInfoUseCase", "subscriptionInfoRefreshUseCase:com.evtara.media.sdk.usecase.SubscriptionInfoRefreshUseCase"]
)
/**
 * The property name comes from the first entry in binds: the package segments are capitalized and
 * joined after the _KSP_ prefix. For example, "usecase.iap.VerifyIAPReceiptUseCase" becomes
 * "UsecaseIapVerifyIAPReceiptUseCase". Two definitions whose first bind is the same type would
 * produce the same top-level name in this package and fail to compile.
 */
val _KSP_ComZenvaZoSdkUsecaseIapVerifyIAPReceiptUseCase
    get() = Unit

/**
 * The ImageProviderUseCase bound here appears in the dependencies of the league leaders, league
 * list item, racing game, team event notification, more page sport and sport events notification
 * definitions. Changing this bind type means updating every one of those entries.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.ImageProviderUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.ImageProviderUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"]
)
val _KSP_ComZenvaZoSdkUsecaseImageProviderUseCase
    get() = Unit

/**
 * This implementation sits in the usecase package itself, not usecase.impl, unlike most entries
 * here. The value string must keep the real location. The ImmersiveARHeaderUseCase bound here is
 * required by the scores definition.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["brand:com.evtara.media.sdk.brand.Brand", "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase", "i18N:com.dralanor.trikot.kword.I18N"]
)
val _KSP_ComZenvaZoSdkUsecaseImmersiveARHeaderUseCase
    get() = Unit

/**
 * The first bind is a class, BaseScoreboardUseCaseImpl, rather than an interface, and that is why
 * the property name ends in Impl. Resolving either BaseScoreboardUseCaseImpl or ScoresUseCase
 * yields ScoresUseCaseImpl. This definition has eleven required types, the most of any entry here.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.ScoresUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.impl.BaseScoreboardUseCaseImpl", "com.evtara.media.sdk.usecase.ScoresUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "scoreboardViewModelFactory:com.evtara.media.sdk.usecase.ScoreboardViewModelFactory", "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase", "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider", "scoreboardRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapper", "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory", "viewModelFactory:com.evtara.media.sdk.factories.ViewModelFactory", "immersiveARHeaderUseCase:com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase", "autoPlayActionFactory:com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory", "brand:com.evtara.media.sdk.brand.Brand", "i18N:com.dralanor.trikot.kword.I18N"]
)
val _KSP_ComZenvaZoSdkUsecaseImplBaseScoreboardUseCaseImpl
    get() = Unit

/**
 * As with the scores entry, the first bind is the class GenericGameStatusUseCaseImpl, so the
 * property name is built from that class, not from RacingGameUseCase. Both bound types resolve to
 * RacingGameUseCaseImpl.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.scoreboard.RacingGameUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.impl.gamestatus.GenericGameStatusUseCaseImpl", "com.evtara.media.sdk.usecase.scoreboard.RacingGameUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["videoPlaybackRepository:com.evtara.media.sdk.repository.VideoPlaybackRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory", "i18N:com.dralanor.trikot.kword.I18N", "brand:com.evtara.media.sdk.brand.Brand"]
)
val _KSP_ComZenvaZoSdkUsecaseImplGamestatusGenericGameStatusUseCaseImpl
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.inappreview.AppUsageDebugUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.inappreview.AppUsageDebugUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository"]
)
val _KSP_ComZenvaZoSdkUsecaseInappreviewAppUsageDebugUseCase
    get() = Unit

/**
 * The required InAppRatingUseCase is the type bound by the next definition. Both definitions, plus
 * the app usage debug and league visibility entries, also require AppUsageRepository.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.inappreview.InAppRatingPromptUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.inappreview.InAppRatingPromptUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository", "inAppRatingUseCase:com.evtara.media.sdk.usecase.inappreview.InAppRatingUseCase", "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase"]
)
val _KSP_ComZenvaZoSdkUsecaseInappreviewInAppRatingPromptUseCase
    get() = Unit

/**
 * The required type is named "evaluator" here, with no UseCase suffix, unlike most other entries.
 * Renaming either side of the colon changes what this entry records.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.inappreview.InAppRatingUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.inappreview.InAppRatingUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "evaluator:com.evtara.media.sdk.usecase.appusage.AppUsagePreconditionEvaluatorUseCase"]
)
val _KSP_ComZenvaZoSdkUsecaseInappreviewInAppRatingUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.LeagueEventDetailsVisibilityUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.LeagueEventDetailsVisibilityUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["leagueEventDetailsVisibilityRepository:com.evtara.media.sdk.repository.LeagueEventDetailsVisibilityRepository", "appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository"]
)
val _KSP_ComZenvaZoSdkUsecaseLeagueEventDetailsVisibilityUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.LeagueInjuriesUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.LeagueInjuriesUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["leagueRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapper", "leagueInjuriesViewModelFactory:com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModelFactory", "i18N:com.dralanor.trikot.kword.I18N", "brand:com.evtara.media.sdk.brand.Brand"]
)
val _KSP_ComZenvaZoSdkUsecaseLeagueInjuriesUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.LeagueLeadersUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.LeagueLeadersUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["leagueRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapper", "leadersViewModelFactory:com.evtara.media.sdk.viewmodel.widgets.leaders.LeadersViewModelFactory", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "brand:com.evtara.media.sdk.brand.Brand"]
)
val _KSP_ComZenvaZoSdkUsecaseLeagueLeadersUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.LeagueListItemUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.LeagueListItemUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase"]
)
val _KSP_ComZenvaZoSdkUsecaseLeagueListItemUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.LeaguesUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.LeaguesUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "favouritesUseCase:com.evtara.media.sdk.usecase.FavouritesUseCase", "teamAndLeagueRepository:com.evtara.media.sdk.repository.TeamAndLeagueRepository"]
)
val _KSP_ComZenvaZoSdkUsecaseLeaguesUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.LiveStreamsUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.LiveStreamsUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["liveStreamsRepository:com.evtara.media.sdk.repository.LiveStreamsRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"]
)
val _KSP_ComZenvaZoSdkUsecaseLiveStreamsUseCase
    get() = Unit

/**
 * The TeamEventLocalNotificationsUseCase bound here is required by the
 * LocalNotificationSchedulerUseCase definition that follows.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.localnotifications.event.TeamEventLocalNotificationsUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.localnotifications.event.TeamEventLocalNotificationsUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "teamScheduleRepository:com.evtara.media.sdk.repository.localnotifications.TeamScheduleRepository", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "brand:com.evtara.media.sdk.brand.Brand"]
)
val _KSP_ComZenvaZoSdkUsecaseLocalnotificationsEventTeamEventLocalNotificationsUseCase
    get() = Unit

/**
 * This entry requires TeamEventLocalNotificationsUseCase from the definition above, plus a
 * LocalNotificationRepository that no definition here binds.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSchedulerUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSchedulerUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["teamEventLocalNotificationsUseCase:com.evtara.media.sdk.usecase.localnotifications.event.TeamEventLocalNotificationsUseCase", "localNotificationRepository:com.evtara.media.sdk.repository.localnotifications.LocalNotificationRepository"]
)
val _KSP_ComZenvaZoSdkUsecaseLocalnotificationsLocalNotificationSchedulerUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.ManageFavouritesOnboardingUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["userPreferencesRepository:com.evtara.media.sdk.repository.UserPreferencesRepository"]
)
val _KSP_ComZenvaZoSdkUsecaseManageFavouritesOnboardingUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.more.MorePageSportUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.more.MorePageSportUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "i18N:com.dralanor.trikot.kword.I18N"]
)
val _KSP_ComZenvaZoSdkUsecaseMoreMorePageSportUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.more.MorePageUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.more.MorePageUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"]
)
val _KSP_ComZenvaZoSdkUsecaseMoreMorePageUseCase
    get() = Unit

/**
 * This entry combines types from two package roots: TokenUseCase comes from the um tree and the
 * rest from sdk. Moving TokenUseCase to another package means updating the string here and in the
 * ImmersiveARHeaderUseCase entry.
 */
@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.multiplex.MultiplexContentUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.multiplex.MultiplexContentUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase", "videoAuthorizationUseCase:com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCase", "liveScheduleRepository:com.evtara.media.sdk.repository.LiveScheduleRepository", "dateProvider:com.evtara.media.sdk.date.DateProvider", "videoViewDataMapper:com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper", "i18N:com.dralanor.trikot.kword.I18N", "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory", "brand:com.evtara.media.sdk.brand.Brand"]
)
val _KSP_ComZenvaZoSdkUsecaseMultiplexMultiplexContentUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.multiplex.MultiplexDrawerUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.multiplex.MultiplexDrawerUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"]
)
val _KSP_ComZenvaZoSdkUsecaseMultiplexMultiplexDrawerUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.notifications.SportEventsNotificationsUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.notifications.SportEventsNotificationsUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "localNotificationSettingUseCase:com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSettingUseCase", "i18N:com.dralanor.trikot.kword.I18N", "teamAndLeagueRepository:com.evtara.media.sdk.repository.TeamAndLeagueRepository"]
)
val _KSP_ComZenvaZoSdkUsecaseNotificationsSportEventsNotificationsUseCase
    get() = Unit

@MetaDefinition(
        value = "com.evtara.media.sdk.usecase.impl.OnboardingDialogUseCaseImpl",
        binds = ["com.evtara.media.sdk.usecase.OnboardingDialogUseCase"],
        moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
        dependencies = ["userPreferencesRepository:com.evtara.media.sdk.repository.UserPreferencesRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "deviceInfo:com.evtara.media.sdk.bootstrap.DeviceInfo"]
)
val _KSP_ComZenvaZoSdkUsecaseOnboardingDialogUseCase
    get() = Unit
