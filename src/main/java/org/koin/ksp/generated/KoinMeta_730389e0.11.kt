package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Generated Koin metadata: each marker property carries a @MetaDefinition that describes one
// definition, the type it binds, its dependencies and the module it belongs to.

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesViewModel"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "bettingFuturesUseCase:com.evtara.media.sdk.usecase.BettingFuturesUseCase",
        "errorContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory",
        "noContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.NoContentFactory",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "userPreferencesRepository:com.evtara.media.sdk.repository.UserPreferencesRepository",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
/**
 * The property name follows the bound interface, not the Impl.
 * "com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesViewModel" becomes "_KSP_" plus
 * every segment capitalized and joined:
 * _KSP_ComZenvaZoSdkViewmodelLeaguesFuturesBettingFuturesViewModel. A rename of the interface or
 * its package has to show up here too.
 */
public val _KSP_ComZenvaZoSdkViewmodelLeaguesFuturesBettingFuturesViewModel: Unit get() = Unit

/**
 * Every entry in this file has the same moduleTagId, so all of them describe definitions of
 * ComZenvaZoSdkSportsKoinModule.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.leagueseasondetails.ScheduleLeagueSeasonEventViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.leagueseasondetails.ScheduleLeagueSeasonEventViewModelFactory"],
    dependencies = ["i18N:com.dralanor.trikot.kword.I18N"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
/**
 * I18N is the only dependency, as it is for WatchHubIdentifiableListItemFactory further down.
 */
public val _KSP_ComZenvaZoSdkViewmodelLeagueseasondetailsScheduleLeagueSeasonEventViewModelFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.more.MorePageSportViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.more.MorePageSportViewModel"],
    dependencies = [
        "buttonFactory:com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory",
        "noContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.NoContentFactory",
        "morePageSportUseCase:com.evtara.media.sdk.usecase.more.MorePageSportUseCase",
        "topAppBarContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelMoreMorePageSportViewModel: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.more.MorePageViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.more.MorePageViewModel"],
    dependencies = [
        "morePageUseCase:com.evtara.media.sdk.usecase.more.MorePageUseCase",
        "buttonFactory:com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory",
        "errorContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelMoreMorePageViewModel: Unit get() = Unit

/**
 * PermissionService is also a dependency of SettingsSectionItemFactory and
 * SettingsSectionViewModel, so those three entries share one type.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.notifications.SportEventNotificationSettingsViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.notifications.SportEventNotificationSettingsViewModel"],
    dependencies = [
        "sportEventsNotificationsUseCase:com.evtara.media.sdk.usecase.notifications.SportEventsNotificationsUseCase",
        "topAppBarContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory",
        "pilotButtonFactory:com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
        "permissionService:com.evtara.media.sdk.permission.PermissionService",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelNotificationsSportEventNotificationSettingsViewModel: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.promotion.PromotionPackagesViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.promotion.PromotionPackagesViewModel"],
    dependencies = [
        "errorContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory",
        "promotionPackagesUseCase:com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCase",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelPromotionPromotionPackagesViewModel: Unit get() = Unit

/**
 * GameStatusUseCases (plural) is a different type from GenericTeamGameStatusUseCase. Only this
 * entry and TimelineSheetContentFactory depend on it.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModelFactory"],
    dependencies = [
        "gameStatusUseCases:com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelScoreboardListitemsSinglePlayerGameViewModelFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.search.SearchViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.search.SearchViewModel"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "searchUseCase:com.evtara.media.sdk.usecase.search.SearchUseCase",
        "searchHistoryUseCase:com.evtara.media.sdk.usecase.search.SearchHistoryUseCase",
        "topAppBarContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory",
        "errorContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory",
        "noContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.content.NoContentFactory",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelSearchSearchViewModel: Unit get() = Unit

/**
 * The parameter name authenticationUseCase does not match its type, UmAuthenticationUseCase. The
 * type after the colon is the part to keep exact. This entry and SettingsViewModel take
 * authenticationUseCase and subscriptionInfoUseCase from com.evtara.media.um rather than
 * com.evtara.media.sdk.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemFactory"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "permissionService:com.evtara.media.sdk.permission.PermissionService",
        "authenticationUseCase:com.evtara.media.um.usecase.UmAuthenticationUseCase",
        "restorePurchaseUseCase:com.evtara.media.sdk.usecase.iap.RestorePurchaseUseCase",
        "subscriptionInfoUseCase:com.evtara.media.um.usecase.SubscriptionInfoUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
        "umAccountLinkingInfoUseCase:com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCase",
        "buttonFactory:com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory",
        "brand:com.evtara.media.sdk.brand.Brand",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelSettingsSectionFactorySettingsSectionItemFactory: Unit get() = Unit

/**
 * Of the entries here, only acFontSizeUseCase is typed from com.evtara.media.articles.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionPickerFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionPickerFactory"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.I18N",
        "acFontSizeUseCase:com.evtara.media.articles.usecase.AcFontSizeUseCase",
        "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase",
        "defaultTabUseCase:com.evtara.media.sdk.usecase.widgets.DefaultTabUseCase",
        "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelSettingsSectionFactorySettingsSectionPickerFactory: Unit get() = Unit

/**
 * Both settingsSectionItemFactory and settingsSectionPickerFactory resolve to definitions in this
 * same file (SettingsSectionItemFactoryImpl and SettingsSectionPickerFactoryImpl). Their binds
 * types and these strings must stay in step.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionViewModel"],
    dependencies = [
        "buttonFactory:com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory",
        "topAppBarContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory",
        "settingsSectionItemFactory:com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemFactory",
        "settingsSectionPickerFactory:com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionPickerFactory",
        "settingsSectionUseCase:com.evtara.media.sdk.usecase.settings.SettingsSectionUseCase",
        "permissionService:com.evtara.media.sdk.permission.PermissionService",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelSettingsSectionSettingsSectionViewModel: Unit get() = Unit

/**
 * This entry shares SettingsSectionItemFactory with SettingsSectionViewModel, so a change to that
 * factory's binds reaches both view models.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.settings.SettingsViewModelImpl",
    binds = ["com.evtara.media.sdk.viewmodel.settings.SettingsViewModel"],
    dependencies = [
        "settingsUseCase:com.evtara.media.sdk.usecase.settings.SettingsUseCase",
        "buttonFactory:com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory",
        "topAppBarContentFactory:com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
        "deviceInfo:com.evtara.media.sdk.bootstrap.DeviceInfo",
        "authenticationUseCase:com.evtara.media.um.usecase.UmAuthenticationUseCase",
        "subscriptionInfoUseCase:com.evtara.media.um.usecase.SubscriptionInfoUseCase",
        "settingsSectionItemFactory:com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemFactory",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelSettingsSettingsViewModel: Unit get() = Unit

/**
 * This entry has no dependencies attribute, so it needs no other definition. It is the leaf of the
 * stats chain: StatsTableFactory needs StatsTableItemViewDataUseCase, which needs this factory.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataFactory"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelStatisticsTableItemsStatsTableItemViewDataFactory: Unit get() = Unit

/**
 * The statsTableItemViewDataFactory entry points at the type bound just above. If
 * StatsTableItemViewDataFactory is renamed or moved, this string has to change with it.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataUseCaseImpl",
    binds = ["com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataUseCase"],
    dependencies = [
        "statsTableItemViewDataFactory:com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataFactory",
        "genericGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "brand:com.evtara.media.sdk.brand.Brand",
        "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
        "i18N:com.dralanor.trikot.kword.I18N",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelStatisticsTableItemsStatsTableItemViewDataUseCase: Unit get() = Unit

/**
 * This is the top of a three-step chain inside this module: StatsTableFactory, then
 * StatsTableItemViewDataUseCase, then StatsTableItemViewDataFactory. Changing any binds type in
 * that chain means updating the dependency string one level up.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory"],
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "statsUseCase:com.evtara.media.sdk.usecase.StatsUseCase",
        "statsTableItemViewDataUseCase:com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataUseCase",
        "i18N:com.dralanor.trikot.kword.I18N",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelStatisticsTableStatsTableFactory: Unit get() = Unit

/**
 * This entry needs the same trio as StatsTableItemViewDataUseCase: GenericTeamGameStatusUseCase
 * plus the DateParserFactory and DateFormatterFactory pair. A change to any of these types affects
 * both entries.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.teamdetails.TransactionsViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.teamdetails.TransactionsViewModelFactory"],
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "genericGameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase",
        "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase",
        "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory",
        "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelTeamdetailsTransactionsViewModelFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.timeline.TimelineSheetContentFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.timeline.TimelineSheetContentFactory"],
    dependencies = [
        "brand:com.evtara.media.sdk.brand.Brand",
        "i18N:com.dralanor.trikot.kword.I18N",
        "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase",
        "gameStatusUseCases:com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelTimelineTimelineSheetContentFactory: Unit get() = Unit

@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.watchhub.videolist.WatchHubIdentifiableListItemFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.watchhub.videolist.WatchHubIdentifiableListItemFactory"],
    dependencies = ["i18N:com.dralanor.trikot.kword.I18N"],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelWatchhubVideolistWatchHubIdentifiableListItemFactory: Unit get() = Unit

/**
 * This factory depends on VMDViewModelFactory from com.evtara.media.sdk.factories rather than on a
 * view model factory in this module.
 */
@MetaDefinition(
    value = "com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingViewModelFactoryImpl",
    binds = ["com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingViewModelFactory"],
    dependencies = [
        "visitWidgetSponsorUseCase:com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase",
        "viewModelFactory:com.evtara.media.sdk.factories.VMDViewModelFactory",
    ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
)
public val _KSP_ComZenvaZoSdkViewmodelWidgetsAdvancedbettingAdvancedBettingViewModelFactory: Unit get() = Unit

public val _KSP_ComZenvaZoSdkViewmodelWidgetsBettingrecordBettingRecordsViewModelFactory: Unit get() = Unit
