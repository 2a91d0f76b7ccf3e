/*
 * Records each user-management repository, use case and view-model factory as annotation metadata,
 * with the interface it is bound to and the typed values it depends on, all under one module tag.
 * Repository and use case implementations sit in .impl subpackages and bind the interface of the
 * same name, minus Impl, one package up. Repositories feed the use cases, and
 * UmViewModelControllerFactory at the end requests most of the use cases along with UI-side
 * services. Every property getter returns Unit, so only the annotations carry information.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * Every entry in this file carries the tag "vaxba7:ComZenvaZoUmDiUmModule", which differs from
 * the widgets tag. A definition moved between modules must get the other tag.
 */
@MetaDefinition(value = "com.evtara.media.um.repository.impl.AccountRepositoryImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.repository.AccountRepository"], dependencies = ["userManagementApi:com.evtara.media.um.http.UserManagementApi", "subscriptionInfoDataSourceType:com.evtara.media.um.http.ExecutableDataSourceType_Q_SUBSCRIPTION_INFO_DATA_SOURCE_TYPE", "tokenRepository:com.evtara.media.um.repository.TokenRepository", "configurationRepository:com.evtara.media.um.repository.ConfigurationRepository"])
val `_KSP_ComZenvaZoUmRepositoryAccountRepository` get() = Unit

/**
 * BduRepository needs only UserManagementApi, which AccountRepository also requests.
 * BduProvidersUseCase is the only entry that asks for BduRepository.
 */
@MetaDefinition(value = "com.evtara.media.um.repository.impl.BduRepositoryImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.repository.BduRepository"], dependencies = ["userManagementApi:com.evtara.media.um.http.UserManagementApi"])
val `_KSP_ComZenvaZoUmRepositoryBduRepository` get() = Unit

/**
 * This is the only entry here with no dependencies list. It records that the implementation asks
 * for nothing, and no entry under this tag asks for SubscriptionInfoRefreshReasonRepository.
 */
@MetaDefinition(value = "com.evtara.media.um.repository.impl.SubscriptionInfoRefreshReasonRepositoryImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.repository.SubscriptionInfoRefreshReasonRepository"])
val `_KSP_ComZenvaZoUmRepositorySubscriptionInfoRefreshReasonRepository` get() = Unit

/**
 * Eight entries request TokenRepository, more than any other type here, and it asks for none of
 * them. Giving it an AccountRepository dependency would close a loop, because AccountRepository
 * already asks for TokenRepository. Its Json_Q_UM_JSON string must match the one the view-model
 * factory uses.
 */
@MetaDefinition(value = "com.evtara.media.um.repository.impl.TokenRepositoryImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.repository.TokenRepository"], dependencies = ["configurationRepository:com.evtara.media.um.repository.ConfigurationRepository", "basicHeaderProvider:com.dralanor.trikot.http.HttpHeaderProvider", "httpRequestFactory:com.evtara.media.um.http.UmHttpRequestFactory", "secureStorage:com.evtara.media.um.services.SecureStorage", "jsonParser:kotlinx.serialization.json.Json_Q_UM_JSON", "jwtParser:com.evtara.media.um.jwt.JWTParser"])
val `_KSP_ComZenvaZoUmRepositoryTokenRepository` get() = Unit

@MetaDefinition(value = "com.evtara.media.um.usecase.impl.BduProvidersUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.BduProvidersUseCase"], dependencies = ["repository:com.evtara.media.um.repository.BduRepository"])
val `_KSP_ComZenvaZoUmUsecaseBduProvidersUseCase` get() = Unit

/**
 * Despite the Bdu name, this use case goes to TokenRepository rather than BduRepository.
 */
@MetaDefinition(value = "com.evtara.media.um.usecase.impl.BduWebViewUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.BduWebViewUseCase"], dependencies = ["tokenRepository:com.evtara.media.um.repository.TokenRepository"])
val `_KSP_ComZenvaZoUmUsecaseBduWebViewUseCase` get() = Unit

/**
 * ChangePasswordUseCase reaches TokenRepository twice: once directly, and once through
 * DtcLoginUseCase, which itself asks for TokenRepository and ConfigurationRepository.
 */
@MetaDefinition(value = "com.evtara.media.um.usecase.impl.ChangePasswordUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.ChangePasswordUseCase"], dependencies = ["accountRepository:com.evtara.media.um.repository.AccountRepository", "tokenRepository:com.evtara.media.um.repository.TokenRepository", "dtcLoginUseCase:com.evtara.media.um.usecase.DtcLoginUseCase"])
val `_KSP_ComZenvaZoUmUsecaseChangePasswordUseCase` get() = Unit

/**
 * Seven entries under this tag list ConfigurationRepository, yet none of them binds it.
 */
@MetaDefinition(value = "com.evtara.media.um.usecase.impl.ConfigurationUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.ConfigurationUseCase"], dependencies = ["configurationRepository:com.evtara.media.um.repository.ConfigurationRepository", "tokenRepository:com.evtara.media.um.repository.TokenRepository"])
val `_KSP_ComZenvaZoUmUsecaseConfigurationUseCase` get() = Unit

@MetaDefinition(value = "com.evtara.media.um.usecase.impl.DtcLoginUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.DtcLoginUseCase"], dependencies = ["tokenRepository:com.evtara.media.um.repository.TokenRepository", "configurationRepository:com.evtara.media.um.repository.ConfigurationRepository"])
val `_KSP_ComZenvaZoUmUsecaseDtcLoginUseCase` get() = Unit

@MetaDefinition(value = "com.evtara.media.um.usecase.impl.FeatureUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.FeatureUseCase"], dependencies = ["configurationRepository:com.evtara.media.um.repository.ConfigurationRepository"])
val `_KSP_ComZenvaZoUmUsecaseFeatureUseCase` get() = Unit

/**
 * The chain runs IAPInitialStepUseCase, then TokenUseCase, then TokenRepository. A change to
 * TokenUseCase's binds type therefore has to be matched here and in the factory entry.
 */
@MetaDefinition(value = "com.evtara.media.um.usecase.impl.IAPInitialStepUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.IAPInitialStepUseCase"], dependencies = ["tokenUseCase:com.evtara.media.um.usecase.TokenUseCase"])
val `_KSP_ComZenvaZoUmUsecaseIAPInitialStepUseCase` get() = Unit

@MetaDefinition(value = "com.evtara.media.um.usecase.impl.ResetPasswordUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.ResetPasswordUseCase"], dependencies = ["accountRepository:com.evtara.media.um.repository.AccountRepository"])
val `_KSP_ComZenvaZoUmUsecaseResetPasswordUseCase` get() = Unit

@MetaDefinition(value = "com.evtara.media.um.usecase.impl.SubscriptionDialogInfoUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.SubscriptionDialogInfoUseCase"], dependencies = ["configurationRepository:com.evtara.media.um.repository.ConfigurationRepository"])
val `_KSP_ComZenvaZoUmUsecaseSubscriptionDialogInfoUseCase` get() = Unit

/**
 * SubscriptionDialogInfoUseCase is requested only here. InAppPurchaseRepository appears in no
 * other entry under this tag.
 */
@MetaDefinition(value = "com.evtara.media.um.usecase.impl.SubscriptionInfoUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.SubscriptionInfoUseCase"], dependencies = ["configurationRepository:com.evtara.media.um.repository.ConfigurationRepository", "tokenRepository:com.evtara.media.um.repository.TokenRepository", "accountRepository:com.evtara.media.um.repository.AccountRepository", "inAppPurchaseRepository:com.evtara.media.um.repository.InAppPurchaseRepository", "subscriptionDialogInfoUseCase:com.evtara.media.um.usecase.SubscriptionDialogInfoUseCase"])
val `_KSP_ComZenvaZoUmUsecaseSubscriptionInfoUseCase` get() = Unit

/**
 * Property names come from the binds path with each package segment capitalized and the dots
 * dropped. For example, com.evtara.media.um.usecase.TokenUseCase becomes
 * _KSP_ComZenvaZoUmUsecaseTokenUseCase.
 */
@MetaDefinition(value = "com.evtara.media.um.usecase.impl.TokenUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.TokenUseCase"], dependencies = ["tokenRepository:com.evtara.media.um.repository.TokenRepository"])
val `_KSP_ComZenvaZoUmUsecaseTokenUseCase` get() = Unit

/**
 * DtcLoginUseCase is named loginUseCase here but dtcLoginUseCase elsewhere. The name before the
 * colon varies by entry, and the type after it is what links entries.
 */
@MetaDefinition(value = "com.evtara.media.um.usecase.impl.UmAccountUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.UmAccountUseCase"], dependencies = ["accountRepository:com.evtara.media.um.repository.AccountRepository", "errorUseCase:com.evtara.media.um.usecase.UmErrorUseCase", "loginUseCase:com.evtara.media.um.usecase.DtcLoginUseCase"])
val `_KSP_ComZenvaZoUmUsecaseUmAccountUseCase` get() = Unit

@MetaDefinition(value = "com.evtara.media.um.usecase.impl.UmAuthenticationUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.UmAuthenticationUseCase"], dependencies = ["tokenRepository:com.evtara.media.um.repository.TokenRepository"])
val `_KSP_ComZenvaZoUmUsecaseUmAuthenticationUseCase` get() = Unit

/**
 * AccountRepository is named repository here and in UmVerifyEmailUseCase, and accountRepository in
 * the other entries that request it.
 */
@MetaDefinition(value = "com.evtara.media.um.usecase.impl.UmEmailConfirmationStatusUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase"], dependencies = ["repository:com.evtara.media.um.repository.AccountRepository"])
val `_KSP_ComZenvaZoUmUsecaseUmEmailConfirmationStatusUseCase` get() = Unit

/**
 * UmErrorUseCase depends on kword.streams.DynamicI18N, a different type from the kword.I18N used
 * by UpdateUserInfoUseCase, so the two cannot be swapped in these strings. UmAccountUseCase,
 * UmVerifyEmailErrorUseCase and the factory request this use case.
 */
@MetaDefinition(value = "com.evtara.media.um.usecase.impl.UmErrorUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.UmErrorUseCase"], dependencies = ["i18N:com.dralanor.trikot.kword.streams.DynamicI18N"])
val `_KSP_ComZenvaZoUmUsecaseUmErrorUseCase` get() = Unit

/**
 * DynamicI18N arrives twice: directly, and through UmErrorUseCase.
 */
@MetaDefinition(value = "com.evtara.media.um.usecase.impl.UmVerifyEmailErrorUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase"], dependencies = ["errorUseCase:com.evtara.media.um.usecase.UmErrorUseCase", "i18N:com.dralanor.trikot.kword.streams.DynamicI18N"])
val `_KSP_ComZenvaZoUmUsecaseUmVerifyEmailErrorUseCase` get() = Unit

@MetaDefinition(value = "com.evtara.media.um.usecase.impl.UmVerifyEmailUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.UmVerifyEmailUseCase"], dependencies = ["repository:com.evtara.media.um.repository.AccountRepository"])
val `_KSP_ComZenvaZoUmUsecaseUmVerifyEmailUseCase` get() = Unit

/**
 * UpdateUserInfoUseCase is the only entry under this tag that asks for kword.I18N rather than
 * DynamicI18N.
 */
@MetaDefinition(value = "com.evtara.media.um.usecase.impl.UpdateUserInfoUseCaseImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.usecase.UpdateUserInfoUseCase"], dependencies = ["accountRepository:com.evtara.media.um.repository.AccountRepository", "i18N:com.dralanor.trikot.kword.I18N"])
val `_KSP_ComZenvaZoUmUsecaseUpdateUserInfoUseCase` get() = Unit

/**
 * The factory lists twenty dependencies, thirteen of them use cases bound above. Its two suffixed
 * types, Json_Q_UM_JSON and Publisher_Q_REMOTE_CONFIGURATION, and its _Expect type must keep their
 * exact spelling. It shares SecureStorage with TokenRepository.
 */
@MetaDefinition(value = "com.evtara.media.um.viewmodel.factory.UmViewModelControllerFactoryImpl", moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule", binds = ["com.evtara.media.um.viewmodel.factory.UmViewModelControllerFactory"], dependencies = ["json:kotlinx.serialization.json.Json_Q_UM_JSON", "dynamicI18N:com.dralanor.trikot.kword.streams.DynamicI18N", "remoteConfiguration:org.reactivestreams.Publisher_Q_REMOTE_CONFIGURATION", "dtcLoginUseCase:com.evtara.media.um.usecase.DtcLoginUseCase", "analyticsTracker:com.evtara.media.um.analytics.UmAnalyticsTracker", "errorUseCase:com.evtara.media.um.usecase.UmErrorUseCase", "resetPasswordUseCase:com.evtara.media.um.usecase.ResetPasswordUseCase", "colorResourceProvider:com.evtara.media.um.resource.UmColorResourceProvider", "secureStorage:com.evtara.media.um.services.SecureStorage", "bduProvidersUseCase:com.evtara.media.um.usecase.BduProvidersUseCase", "bduWebViewUseCase:com.evtara.media.um.usecase.BduWebViewUseCase", "accountUseCase:com.evtara.media.um.usecase.UmAccountUseCase", "changePasswordUseCase:com.evtara.media.um.usecase.ChangePasswordUseCase", "iapInitialStepUseCase:com.evtara.media.um.usecase.IAPInitialStepUseCase", "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase", "authenticationUseCase:com.evtara.media.um.usecase.UmAuthenticationUseCase", "verifyEmailUseCase:com.evtara.media.um.usecase.UmVerifyEmailUseCase", "verifyEmailErrorUseCase:com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase", "emailConfirmationStatusUseCase:com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase", "applicationStatePublisher:com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher_Expect"])
/**
 * Like every property here, the getter builds nothing and returns Unit on each read, so the
 * annotation above holds all the content.
 */
val `_KSP_ComZenvaZoUmViewmodelFactoryUmViewModelControllerFactory` get() = Unit
