package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

// Generated Koin metadata for the use case bindings, each definition carried by an annotated marker property.

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.OptimizelyUseCase" ],
    dependencies = [ "optimizelyRepository:com.evtara.media.sdk.repository.OptimizelyRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.OptimizelyUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseOptimizelyUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.OverrideEnvironmentUseCase" ],
    dependencies = [ "environmentRepository:com.evtara.media.sdk.repository.EnvironmentRepository", "brand:com.evtara.media.sdk.brand.Brand" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.OverrideEnvironmentUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseOverrideEnvironmentUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.personalization.PersonalizationTokenUseCase" ],
    dependencies = [ "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase", "json:kotlinx.serialization.json.Json", "brand:com.evtara.media.sdk.brand.Brand", "platform:com.evtara.media.sdk.platform.Platform", "identityProvider:com.evtara.media.sdk.service.IdentityProvider", "consentService:com.evtara.media.onetrust.ConsentService" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.personalization.PersonalizationTokenUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecasePersonalizationPersonalizationTokenUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase" ],
    dependencies = [ "i18N:com.dralanor.trikot.kword.I18N", "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase", "gameStatusUseCase:com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "umAccountLinkingInfoUseCase:com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCase", "iapPlanRepository:com.evtara.media.sdk.repository.IapPlanRepository", "brand:com.evtara.media.sdk.brand.Brand" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.PlaybackAuthenticationUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecasePlaybackAuthenticationUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.PlayerDetailsHeaderUseCase" ],
    dependencies = [ "playerRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.PlayerRepositoryMapper", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "brand:com.evtara.media.sdk.brand.Brand", "leagueRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapper" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.PlayerDetailsHeaderUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecasePlayerDetailsHeaderUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.player.PlayerAuthorizationUseCase" ],
    dependencies = [ "connectivityStatePublisher:org.reactivestreams.Publisher_Q_PUBLISHER_CONNECTIVITY_STATE", "telephonyStatePublisher:org.reactivestreams.Publisher_Q_PUBLISHER_TELEPHONY_STATE", "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.player.impl.PlayerAuthorizationUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecasePlayerPlayerAuthorizationUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.PrivacyNoticeUseCase" ],
    dependencies = [ "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "brand:com.evtara.media.sdk.brand.Brand" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.PrivacyNoticeUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecasePrivacyNoticeUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCase" ],
    dependencies = [ "tokenRepository:com.evtara.media.um.repository.TokenRepository", "appUsageRepository:com.evtara.media.sdk.repository.AppUsageRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "brand:com.evtara.media.sdk.brand.Brand" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecasePromotionPromotionPackagesUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.RandomStringUseCase" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.RandomStringUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseRandomStringUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.RosterUseCase" ],
    dependencies = [ "rosterRepository:com.evtara.media.sdk.repository.mapper.sports.RosterRepositoryMapper", "statsUseCase:com.evtara.media.sdk.usecase.StatsUseCase" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.RosterUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseRosterUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.scoreboard.GameStatusWebUrlParser" ],
    dependencies = [ "brand:com.evtara.media.sdk.brand.Brand" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.scoreboard.GameStatusWebUrlParserImpl")
public val _KSP_ComZenvaZoSdkUsecaseScoreboardGameStatusWebUrlParser: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.impl.gamestatus.GenericGameStatusUseCaseImpl", "com.evtara.media.sdk.usecase.scoreboard.GolfGameUseCase" ],
    dependencies = [ "videoPlaybackRepository:com.evtara.media.sdk.repository.VideoPlaybackRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory", "i18N:com.dralanor.trikot.kword.I18N" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.scoreboard.GolfGameUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseScoreboardGolfGameUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.impl.gamestatus.GenericGameStatusUseCaseImpl", "com.evtara.media.sdk.usecase.scoreboard.RacingGameUseCase" ],
    dependencies = [ "videoPlaybackRepository:com.evtara.media.sdk.repository.VideoPlaybackRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "sportEventsRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper", "imageProviderUseCase:com.evtara.media.sdk.usecase.ImageProviderUseCase", "environmentUseCase:com.evtara.media.sdk.usecase.EnvironmentUseCase", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory", "i18N:com.dralanor.trikot.kword.I18N", "brand:com.evtara.media.sdk.brand.Brand" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.scoreboard.RacingGameUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseScoreboardRacingGameUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.scoreboard.ScoreboardListItemUseCase" ],
    dependencies = [ "scoreboardViewModelFactory:com.evtara.media.sdk.usecase.ScoreboardViewModelFactory" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.scoreboard.ScoreboardListItemUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseScoreboardScoreboardListItemUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.impl.BaseScoreboardUseCaseImpl", "com.evtara.media.sdk.usecase.ScoreboardUseCase" ],
    dependencies = [ "brand:com.evtara.media.sdk.brand.Brand", "i18N:com.dralanor.trikot.kword.I18N", "scoreboardRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapper", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "favouritesUseCase:com.evtara.media.sdk.usecase.FavouritesUseCase", "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase", "scoreboardListItemUseCase:com.evtara.media.sdk.usecase.scoreboard.ScoreboardListItemUseCase", "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase", "scoreboardViewModelFactory:com.evtara.media.sdk.usecase.ScoreboardViewModelFactory", "dateProvider:com.evtara.media.sdk.date.DateProvider", "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory", "genericGameStatusUseCase:com.evtara.media.sdk.usecase.impl.gamestatus.GenericGameStatusUseCaseImpl" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.ScoreboardUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseScoreboardUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.ScoreboardViewModelFactory" ],
    dependencies = [ "gameStatusUseCases:com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases", "brand:com.evtara.media.sdk.brand.Brand", "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider", "i18N:com.dralanor.trikot.kword.I18N", "userPreferencesUseCase:com.evtara.media.sdk.usecase.UserPreferencesUseCase", "teamGameViewModelFactory:com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory", "singlePlayerGameViewModelFactory:com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModelFactory", "videoHighlightThumbnailViewModelFactory:com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactory", "autoPlayActionFactory:com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory", "highlightButtonVariantUseCase:com.evtara.media.sdk.usecase.HighlightButtonVariantUseCase" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.ScoreboardViewModelFactoryImpl")
public val _KSP_ComZenvaZoSdkUsecaseScoreboardViewModelFactory: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.impl.BaseScoreboardUseCaseImpl", "com.evtara.media.sdk.usecase.ScoresUseCase" ],
    dependencies = [ "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "scoreboardViewModelFactory:com.evtara.media.sdk.usecase.ScoreboardViewModelFactory", "analyticsUseCase:com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase", "timezoneOffsetProvider:com.evtara.media.sdk.date.TimezoneOffsetProvider", "scoreboardRepositoryMapper:com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapper", "dateParserFactory:com.evtara.media.sdk.date.DateParserFactory", "viewModelFactory:com.evtara.media.sdk.factories.ViewModelFactory", "immersiveARHeaderUseCase:com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase", "autoPlayActionFactory:com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory", "brand:com.evtara.media.sdk.brand.Brand", "i18N:com.dralanor.trikot.kword.I18N" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.ScoresUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseScoresUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.search.NewsSearchUseCase" ],
    dependencies = [ "querylySearchRepository:com.evtara.media.arcxp.data.repository.QuerylySearchRepository", "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "dateFormatterFactory:com.evtara.media.sdk.date.DateFormatterFactory" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.NewsSearchUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseSearchNewsSearchUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.search.SearchHistoryUseCase" ],
    dependencies = [ "searchHistoryRepository:com.evtara.media.sdk.repository.SearchHistoryRepository" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.SearchHistoryUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseSearchSearchHistoryUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.search.SearchUseCase", "org.koin.core.component.KoinComponent" ],
    dependencies = [ "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "searchHistoryUseCase:com.evtara.media.sdk.usecase.search.SearchHistoryUseCase" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.SearchUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseSearchSearchUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.search.TeamAndLeagueSearchUseCase" ],
    dependencies = [ "configurationUseCase:com.evtara.media.sdk.usecase.ConfigurationUseCase", "teamAndLeagueRepository:com.evtara.media.sdk.repository.TeamAndLeagueRepository" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.impl.TeamAndLeagueSearchUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseSearchTeamAndLeagueSearchUseCase: Unit get() = Unit

@MetaDefinition(binds = [ "com.evtara.media.sdk.usecase.search.TextSimilarityUseCase" ],
    moduleTagId = "kolzkg:ComZenvaZoSdkSportsKoinModule",
    value = "com.evtara.media.sdk.usecase.search.TextSimilarityUseCaseImpl")
public val _KSP_ComZenvaZoSdkUsecaseSearchTextSimilarityUseCase: Unit get() = Unit
