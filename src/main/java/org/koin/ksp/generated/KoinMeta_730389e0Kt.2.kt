package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Koin metadata markers for the watch hub, widget and account welcome use cases.
@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.IconRotatorWidgetUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.watchhub.IconRotatorWidgetUseCase",
    dependencies = [
        "configurationRepository:com.evtara.media.sdk.repository.ConfigurationRepository",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The property holds nothing and its getter only returns Unit. Everything that matters is in the
 * annotation above it, so edits belong in the annotation strings, not in this declaration.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubIconRotatorWidgetUseCase: Unit
    get() = Unit

/**
 * This entry lists no dependencies, so the implementation is recorded as needing nothing from the
 * graph. VideoAuthorizationUseCase and WatchHubScheduleChannelAliasUseCase are recorded the same
 * way.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.LiveScheduleWidgetUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.watchhub.LiveScheduleWidgetUseCase",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWatchhubLiveScheduleWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.PosterCarouselWidgetUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.watchhub.PosterCarouselWidgetUseCase",
    dependencies = ["posterListUseCase:com.evtara.media.sdk.usecase.watchhub.PosterListUseCase"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The only dependency is PosterListUseCase, which is recorded in this file with its own four
 * dependencies.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubPosterCarouselWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.PosterListUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.watchhub.PosterListUseCase",
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "watchHubWidgetsRepository:com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository",
        "videoViewDataMapper:com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * WatchHubWidgetsRepository is named from the repository.impl package. The other repositories here
 * come from repository directly.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubPosterListUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCase",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoAuthorizationUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCase",
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
        "timeFormatter:com.evtara.media.sdk.helper.formatter.TimeFormatter",
        "dateProvider:com.evtara.media.sdk.date.DateProvider"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The dependency list includes both a parser factory and a formatter factory for dates, plus a
 * separate TimeFormatter and DateProvider. Each is a distinct entry that must resolve on its own.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoItemDataTimeMetaDataUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoPlayerPageNavigationDataUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.watchhub.VideoPlayerPageNavigationDataUseCase",
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "multiplexContentUseCase:com.evtara.media.sdk.usecase.multiplex.MultiplexContentUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * ConfigurationUseCase appears here and in several other entries. Each entry names it separately,
 * so a move or rename has to be applied to every one.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoPlayerPageNavigationDataUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoRecommendationListUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.watchhub.VideoRecommendationListUseCase",
    dependencies =
            ["videoThumbnailUseCase:com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCase"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The property name follows the binds string, not the value string. Here binds ends in
 * ...watchhub.VideoRecommendationListUseCase, which gives the name
 * _KSP_ComZenvaZoSdkUsecaseWatchhubVideoRecommendationListUseCase without the Impl suffix.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoRecommendationListUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoRecommendationsWidgetUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.watchhub.VideoRecommendationsWidgetUseCase",
    dependencies = [
        "videoThumbnailUseCase:com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCase",
        "videoRecommendationListUseCase:com.evtara.media.sdk.usecase.watchhub.VideoRecommendationListUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This entry lists VideoThumbnailUseCase directly and also through VideoRecommendationListUseCase,
 * which depends on it again. Both paths must resolve to the same bound type.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoRecommendationsWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoThumbnailCarouselWidgetUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.watchhub.VideoThumbnailCarouselWidgetUseCase",
    dependencies = [
        "videoThumbnailUseCase:com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCase",
        "watchHubWidgetsRepository:com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoThumbnailCarouselWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoThumbnailProviderUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.watchhub.VideoThumbnailProviderUseCase",
    dependencies = [
        "videoThumbnailUseCase:com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCase",
        "recommendationsListUseCase:com.evtara.media.sdk.usecase.watchhub.VideoRecommendationListUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The name before the colon is recommendationsListUseCase, while the type is
 * VideoRecommendationListUseCase. The two halves need not match.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoThumbnailProviderUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.watchhub.VideoThumbnailUseCase",
    dependencies = [
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "videoAuthorizationUseCase:com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "videoItemDataTimeMetaDataUseCase:com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCase",
        "watchHubWidgetsRepository:com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository",
        "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase",
        "dateProvider:com.evtara.media.sdk.date.DateProvider",
        "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
        "videoViewDataMapper:com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This entry has the longest dependency list in the file. It includes VideoAuthorizationUseCase
 * and VideoItemDataTimeMetaDataUseCase, which are recorded in this same file. No type listed here
 * lists VideoThumbnailUseCase back, so these entries form no cycle among themselves.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubVideoThumbnailUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleChannelAliasUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleChannelAliasUseCase",
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWatchhubWatchHubScheduleChannelAliasUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableUseCase",
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
        "channelsRepository:com.evtara.media.sdk.repository.ScheduleChannelsRepository",
        "eventsRepository:com.evtara.media.sdk.repository.ScheduleEventsRepository",
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
        "videoAuthorizationUseCase:com.evtara.media.sdk.usecase.watchhub.VideoAuthorizationUseCase",
        "watchHubWidgetsRepository:com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository",
        "aliasUseCase:com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleChannelAliasUseCase",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The aliasUseCase and videoAuthorizationUseCase entries point at types recorded in this file. The
 * remaining repository and token types are named only by their strings.
 */
public val _KSP_ComZenvaZoSdkUsecaseWatchhubWatchHubScheduleContentTableUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateUseCase",
    dependencies = ["brand:com.evtara.media.sdk.brand.Brand"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWatchhubWatchHubScheduleDateUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.welcome.AccountWelcomeUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.welcome.AccountWelcomeUseCase",
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "umAuthenticationUseCase:com.evtara.media.um.usecase.UmAuthenticationUseCase",
        "providersUseCase:com.evtara.media.um.usecase.BduProvidersUseCase",
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
        "subscriptionInfoUseCase:com.evtara.media.um.usecase.SubscriptionInfoUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
        "brand:com.evtara.media.sdk.brand.Brand",
        "restorePurchaseUseCase:com.evtara.media.sdk.usecase.iap.impl.RestorePurchaseUseCaseImpl",
        "umAccountLinkingStatusUseCase:com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The restorePurchaseUseCase entry names the concrete RestorePurchaseUseCaseImpl rather than an
 * interface. Whatever supplies it must be resolvable under that exact class name.
 */
public val _KSP_ComZenvaZoSdkUsecaseWelcomeAccountWelcomeUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.widgets.WidgetConfigurationUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.WidgetConfigurationUseCase",
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "json:kotlinx.serialization.json.Json_Q_JSON_CONFIG",
        "favouritesUseCase:com.evtara.media.sdk.usecase.FavouritesUseCase",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The value class sits in usecase.widgets, while binds and the property name use
 * usecase.WidgetConfigurationUseCase. Moving either class means changing only its own string.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetConfigurationUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.widgets.advancedbetting.AdvancedBettingWidgetUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.widgets.advancedbetting.AdvancedBettingWidgetUseCase",
    dependencies = [
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsAdvancedbettingAdvancedBettingWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.AtBatWidgetUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.widgets.AtBatWidgetUseCase",
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "genericGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "playerDetailsUseCase:com.evtara.media.sdk.usecase.widgets.PlayerDetailsUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The implementation lives in usecase.impl.widgets, but the bound interface is in usecase.widgets.
 * The property name uses the interface path: UsecaseWidgetsAtBatWidgetUseCase.
 * ComparativeStatsWidgetUseCase below is split the same way.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsAtBatWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value =
            "com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog.BettingWidgetConfirmationDialogUseCaseImpl",
    binds =
            "com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog.BettingWidgetConfirmationDialogUseCase",
    dependencies = [
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The declaration wraps only because of its length. The name still follows the binds path in the
 * bettingconfirmationdialog package.
 */
public val _KSP_ComZenvaZoSdkUsecaseWidgetsBettingconfirmationdialogBettingWidgetConfirmationDialogUseCase:
        Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.widgets.bettingrecord.BettingRecordsWidgetUseCaseImpl",
    binds =
            "com.evtara.media.sdk.usecase.widgets.bettingrecord.BettingRecordsWidgetUseCase",
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsBettingrecordBettingRecordsWidgetUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.widgets.ComparativeStatsWidgetUseCaseImpl",
    binds = "com.evtara.media.sdk.usecase.widgets.ComparativeStatsWidgetUseCase",
    dependencies = [
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "genericTeamGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "timeFormatter:com.evtara.media.sdk.helper.formatter.TimeFormatter"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
public val _KSP_ComZenvaZoSdkUsecaseWidgetsComparativeStatsWidgetUseCase: Unit
    get() = Unit

public val _KSP_ComZenvaZoSdkUsecaseWidgetsDefaultTabUseCase: Unit
    get() = Unit
