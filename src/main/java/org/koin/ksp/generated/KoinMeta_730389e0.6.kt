package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Koin metadata declarations for the game status, comments, highlight, and IAP use cases.

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.gamestatus.FootballGameStatusUseCaseImpl",
    binds = [
      "com.evtara.media.sdk.usecase.impl.gamestatus.GenericTeamGameStatusUseCaseImpl",
      "com.evtara.media.sdk.usecase.gamestatus.FootballGameStatusUseCase"
    ],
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
/**
 * This property only carries the annotation above it; the getter returns Unit and does no work.
 * Each dependency is written as name:fully.qualified.Type, and every entry in this file carries
 * the same moduleTagId, so all of them are grouped under one module.
 */
val _KSP_ComZenvaZoSdkUsecaseGamestatusFootballGameStatusUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCase"],
    dependencies = [
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseGamestatusGameStatusHeaderUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.gamestatus.GameStatusPagesUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.gamestatus.GameStatusPagesUseCase"],
    dependencies = [
      "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseGamestatusGameStatusPagesUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.gamestatus.GenericTeamGameStatusUseCaseImpl",
    binds = [
      "com.evtara.media.sdk.usecase.impl.gamestatus.GenericGameStatusUseCaseImpl",
      "com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase"
    ],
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
/**
 * The generic team entry adds GenericGameStatusUseCaseImpl as a bind. The per-sport entries reach
 * that type only through GenericTeamGameStatusUseCaseImpl.
 */
val _KSP_ComZenvaZoSdkUsecaseGamestatusGenericTeamGameStatusUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.gamestatus.HockeyGameStatusUseCaseImpl",
    binds = [
      "com.evtara.media.sdk.usecase.impl.gamestatus.GenericTeamGameStatusUseCaseImpl",
      "com.evtara.media.sdk.usecase.gamestatus.HockeyGameStatusUseCase"
    ],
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
/**
 * Hockey keeps the same dependency list, in the same order, as football and soccer.
 */
val _KSP_ComZenvaZoSdkUsecaseGamestatusHockeyGameStatusUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.gamestatus.SoccerGameStatusUseCaseImpl",
    binds = [
      "com.evtara.media.sdk.usecase.impl.gamestatus.GenericTeamGameStatusUseCaseImpl",
      "com.evtara.media.sdk.usecase.gamestatus.SoccerGameStatusUseCase"
    ],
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
/**
 * Soccer keeps the same dependency list, in the same order, as football and hockey.
 */
val _KSP_ComZenvaZoSdkUsecaseGamestatusSoccerGameStatusUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.GetCommentsCountUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.GetCommentsCountUseCase"],
    dependencies = [
      "viafouraRepository:com.evtara.media.sdk.repository.ViafouraRepository"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseGetCommentsCountUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.HighlightButtonVariantUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.HighlightButtonVariantUseCase"],
    dependencies = [
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
      "optimizelyUseCase:com.evtara.media.sdk.usecase.OptimizelyUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseHighlightButtonVariantUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.HighlightsUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.HighlightsUseCase"],
    dependencies = [
      "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper",
      "brand:com.evtara.media.sdk.brand.Brand",
      "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * HighlightsUseCase is a dependency of every game status entry. Its own dependencies include no
 * game status type, so there is no cycle back to them.
 */
val _KSP_ComZenvaZoSdkUsecaseHighlightsUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.BuyIAPProductUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.BuyIAPProductUseCase"],
    dependencies = [
      "inAppPurchaseRepository:com.evtara.media.um.repository.InAppPurchaseRepository",
      "fetchIAPProductDetailsUseCase:com.evtara.media.sdk.usecase.iap.FetchIAPProductDetailsUseCase",
      "verifyIAPReceiptUseCase:com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCase",
      "tokenRepository:com.evtara.media.um.repository.TokenRepository",
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Buying depends on FetchIAPProductDetailsUseCase, which is declared further down under the same
 * module tag, and on VerifyIAPReceiptUseCase, which is also used by restore.
 */
val _KSP_ComZenvaZoSdkUsecaseIapBuyIAPProductUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.FetchIAPProductDetailsUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.FetchIAPProductDetailsUseCase"],
    dependencies = [
      "inAppPurchaseRepository:com.evtara.media.um.repository.InAppPurchaseRepository"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Fetching product details needs only the purchase repository. It is shared by buying and by the
 * subscription aggregator.
 */
val _KSP_ComZenvaZoSdkUsecaseIapFetchIAPProductDetailsUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.IAPPlanChangeHeaderUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.IAPPlanChangeHeaderUseCase"],
    dependencies = [
      "i18N:com.dralanor.trikot.kword.I18N",
      "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
      "numberFormatter:com.evtara.media.sdk.helper.formatter.NumberFormatter_Expect",
      "subscriptionHelper:com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase",
      "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
      "brand:com.evtara.media.sdk.brand.Brand"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The parameter name subscriptionHelper differs from its type, SubscriptionDataAggregatorUseCase.
 * If the name is edited, only the part before the colon changes.
 */
val _KSP_ComZenvaZoSdkUsecaseIapIAPPlanChangeHeaderUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.ManageBDUDialogUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.ManageBDUDialogUseCase"],
    dependencies = [
      "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
val _KSP_ComZenvaZoSdkUsecaseIapManageBDUDialogUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.ManageBDULinkedStatusUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.ManageBDULinkedStatusUseCase"],
    dependencies = [
      "umAuthenticationUseCase:com.evtara.media.um.usecase.UmAuthenticationUseCase",
      "umAccountRepository:com.evtara.media.sdk.repository.UMAccountRepository"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Linked status combines the authentication use case with the account repository and does not
 * depend on the plans use cases.
 */
val _KSP_ComZenvaZoSdkUsecaseIapManageBDULinkedStatusUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.ManageIAPPlansUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.ManageIAPPlansUseCase"],
    dependencies = [
      "i18N:com.dralanor.trikot.kword.I18N",
      "brand:com.evtara.media.sdk.brand.Brand",
      "numberFormatter:com.evtara.media.sdk.helper.formatter.NumberFormatter_Expect",
      "subscriptionDataAggregatorUseCase:com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase",
      "umAccountLinkingInfoUseCase:com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Plans management shares SubscriptionDataAggregatorUseCase and NumberFormatter_Expect with the
 * plan change header.
 */
val _KSP_ComZenvaZoSdkUsecaseIapManageIAPPlansUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.ManageSubscriptionsUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.ManageSubscriptionsUseCase"],
    dependencies = [
      "manageBDULinkedStatusUseCase:com.evtara.media.sdk.usecase.iap.ManageBDULinkedStatusUseCase",
      "manageIAPPlansUseCase:com.evtara.media.sdk.usecase.iap.ManageIAPPlansUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This entry only composes two other entries under this module tag, ManageBDULinkedStatusUseCase
 * and ManageIAPPlansUseCase. It has no repository of its own.
 */
val _KSP_ComZenvaZoSdkUsecaseIapManageSubscriptionsUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.IapPlanTabsUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.IapPlanTabsUseCase"],
    dependencies = [
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
      "i18N:com.dralanor.trikot.kword.streams.DynamicI18N",
      "iapPlanUseCase:com.evtara.media.sdk.usecase.IapPlansUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * This entry takes DynamicI18N, not the I18N used by most other entries, so both types must be
 * resolvable. It also depends on IapPlansUseCase, declared next.
 */
val _KSP_ComZenvaZoSdkUsecaseIapPlanTabsUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.impl.IapPlansUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.IapPlansUseCase"],
    dependencies = [
      "iapPlanRepository:com.evtara.media.sdk.repository.IapPlanRepository",
      "inAppPurchaseRepository:com.evtara.media.um.repository.InAppPurchaseRepository",
      "subscriptionInfoUseCase:com.evtara.media.um.usecase.SubscriptionInfoUseCase",
      "i18N:com.dralanor.trikot.kword.streams.DynamicI18N",
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
      "umAuthenticationUseCase:com.evtara.media.um.usecase.UmAuthenticationUseCase",
      "umAccountLinkingStatusUseCase:com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * IapPlansUseCase also uses DynamicI18N. Its seven dependencies mix repositories with account and
 * subscription use cases.
 */
val _KSP_ComZenvaZoSdkUsecaseIapPlansUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.RestorePurchaseUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.RestorePurchaseUseCase"],
    dependencies = [
      "tokenRepository:com.evtara.media.um.repository.TokenRepository",
      "inAppPurchaseRepository:com.evtara.media.um.repository.InAppPurchaseRepository",
      "verifyIAPReceiptUseCase:com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCase",
      "i18N:com.dralanor.trikot.kword.I18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * Restore shares TokenRepository, InAppPurchaseRepository and VerifyIAPReceiptUseCase with the buy
 * entry, but uses I18N instead of ConfigurationUseCase.
 */
val _KSP_ComZenvaZoSdkUsecaseIapRestorePurchaseUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogUseCase"],
    dependencies = [
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
      "numberFormatter:com.evtara.media.sdk.helper.formatter.NumberFormatter_Expect",
      "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
      "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
      "i18N:com.dralanor.trikot.kword.streams.DynamicI18N"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * The downgrade dialog sits in the selection.downgrade package, not iap.impl, and its
 * implementation class lives alongside its interface there. It uses DynamicI18N.
 */
val _KSP_ComZenvaZoSdkUsecaseIapSelectionDowngradeIAPPlanSelectionDowngradeDialogUseCase: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.usecase.iap.impl.SubscriptionDataAggregatorUseCaseImpl",
    binds = ["com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase"],
    dependencies = [
      "subscriptionInfoUseCase:com.evtara.media.um.usecase.SubscriptionInfoUseCase",
      "fetchIAPProductDetailsUseCase:com.evtara.media.sdk.usecase.iap.FetchIAPProductDetailsUseCase",
      "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase"
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule"
)
/**
 * SubscriptionDataAggregatorUseCase depends on FetchIAPProductDetailsUseCase, so both must be
 * resolvable before the plan change header or plans management can be created.
 */
val _KSP_ComZenvaZoSdkUsecaseIapSubscriptionDataAggregatorUseCase: Unit get() = Unit
