package org.koin.ksp.generated

import com.zenvazo.grandpool.api.GPGrandPoolApi
import com.zenvazo.grandpool.api.GPGrandPoolApiImpl
import com.zenvazo.grandpool.date.DateProvider
import com.zenvazo.grandpool.date.DateProviderImpl
import com.zenvazo.grandpool.date.GPDateFormatter
import com.zenvazo.grandpool.date.GPDateFormatterImpl
import com.zenvazo.grandpool.repository.GPActivityStateRepository
import com.zenvazo.grandpool.repository.GPActivityStateRepositoryImpl
import com.zenvazo.grandpool.repository.GPConfigurationRepository
import com.zenvazo.grandpool.repository.GPConfigurationRepositoryImpl
import com.zenvazo.grandpool.repository.GPDraftRepository
import com.zenvazo.grandpool.repository.GPDraftRepositoryImpl
import com.zenvazo.grandpool.usecase.GPActivityStateUseCase
import com.zenvazo.grandpool.usecase.GPActivityStateUseCaseImpl
import com.zenvazo.grandpool.usecase.GPAdConfigurationUseCase
import com.zenvazo.grandpool.usecase.GPAdConfigurationUseCaseImpl
import com.zenvazo.grandpool.usecase.GPAdInsertionUseCase
import com.zenvazo.grandpool.usecase.GPAdInsertionUseCaseImpl
import com.zenvazo.grandpool.usecase.GPCategorySponsorUseCase
import com.zenvazo.grandpool.usecase.GPCategorySponsorUseCaseImpl
import com.zenvazo.grandpool.usecase.GPConfigurationUseCase
import com.zenvazo.grandpool.usecase.GPConfigurationUseCaseImpl
import com.zenvazo.grandpool.usecase.GPCreateGroupUseCase
import com.zenvazo.grandpool.usecase.GPCreateGroupUseCaseImpl
import com.zenvazo.grandpool.usecase.GPCreatePoolerUseCase
import com.zenvazo.grandpool.usecase.GPCreatePoolerUseCaseImpl
import com.zenvazo.grandpool.usecase.GPCurrentPeriodUseCase
import com.zenvazo.grandpool.usecase.GPCurrentPeriodUseCaseImpl
import com.zenvazo.grandpool.usecase.GPDeleteGroupUseCase
import com.zenvazo.grandpool.usecase.GPDeleteGroupUseCaseImpl
import com.zenvazo.grandpool.usecase.GPDraftMethodUseCase
import com.zenvazo.grandpool.usecase.GPDraftMethodUseCaseImpl
import com.zenvazo.grandpool.usecase.GPDraftUseCase
import com.zenvazo.grandpool.usecase.GPDraftUseCaseImpl
import com.zenvazo.grandpool.usecase.GPEmailNotificationPreferenceUseCase
import com.zenvazo.grandpool.usecase.GPEmailNotificationPreferenceUseCaseImpl
import com.zenvazo.grandpool.usecase.GPExpertUseCase
import com.zenvazo.grandpool.usecase.GPExpertUseCaseImpl
import com.zenvazo.grandpool.usecase.GPFixedAdPlacementUseCase
import com.zenvazo.grandpool.usecase.GPFixedAdPlacementUseCaseImpl
import com.zenvazo.grandpool.usecase.GPGroupDataUseCase
import com.zenvazo.grandpool.usecase.GPGroupDataUseCaseImpl
import com.zenvazo.grandpool.usecase.GPGroupInvitationResponseUseCase
import com.zenvazo.grandpool.usecase.GPGroupInvitationResponseUseCaseImpl
import com.zenvazo.grandpool.usecase.GPGroupInvitationsUseCase
import com.zenvazo.grandpool.usecase.GPGroupInvitationsUseCaseImpl
import com.zenvazo.grandpool.usecase.GPGroupPoolersUseCase
import com.zenvazo.grandpool.usecase.GPGroupPoolersUseCaseImpl
import com.zenvazo.grandpool.usecase.GPHomeGroupsUseCase
import com.zenvazo.grandpool.usecase.GPHomeGroupsUseCaseImpl
import com.zenvazo.grandpool.usecase.GPImageUseCase
import com.zenvazo.grandpool.usecase.GPImageUseCaseImpl
import com.zenvazo.grandpool.usecase.GPPersonUseCase
import com.zenvazo.grandpool.usecase.GPPersonUseCaseImpl
import com.zenvazo.grandpool.usecase.GPPoolHubUseCase
import com.zenvazo.grandpool.usecase.GPPoolerPerformerUseCase
import com.zenvazo.grandpool.usecase.GPPoolerPerformerUseCaseImpl
import com.zenvazo.grandpool.usecase.GPPoolerRosterUseCase
import com.zenvazo.grandpool.usecase.GPPoolerRosterUseCaseImpl
import com.zenvazo.grandpool.usecase.GPRosterTradeUseCase
import com.zenvazo.grandpool.usecase.GPRosterTradeUseCaseImpl
import com.zenvazo.grandpool.usecase.GPTradeUseCase
import com.zenvazo.grandpool.usecase.GPTradeUseCaseImpl
import com.zenvazo.grandpool.usecase.GPPoolHubUseCaseImpl
import com.zenvazo.grandpool.usecase.GPPoolerAggregatorUseCase
import com.zenvazo.grandpool.usecase.GPPoolerAggregatorUseCaseImpl
import com.zenvazo.grandpool.usecase.GPPrizesUseCase
import com.zenvazo.grandpool.usecase.GPPrizesUseCaseImpl
import com.zenvazo.grandpool.usecase.GPPromotionsUseCase
import com.zenvazo.grandpool.usecase.GPPromotionsUseCaseImpl
import com.zenvazo.grandpool.usecase.GPRemovePoolerFromGroupUseCase
import com.zenvazo.grandpool.usecase.GPRemovePoolerFromGroupUseCaseImpl
import com.zenvazo.grandpool.usecase.GPInviteToJoinGroupUseCase
import com.zenvazo.grandpool.usecase.GPInviteToJoinGroupUseCaseImpl
import com.zenvazo.grandpool.usecase.GPLeaveGroupUseCase
import com.zenvazo.grandpool.usecase.GPLeaveGroupUseCaseImpl
import com.zenvazo.grandpool.usecase.GPRequestToJoinGroupUseCase
import com.zenvazo.grandpool.usecase.GPRequestToJoinGroupUseCaseImpl
import com.zenvazo.grandpool.usecase.GPRootUseCase
import com.zenvazo.grandpool.usecase.GPRootUseCaseImpl
import com.zenvazo.grandpool.usecase.GPRulesInfoUseCase
import com.zenvazo.grandpool.usecase.GPRulesInfoUseCaseImpl
import com.zenvazo.grandpool.usecase.GPSplashScreenUseCase
import com.zenvazo.grandpool.usecase.GPSplashScreenUseCaseImpl
import com.zenvazo.grandpool.usecase.GPStandingsExpertsUseCase
import com.zenvazo.grandpool.usecase.GPStandingsExpertsUseCaseImpl
import com.zenvazo.grandpool.usecase.GPStandingsGlobalUseCase
import com.zenvazo.grandpool.usecase.GPStandingsGlobalUseCaseImpl
import com.zenvazo.grandpool.usecase.GPStandingsGroupsUseCase
import com.zenvazo.grandpool.usecase.GPStandingsGroupsUseCaseImpl
import com.zenvazo.grandpool.usecase.GPSubmitTradeUseCase
import com.zenvazo.grandpool.usecase.GPSubmitTradeUseCaseImpl
import com.zenvazo.grandpool.usecase.GPTokenPoolerUseCase
import com.zenvazo.grandpool.usecase.GPTokenPoolerUseCaseImpl
import com.zenvazo.grandpool.usecase.GPTokenUseCase
import com.zenvazo.grandpool.usecase.GPTokenUseCaseImpl
import com.zenvazo.grandpool.usecase.GPTradeAvailabilityUseCase
import com.zenvazo.grandpool.usecase.GPTradeAvailabilityUseCaseImpl
import com.zenvazo.grandpool.usecase.GPTradeAvailableBannerUseCase
import com.zenvazo.grandpool.usecase.GPTradeAvailableBannerUseCaseImpl
import com.zenvazo.grandpool.utils.GPAdViewModelFactory
import com.zenvazo.grandpool.utils.GPAdViewModelFactoryImpl
import com.zenvazo.grandpool.usecase.GPGroupsSearchUseCase
import com.zenvazo.grandpool.usecase.GPGroupsSearchUseCaseImpl
import com.zenvazo.grandpool.usecase.GPPoolersSearchUseCase
import com.zenvazo.grandpool.usecase.GPPoolersSearchUseCaseImpl
import com.zenvazo.grandpool.usecase.GPHomeTabUseCase
import com.zenvazo.grandpool.usecase.GPHomeTabUseCaseImpl
import com.zenvazo.grandpool.usecase.GPInjuriesUseCase
import com.zenvazo.grandpool.usecase.GPInjuriesUseCaseImpl
import com.zenvazo.grandpool.usecase.GPNotificationItemUseCase
import com.zenvazo.grandpool.usecase.GPNotificationItemUseCaseImpl
import com.zenvazo.grandpool.usecase.GPPoolerInjuriesUseCase
import com.zenvazo.grandpool.usecase.GPPoolerInjuriesUseCaseImpl
import com.zenvazo.grandpool.usecase.GPWelcomeScreenUseCase
import com.zenvazo.grandpool.usecase.GPWelcomeScreenUseCaseImpl
import com.zenvazo.grandpool.di.GPModule
import com.zenvazo.grandpool.usecase.GPMoreSectionUseCase
import com.zenvazo.grandpool.usecase.GPMoreSectionUseCaseImpl
import com.zenvazo.grandpool.di.GrandPoolQualifier
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * GrandPool's definitions (those of KoinMeta_905fb6ebKt), written by hand as Koin's annotation
 * processor would: one single each, bound to its interface. What they are built with comes from
 * gpBootstrapModule.
 */
val com_zenvazo_grandpool_di_GPModule: Module
    get() = module {
    single<GPGrandPoolApiImpl> {
        GPGrandPoolApiImpl(get(GrandPoolQualifier), get(), get())
    } bind GPGrandPoolApi::class
    single<DateProviderImpl> {
        DateProviderImpl()
    } bind DateProvider::class
    factory<GPDateFormatterImpl> { params ->
        GPDateFormatterImpl(localizedDateTimeFormat = params.get(), localeIdentifier = params.get())
    } bind GPDateFormatter::class
    single<GPActivityStateRepositoryImpl> {
        GPActivityStateRepositoryImpl()
    } bind GPActivityStateRepository::class
    single<GPConfigurationRepositoryImpl> {
        GPConfigurationRepositoryImpl(get(), get(), get(), get(GrandPoolQualifier), get(), get())
    } bind GPConfigurationRepository::class
    single<GPDraftRepositoryImpl> {
        GPDraftRepositoryImpl(get(), get(), get(GrandPoolQualifier))
    } bind GPDraftRepository::class
    single<GPActivityStateUseCaseImpl> {
        GPActivityStateUseCaseImpl(get())
    } bind GPActivityStateUseCase::class
    single<GPAdConfigurationUseCaseImpl> {
        GPAdConfigurationUseCaseImpl(get(), get(), get())
    } bind GPAdConfigurationUseCase::class
    single<GPAdInsertionUseCaseImpl> {
        GPAdInsertionUseCaseImpl(get())
    } bind GPAdInsertionUseCase::class
    single<GPCategorySponsorUseCaseImpl> {
        GPCategorySponsorUseCaseImpl(get())
    } bind GPCategorySponsorUseCase::class
    single<GPConfigurationUseCaseImpl> {
        GPConfigurationUseCaseImpl(get())
    } bind GPConfigurationUseCase::class
    single<GPCreateGroupUseCaseImpl> {
        GPCreateGroupUseCaseImpl(get(), get(), get())
    } bind GPCreateGroupUseCase::class
    single<GPCreatePoolerUseCaseImpl> {
        GPCreatePoolerUseCaseImpl(get(), get())
    } bind GPCreatePoolerUseCase::class
    single<GPCurrentPeriodUseCaseImpl> {
        GPCurrentPeriodUseCaseImpl(get(), get())
    } bind GPCurrentPeriodUseCase::class
    single<GPDeleteGroupUseCaseImpl> {
        GPDeleteGroupUseCaseImpl(get(), get())
    } bind GPDeleteGroupUseCase::class
    single<GPDraftMethodUseCaseImpl> {
        GPDraftMethodUseCaseImpl(get())
    } bind GPDraftMethodUseCase::class
    single<GPDraftUseCaseImpl> {
        GPDraftUseCaseImpl(get(), get(), get(), get(), get())
    } bind GPDraftUseCase::class
    single<GPEmailNotificationPreferenceUseCaseImpl> {
        GPEmailNotificationPreferenceUseCaseImpl(get())
    } bind GPEmailNotificationPreferenceUseCase::class
    single<GPExpertUseCaseImpl> {
        GPExpertUseCaseImpl(get())
    } bind GPExpertUseCase::class
    single<GPFixedAdPlacementUseCaseImpl> {
        GPFixedAdPlacementUseCaseImpl(get())
    } bind GPFixedAdPlacementUseCase::class
    single<GPGroupDataUseCaseImpl> {
        GPGroupDataUseCaseImpl(get(), get(), get(), get())
    } bind GPGroupDataUseCase::class
    single<GPGroupInvitationResponseUseCaseImpl> {
        GPGroupInvitationResponseUseCaseImpl(get())
    } bind GPGroupInvitationResponseUseCase::class
    single<GPGroupInvitationsUseCaseImpl> {
        GPGroupInvitationsUseCaseImpl(get(), get())
    } bind GPGroupInvitationsUseCase::class
    single<GPGroupPoolersUseCaseImpl> {
        GPGroupPoolersUseCaseImpl(get(), get(), get())
    } bind GPGroupPoolersUseCase::class
    single<GPHomeGroupsUseCaseImpl> {
        GPHomeGroupsUseCaseImpl(get(), get())
    } bind GPHomeGroupsUseCase::class
    single<GPImageUseCaseImpl> {
        GPImageUseCaseImpl(get())
    } bind GPImageUseCase::class
    single<GPPersonUseCaseImpl> {
        GPPersonUseCaseImpl(get())
    } bind GPPersonUseCase::class
    single<GPPoolHubUseCaseImpl> {
        GPPoolHubUseCaseImpl(get(), get())
    } bind GPPoolHubUseCase::class
    single<GPPoolerAggregatorUseCaseImpl> {
        GPPoolerAggregatorUseCaseImpl(get())
    } bind GPPoolerAggregatorUseCase::class
    single<GPPoolerPerformerUseCaseImpl> {
        GPPoolerPerformerUseCaseImpl(get(), get(), get())
    } bind GPPoolerPerformerUseCase::class
    single<GPPoolerRosterUseCaseImpl> {
        GPPoolerRosterUseCaseImpl(get(), get(), get(), get())
    } bind GPPoolerRosterUseCase::class
    single<GPRosterTradeUseCaseImpl> {
        GPRosterTradeUseCaseImpl(get(), get(), get())
    } bind GPRosterTradeUseCase::class
    single<GPTradeUseCaseImpl> {
        GPTradeUseCaseImpl(get(), get())
    } bind GPTradeUseCase::class
    single<GPPrizesUseCaseImpl> {
        GPPrizesUseCaseImpl(get())
    } bind GPPrizesUseCase::class
    single<GPPromotionsUseCaseImpl> {
        GPPromotionsUseCaseImpl(get())
    } bind GPPromotionsUseCase::class
    single<GPRemovePoolerFromGroupUseCaseImpl> {
        GPRemovePoolerFromGroupUseCaseImpl(get())
    } bind GPRemovePoolerFromGroupUseCase::class
    single<GPRequestToJoinGroupUseCaseImpl> {
        GPRequestToJoinGroupUseCaseImpl(get(), get())
    } bind GPRequestToJoinGroupUseCase::class
    single<GPInviteToJoinGroupUseCaseImpl> {
        GPInviteToJoinGroupUseCaseImpl(get())
    } bind GPInviteToJoinGroupUseCase::class
    single<GPLeaveGroupUseCaseImpl> {
        GPLeaveGroupUseCaseImpl(get(), get())
    } bind GPLeaveGroupUseCase::class
    single<GPRootUseCaseImpl> {
        GPRootUseCaseImpl(get())
    } bind GPRootUseCase::class
    single<GPRulesInfoUseCaseImpl> {
        GPRulesInfoUseCaseImpl(get())
    } bind GPRulesInfoUseCase::class
    single<GPSplashScreenUseCaseImpl> {
        GPSplashScreenUseCaseImpl(get())
    } bind GPSplashScreenUseCase::class
    single<GPStandingsExpertsUseCaseImpl> {
        GPStandingsExpertsUseCaseImpl(get(), get())
    } bind GPStandingsExpertsUseCase::class
    single<GPStandingsGlobalUseCaseImpl> {
        GPStandingsGlobalUseCaseImpl(get(), get())
    } bind GPStandingsGlobalUseCase::class
    single<GPStandingsGroupsUseCaseImpl> {
        GPStandingsGroupsUseCaseImpl(get(), get())
    } bind GPStandingsGroupsUseCase::class
    single<GPSubmitTradeUseCaseImpl> {
        GPSubmitTradeUseCaseImpl(get(), get())
    } bind GPSubmitTradeUseCase::class
    single<GPTokenPoolerUseCaseImpl> {
        GPTokenPoolerUseCaseImpl(get(), get())
    } bind GPTokenPoolerUseCase::class
    single<GPTokenUseCaseImpl> {
        GPTokenUseCaseImpl(get())
    } bind GPTokenUseCase::class
    single<GPTradeAvailabilityUseCaseImpl> {
        GPTradeAvailabilityUseCaseImpl(get(), get(), get())
    } bind GPTradeAvailabilityUseCase::class
    single<GPTradeAvailableBannerUseCaseImpl> {
        GPTradeAvailableBannerUseCaseImpl(get(), get())
    } bind GPTradeAvailableBannerUseCase::class
    single<GPAdViewModelFactoryImpl> {
        GPAdViewModelFactoryImpl(get(), get())
    } bind GPAdViewModelFactory::class
    single<GPPoolersSearchUseCaseImpl> {
        GPPoolersSearchUseCaseImpl(get(), get())
    } bind GPPoolersSearchUseCase::class
    single<GPGroupsSearchUseCaseImpl> {
        GPGroupsSearchUseCaseImpl(get(), get(), get(), get(), get())
    } bind GPGroupsSearchUseCase::class
    single<GPHomeTabUseCaseImpl> {
        GPHomeTabUseCaseImpl(get(), get(), get())
    } bind GPHomeTabUseCase::class
    single<GPInjuriesUseCaseImpl> {
        GPInjuriesUseCaseImpl(get(), get(), get())
    } bind GPInjuriesUseCase::class
    single<GPNotificationItemUseCaseImpl> {
        GPNotificationItemUseCaseImpl(get(), get(), get())
    } bind GPNotificationItemUseCase::class
    single<GPPoolerInjuriesUseCaseImpl> {
        GPPoolerInjuriesUseCaseImpl(get(), get(), get())
    } bind GPPoolerInjuriesUseCase::class
    single<GPWelcomeScreenUseCaseImpl> {
        GPWelcomeScreenUseCaseImpl(get())
    } bind GPWelcomeScreenUseCase::class
    single<GPMoreSectionUseCaseImpl> {
        GPMoreSectionUseCaseImpl(get(), get())
    } bind GPMoreSectionUseCase::class
    }

val GPModule.module: Module
    get() = com_zenvazo_grandpool_di_GPModule
