/*
 * Declares, as annotation data on top-level properties that return Unit, the Koin bindings of one
 * module. Each entry names an implementation class in value, the one interface it is bound to in
 * binds, and the named, typed dependencies it needs in dependencies. Every entry carries the same
 * moduleTagId string, which ties all of these bindings to the GPModule tag. Nothing here runs any
 * logic, because each getter only returns Unit and the annotation is the whole payload. The
 * dependency lists link the entries into a graph: GPGrandPoolApi needs GPTokenRepository,
 * GPConfigurationRepository needs GPGrandPoolApi, and GPConfigurationUseCase needs
 * GPConfigurationRepository, so a type that is renamed or moved must be changed in every string
 * that mentions it.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * Binds GPGrandPoolApiImpl to GPGrandPoolApi with three dependencies: an HttpClient, a
 * GPEnvironment and a GPTokenRepository. Each dependency string is a name, a colon and then the
 * fully qualified type, and the type part is what links it to another binding. Entries are kept in
 * the order of the bound type's full name, from api through date, repository and usecase to utils.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.api.GPGrandPoolApi"], dependencies = ["httpClient:io.ktor.client.HttpClient", "environment:com.zenvazo.grandpool.environment.GPEnvironment", "gpTokenRepository:com.zenvazo.grandpool.repository.GPTokenRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.api.GPGrandPoolApiImpl")
val _KSP_ComZenvazoGrandpoolApiGPGrandPoolApi: Unit get() = Unit

/**
 * DateProviderImpl is bound to DateProvider with no dependencies listed. GPCurrentPeriodUseCase
 * and GPTradeAvailabilityUseCase further down both list this DateProvider type as a dependency.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.date.DateProvider"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.date.DateProviderImpl")
val _KSP_ComZenvazoGrandpoolDateDateProvider: Unit get() = Unit

/**
 * GPDateFormatterImpl is bound to GPDateFormatter, and like DateProvider it has no dependency
 * list, so it needs no other binding to be resolved.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.date.GPDateFormatter"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.date.GPDateFormatterImpl")
val _KSP_ComZenvazoGrandpoolDateGPDateFormatter: Unit get() = Unit

/**
 * GPActivityStateRepositoryImpl has no dependencies. Its only consumer in this file is
 * GPActivityStateUseCase, which receives it under the name activityStateRepository.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.repository.GPActivityStateRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.repository.GPActivityStateRepositoryImpl")
val _KSP_ComZenvazoGrandpoolRepositoryGPActivityStateRepository: Unit get() = Unit

/**
 * GPConfigurationRepositoryImpl has the widest dependency list here, with six entries: the
 * GPGrandPoolApi binding above, a GPEnvironment, a GPAssetDataSource, a Json instance, an
 * ExecutableFlowDataSource named configurationDataSource, and a GPPlatform. Through
 * GPConfigurationUseCase, it sits under every configuration-driven use case below.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.repository.GPConfigurationRepository"], dependencies = ["grandPoolApi:com.zenvazo.grandpool.api.GPGrandPoolApi", "environment:com.zenvazo.grandpool.environment.GPEnvironment", "assetDataSource:com.zenvazo.grandpool.datasource.GPAssetDataSource", "json:kotlinx.serialization.json.Json", "configurationDataSource:com.dralanor.trikot.datasources.flow.ExecutableFlowDataSource", "platform:com.zenvazo.grandpool.platform.GPPlatform"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.repository.GPConfigurationRepositoryImpl")
val _KSP_ComZenvazoGrandpoolRepositoryGPConfigurationRepository: Unit get() = Unit

/**
 * GPDraftRepositoryImpl needs the GPGrandPoolApi binding, a FlowSettings instance named settings,
 * and a Json instance. GPDraftUseCase and GPSubmitTradeUseCase both take this repository as
 * draftRepository.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.repository.GPDraftRepository"], dependencies = ["grandPoolApi:com.zenvazo.grandpool.api.GPGrandPoolApi", "settings:com.russhwolf.settings.coroutines.FlowSettings", "json:kotlinx.serialization.json.Json"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.repository.GPDraftRepositoryImpl")
val _KSP_ComZenvazoGrandpoolRepositoryGPDraftRepository: Unit get() = Unit

/**
 * The activity-state use case wraps only the GPActivityStateRepository bound earlier, so resolving
 * it needs no other binding.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPActivityStateUseCase"], dependencies = ["activityStateRepository:com.zenvazo.grandpool.repository.GPActivityStateRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPActivityStateUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPActivityStateUseCase: Unit get() = Unit

/**
 * GPAdConfigurationUseCaseImpl combines GPConfigurationUseCase, a GPPlatformFormFactor and the
 * Koin Logger type. Both GPAdInsertionUseCase and GPFixedAdPlacementUseCase depend on it, which
 * starts a chain that ends at GPAdViewModelFactory.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPAdConfigurationUseCase"], dependencies = ["configurationUseCase:com.zenvazo.grandpool.usecase.GPConfigurationUseCase", "platformFormFactor:com.zenvazo.grandpool.usecase.GPPlatformFormFactor", "logger:org.koin.core.logger.Logger"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPAdConfigurationUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPAdConfigurationUseCase: Unit get() = Unit

/**
 * The ad-insertion use case depends only on GPAdConfigurationUseCase, so it reaches
 * GPConfigurationRepository two levels down.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPAdInsertionUseCase"], dependencies = ["adConfigurationUseCase:com.zenvazo.grandpool.usecase.GPAdConfigurationUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPAdInsertionUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPAdInsertionUseCase: Unit get() = Unit

/**
 * GPCategorySponsorUseCaseImpl needs only GPConfigurationUseCase. It is in turn a dependency of
 * GPDraftUseCase and GPRosterTradeUseCase.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPCategorySponsorUseCase"], dependencies = ["configurationUseCase:com.zenvazo.grandpool.usecase.GPConfigurationUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPCategorySponsorUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPCategorySponsorUseCase: Unit get() = Unit

/**
 * GPConfigurationUseCaseImpl wraps GPConfigurationRepository. It is the dependency named
 * configurationUseCase in the ad configuration, category sponsor, groups search, more section,
 * notification item, prizes, promotions, rules info and welcome screen entries.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPConfigurationUseCase"], dependencies = ["configurationRepository:com.zenvazo.grandpool.repository.GPConfigurationRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPConfigurationUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPConfigurationUseCase: Unit get() = Unit

/**
 * Group creation takes three repositories: groups, token and pooler, listed in that order.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPCreateGroupUseCase"], dependencies = ["groupsRepository:com.zenvazo.grandpool.repository.GPGroupsRepository", "tokenRepository:com.zenvazo.grandpool.repository.GPTokenRepository", "poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPCreateGroupUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPCreateGroupUseCase: Unit get() = Unit

/**
 * Pooler creation takes GPPoolerRepository and GPTokenRepository, with the pooler repository
 * listed first, as in GPPoolHubUseCase. GPTokenPoolerUseCase lists the same two types with the
 * token repository first.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPCreatePoolerUseCase"], dependencies = ["poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository", "tokenRepository:com.zenvazo.grandpool.repository.GPTokenRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPCreatePoolerUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPCreatePoolerUseCase: Unit get() = Unit

/**
 * The dependency named poolRepository has the type GPPoolerRepository. It is paired with
 * DateProvider, which makes this one of two entries that depend on the date binding.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPCurrentPeriodUseCase"], dependencies = ["poolRepository:com.zenvazo.grandpool.repository.GPPoolerRepository", "dateProvider:com.zenvazo.grandpool.date.DateProvider"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPCurrentPeriodUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPCurrentPeriodUseCase: Unit get() = Unit

/**
 * Group deletion takes GPTokenPoolerUseCase and GPGroupsRepository. HomeGroups, RequestToJoinGroup
 * and StandingsGroups use the same pair under the same names.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPDeleteGroupUseCase"], dependencies = ["tokenPoolerUseCase:com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase", "groupsRepository:com.zenvazo.grandpool.repository.GPGroupsRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPDeleteGroupUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPDeleteGroupUseCase: Unit get() = Unit

/**
 * GPDraftMethodUseCaseImpl takes GPExpertRepository under the name gpExpertRepository.
 * GPExpertUseCase below takes the same type under the name expertRepository.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPDraftMethodUseCase"], dependencies = ["gpExpertRepository:com.zenvazo.grandpool.repository.GPExpertRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPDraftMethodUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPDraftMethodUseCase: Unit get() = Unit

/**
 * GPDraftUseCaseImpl has five dependencies: the draft, pooler and token repositories,
 * GPImageUseCase and GPCategorySponsorUseCase. Resolving it therefore also reaches GPScreenDensity
 * through the image use case and GPConfigurationRepository through the category sponsor use case.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPDraftUseCase"], dependencies = ["draftRepository:com.zenvazo.grandpool.repository.GPDraftRepository", "poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository", "tokenRepository:com.zenvazo.grandpool.repository.GPTokenRepository", "imageUseCase:com.zenvazo.grandpool.usecase.GPImageUseCase", "categorySponsorUseCase:com.zenvazo.grandpool.usecase.GPCategorySponsorUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPDraftUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPDraftUseCase: Unit get() = Unit

/**
 * The email notification preference use case depends on GPPoolerRepository alone.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPEmailNotificationPreferenceUseCase"], dependencies = ["poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPEmailNotificationPreferenceUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPEmailNotificationPreferenceUseCase: Unit get() = Unit

/**
 * GPExpertUseCaseImpl depends on GPExpertRepository alone, the same type that GPDraftMethodUseCase
 * uses.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPExpertUseCase"], dependencies = ["expertRepository:com.zenvazo.grandpool.repository.GPExpertRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPExpertUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPExpertUseCase: Unit get() = Unit

/**
 * GPFixedAdPlacementUseCaseImpl depends on GPAdConfigurationUseCase, and GPAdViewModelFactory at
 * the end of the list depends on this entry.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPFixedAdPlacementUseCase"], dependencies = ["adConfigurationUseCase:com.zenvazo.grandpool.usecase.GPAdConfigurationUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPFixedAdPlacementUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPFixedAdPlacementUseCase: Unit get() = Unit

/**
 * GPGroupDataUseCaseImpl takes I18N, GPTokenPoolerUseCase, GPPoolerRepository and
 * GPGroupsRepository. GPGroupPoolersUseCase takes the same list without the pooler repository.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPGroupDataUseCase"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "tokenPoolerUseCase:com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase", "poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository", "groupsRepository:com.zenvazo.grandpool.repository.GPGroupsRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPGroupDataUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPGroupDataUseCase: Unit get() = Unit

/**
 * Responding to a group invitation needs only GPGroupsRepository, which is named groupRepository
 * here.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPGroupInvitationResponseUseCase"], dependencies = ["groupRepository:com.zenvazo.grandpool.repository.GPGroupsRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPGroupInvitationResponseUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPGroupInvitationResponseUseCase: Unit get() = Unit

/**
 * The invitations use case takes GPGroupsRepository under the name repository and
 * GPTokenPoolerUseCase under the name gpTokenPoolerUseCase.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPGroupInvitationsUseCase"], dependencies = ["repository:com.zenvazo.grandpool.repository.GPGroupsRepository", "gpTokenPoolerUseCase:com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPGroupInvitationsUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPGroupInvitationsUseCase: Unit get() = Unit

/**
 * GPGroupPoolersUseCaseImpl needs I18N, GPTokenPoolerUseCase and GPGroupsRepository.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPGroupPoolersUseCase"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "tokenPoolerUseCase:com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase", "groupsRepository:com.zenvazo.grandpool.repository.GPGroupsRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPGroupPoolersUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPGroupPoolersUseCase: Unit get() = Unit

/**
 * GPGroupsSearchUseCaseImpl has five dependencies: I18N, GPConfigurationUseCase, and the token,
 * pooler and groups repositories. It is the only group entry that also pulls in configuration.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPGroupsSearchUseCase"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "configurationUseCase:com.zenvazo.grandpool.usecase.GPConfigurationUseCase", "tokenRepository:com.zenvazo.grandpool.repository.GPTokenRepository", "poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository", "groupsRepository:com.zenvazo.grandpool.repository.GPGroupsRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPGroupsSearchUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPGroupsSearchUseCase: Unit get() = Unit

/**
 * The home groups use case takes the token-pooler use case together with the groups repository.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPHomeGroupsUseCase"], dependencies = ["tokenPoolerUseCase:com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase", "groupsRepository:com.zenvazo.grandpool.repository.GPGroupsRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPHomeGroupsUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPHomeGroupsUseCase: Unit get() = Unit

/**
 * GPHomeTabUseCaseImpl takes GPTokenPoolerUseCase, GPPoolerRepository and I18N, listed with I18N
 * last.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPHomeTabUseCase"], dependencies = ["tokenPoolerUseCase:com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase", "poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository", "i18N:com.dralanor.trikot.kword.I18N"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPHomeTabUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPHomeTabUseCase: Unit get() = Unit

/**
 * GPImageUseCaseImpl depends only on GPScreenDensity. The draft, injuries, pooler performer,
 * pooler roster and roster trade entries take it as imageUseCase.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPImageUseCase"], dependencies = ["screenDensity:com.zenvazo.grandpool.platform.GPScreenDensity"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPImageUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPImageUseCase: Unit get() = Unit

/**
 * GPInjuriesUseCaseImpl combines GPPoolerRepository, GPInjuriesRepository and GPImageUseCase.
 * GPPoolerInjuriesUseCase builds on top of this entry.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPInjuriesUseCase"], dependencies = ["poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository", "injuriesRepository:com.zenvazo.grandpool.repository.GPInjuriesRepository", "imageUseCase:com.zenvazo.grandpool.usecase.GPImageUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPInjuriesUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPInjuriesUseCase: Unit get() = Unit

/**
 * The invite-to-join use case takes GPGroupsRepository under the name repository, as
 * GPGroupInvitationsUseCase does.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPInviteToJoinGroupUseCase"], dependencies = ["repository:com.zenvazo.grandpool.repository.GPGroupsRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPInviteToJoinGroupUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPInviteToJoinGroupUseCase: Unit get() = Unit

/**
 * GPLeaveGroupUseCaseImpl takes GPTokenPoolerUseCase and GPRemovePoolerFromGroupUseCase. It
 * reaches GPGroupsRepository only through the remove-pooler use case, not directly.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPLeaveGroupUseCase"], dependencies = ["tokenPoolerUseCase:com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase", "removePoolerFromGroupUseCase:com.zenvazo.grandpool.usecase.GPRemovePoolerFromGroupUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPLeaveGroupUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPLeaveGroupUseCase: Unit get() = Unit

/**
 * The more section use case needs GPConfigurationUseCase and I18N.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPMoreSectionUseCase"], dependencies = ["configurationUseCase:com.zenvazo.grandpool.usecase.GPConfigurationUseCase", "i18N:com.dralanor.trikot.kword.I18N"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPMoreSectionUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPMoreSectionUseCase: Unit get() = Unit

/**
 * GPNotificationItemUseCaseImpl takes GPConfigurationUseCase, GPTokenPoolerUseCase and a
 * GPPushNotificationManager. It is the only entry here that lists the push notification manager.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPNotificationItemUseCase"], dependencies = ["configurationUseCase:com.zenvazo.grandpool.usecase.GPConfigurationUseCase", "tokenPoolerUseCase:com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase", "pushNotificationManager:com.zenvazo.grandpool.pushnotification.GPPushNotificationManager"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPNotificationItemUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPNotificationItemUseCase: Unit get() = Unit

/**
 * The person use case depends on GPTokenPoolerUseCase alone.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPPersonUseCase"], dependencies = ["tokenPoolerUseCase:com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPPersonUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPPersonUseCase: Unit get() = Unit

/**
 * GPPoolHubUseCaseImpl takes the pooler and token repositories. GPSplashScreenUseCase depends on
 * this entry.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPPoolHubUseCase"], dependencies = ["poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository", "tokenRepository:com.zenvazo.grandpool.repository.GPTokenRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPPoolHubUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPPoolHubUseCase: Unit get() = Unit

/**
 * GPPoolerAggregatorUseCaseImpl depends on GPPoolerRepository alone. GPPoolerPerformerUseCase and
 * GPPoolerRosterUseCase both take it.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPPoolerAggregatorUseCase"], dependencies = ["poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPPoolerAggregatorUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPPoolerAggregatorUseCase: Unit get() = Unit

/**
 * GPPoolerInjuriesUseCaseImpl takes the pooler and token repositories plus GPInjuriesUseCase, so
 * GPImageUseCase and GPInjuriesRepository are resolved beneath it.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPPoolerInjuriesUseCase"], dependencies = ["poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository", "tokenRepository:com.zenvazo.grandpool.repository.GPTokenRepository", "injuriesUseCase:com.zenvazo.grandpool.usecase.GPInjuriesUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPPoolerInjuriesUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPPoolerInjuriesUseCase: Unit get() = Unit

/**
 * The performer use case takes GPTokenPoolerUseCase, GPImageUseCase and GPPoolerAggregatorUseCase,
 * the last under the name poolerAggregatorUseCase.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPPoolerPerformerUseCase"], dependencies = ["tokenPoolerUseCase:com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase", "imageUseCase:com.zenvazo.grandpool.usecase.GPImageUseCase", "poolerAggregatorUseCase:com.zenvazo.grandpool.usecase.GPPoolerAggregatorUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPPoolerPerformerUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPPoolerPerformerUseCase: Unit get() = Unit

/**
 * GPPoolerRosterUseCaseImpl takes the token and pooler repositories, GPImageUseCase, and
 * GPPoolerAggregatorUseCase under the name aggregatorUseCase. GPTradeUseCase depends on this
 * entry.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPPoolerRosterUseCase"], dependencies = ["tokenRepository:com.zenvazo.grandpool.repository.GPTokenRepository", "poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository", "imageUseCase:com.zenvazo.grandpool.usecase.GPImageUseCase", "aggregatorUseCase:com.zenvazo.grandpool.usecase.GPPoolerAggregatorUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPPoolerRosterUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPPoolerRosterUseCase: Unit get() = Unit

/**
 * Pooler search needs I18N and GPPoolerRepository.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPPoolersSearchUseCase"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPPoolersSearchUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPPoolersSearchUseCase: Unit get() = Unit

/**
 * The prizes use case depends on GPConfigurationUseCase alone.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPPrizesUseCase"], dependencies = ["configurationUseCase:com.zenvazo.grandpool.usecase.GPConfigurationUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPPrizesUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPPrizesUseCase: Unit get() = Unit

/**
 * The promotions use case depends on GPConfigurationUseCase alone, the same as prizes, rules info
 * and welcome screen.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPPromotionsUseCase"], dependencies = ["configurationUseCase:com.zenvazo.grandpool.usecase.GPConfigurationUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPPromotionsUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPPromotionsUseCase: Unit get() = Unit

/**
 * GPRemovePoolerFromGroupUseCaseImpl depends on GPGroupsRepository alone and is the dependency
 * behind GPLeaveGroupUseCase.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPRemovePoolerFromGroupUseCase"], dependencies = ["groupsRepository:com.zenvazo.grandpool.repository.GPGroupsRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPRemovePoolerFromGroupUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPRemovePoolerFromGroupUseCase: Unit get() = Unit

/**
 * A request to join a group takes GPTokenPoolerUseCase and GPGroupsRepository.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPRequestToJoinGroupUseCase"], dependencies = ["tokenPoolerUseCase:com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase", "groupsRepository:com.zenvazo.grandpool.repository.GPGroupsRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPRequestToJoinGroupUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPRequestToJoinGroupUseCase: Unit get() = Unit

/**
 * GPRootUseCaseImpl depends on GPTokenRepository alone, the same single dependency that
 * GPTokenUseCase lists.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPRootUseCase"], dependencies = ["tokenRepository:com.zenvazo.grandpool.repository.GPTokenRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPRootUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPRootUseCase: Unit get() = Unit

/**
 * GPRosterTradeUseCaseImpl takes GPPoolerRepository, GPImageUseCase and GPCategorySponsorUseCase.
 * Like GPDraftUseCase, it therefore reaches both GPScreenDensity and the configuration chain.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPRosterTradeUseCase"], dependencies = ["poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository", "imageUseCase:com.zenvazo.grandpool.usecase.GPImageUseCase", "categorySponsorUseCase:com.zenvazo.grandpool.usecase.GPCategorySponsorUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPRosterTradeUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPRosterTradeUseCase: Unit get() = Unit

/**
 * The rules info use case depends on GPConfigurationUseCase alone.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPRulesInfoUseCase"], dependencies = ["configurationUseCase:com.zenvazo.grandpool.usecase.GPConfigurationUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPRulesInfoUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPRulesInfoUseCase: Unit get() = Unit

/**
 * GPSplashScreenUseCaseImpl takes only GPPoolHubUseCase. Traced down, it resolves
 * GPPoolerRepository and GPTokenRepository through that single entry.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPSplashScreenUseCase"], dependencies = ["poolHubUseCase:com.zenvazo.grandpool.usecase.GPPoolHubUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPSplashScreenUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPSplashScreenUseCase: Unit get() = Unit

/**
 * The experts standings use case takes I18N and GPStandingsRepository, the same two dependencies
 * as the global standings entry.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPStandingsExpertsUseCase"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "standingsRepository:com.zenvazo.grandpool.repository.GPStandingsRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPStandingsExpertsUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPStandingsExpertsUseCase: Unit get() = Unit

/**
 * The global standings use case needs I18N and GPStandingsRepository.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPStandingsGlobalUseCase"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "standingsRepository:com.zenvazo.grandpool.repository.GPStandingsRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPStandingsGlobalUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPStandingsGlobalUseCase: Unit get() = Unit

/**
 * Group standings use the token-pooler use case and the groups repository rather than
 * GPStandingsRepository.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPStandingsGroupsUseCase"], dependencies = ["tokenPoolerUseCase:com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase", "groupsRepository:com.zenvazo.grandpool.repository.GPGroupsRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPStandingsGroupsUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPStandingsGroupsUseCase: Unit get() = Unit

/**
 * GPSubmitTradeUseCaseImpl takes GPDraftRepository and GPTokenPoolerUseCase, so resolving it also
 * reaches GPGrandPoolApi through the draft repository.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPSubmitTradeUseCase"], dependencies = ["draftRepository:com.zenvazo.grandpool.repository.GPDraftRepository", "tokenPoolerUseCase:com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPSubmitTradeUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPSubmitTradeUseCase: Unit get() = Unit

/**
 * GPTokenPoolerUseCaseImpl takes the token and pooler repositories. More entries in this file list
 * it as a dependency than any other use case, so a change to its bound type touches the most
 * strings.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase"], dependencies = ["tokenRepository:com.zenvazo.grandpool.repository.GPTokenRepository", "poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPTokenPoolerUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPTokenPoolerUseCase: Unit get() = Unit

/**
 * GPTokenUseCaseImpl depends on GPTokenRepository alone.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPTokenUseCase"], dependencies = ["tokenRepository:com.zenvazo.grandpool.repository.GPTokenRepository"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPTokenUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPTokenUseCase: Unit get() = Unit

/**
 * GPTradeAvailabilityUseCaseImpl takes GPTokenPoolerUseCase, GPPoolerRepository and DateProvider.
 * GPTradeAvailableBannerUseCase depends on this entry.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPTradeAvailabilityUseCase"], dependencies = ["tokenPoolerUseCase:com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase", "poolerRepository:com.zenvazo.grandpool.repository.GPPoolerRepository", "dateProvider:com.zenvazo.grandpool.date.DateProvider"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPTradeAvailabilityUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPTradeAvailabilityUseCase: Unit get() = Unit

/**
 * The trade banner use case takes I18N and GPTradeAvailabilityUseCase. Through that entry, it ends
 * at DateProvider and the token and pooler repositories.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPTradeAvailableBannerUseCase"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "tradeAvailabilityUseCase:com.zenvazo.grandpool.usecase.GPTradeAvailabilityUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPTradeAvailableBannerUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPTradeAvailableBannerUseCase: Unit get() = Unit

/**
 * GPTradeUseCaseImpl takes I18N and GPPoolerRosterUseCase, so the image and aggregator use cases
 * are resolved beneath it.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPTradeUseCase"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "poolerRosterUseCase:com.zenvazo.grandpool.usecase.GPPoolerRosterUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPTradeUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPTradeUseCase: Unit get() = Unit

/**
 * The welcome screen use case depends on GPConfigurationUseCase alone.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.usecase.GPWelcomeScreenUseCase"], dependencies = ["configurationUseCase:com.zenvazo.grandpool.usecase.GPConfigurationUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.usecase.GPWelcomeScreenUseCaseImpl")
val _KSP_ComZenvazoGrandpoolUsecaseGPWelcomeScreenUseCase: Unit get() = Unit

/**
 * GPAdViewModelFactoryImpl, in the utils package, takes I18N and GPFixedAdPlacementUseCase. Its
 * dependencies run fixed ad placement, then ad configuration, then configuration use case, then
 * GPConfigurationRepository.
 */
@MetaDefinition(binds = ["com.zenvazo.grandpool.utils.GPAdViewModelFactory"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "fixedAdPlacementUseCase:com.zenvazo.grandpool.usecase.GPFixedAdPlacementUseCase"], moduleTagId = "quxew2:ComZenvazoGrandpoolDiGPModule", value = "com.zenvazo.grandpool.utils.GPAdViewModelFactoryImpl")
val _KSP_ComZenvazoGrandpoolUtilsGPAdViewModelFactory: Unit get() = Unit
