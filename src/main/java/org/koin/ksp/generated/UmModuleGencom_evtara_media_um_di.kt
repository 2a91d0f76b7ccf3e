package org.koin.ksp.generated

import com.evtara.media.um.di.UmModule
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.repository.BduRepository
import com.evtara.media.um.repository.SubscriptionInfoRefreshReasonRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.repository.impl.AccountRepositoryImpl
import com.evtara.media.um.repository.impl.BduRepositoryImpl
import com.evtara.media.um.repository.impl.SubscriptionInfoRefreshReasonRepositoryImpl
import com.evtara.media.um.repository.impl.TokenRepositoryImpl
import com.evtara.media.um.services.RefreshTokenService
import com.evtara.media.um.services.ShouldInvalidateSubscriptionService
import com.evtara.media.um.usecase.BduProvidersUseCase
import com.evtara.media.um.usecase.BduWebViewUseCase
import com.evtara.media.um.usecase.ChangePasswordUseCase
import com.evtara.media.um.usecase.ConfigurationUseCase
import com.evtara.media.um.usecase.DtcLoginUseCase
import com.evtara.media.um.usecase.FeatureUseCase
import com.evtara.media.um.usecase.IAPInitialStepUseCase
import com.evtara.media.um.usecase.ResetPasswordUseCase
import com.evtara.media.um.usecase.SubscriptionDialogInfoUseCase
import com.evtara.media.um.usecase.SubscriptionInfoUseCase
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.um.usecase.UmAccountUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailUseCase
import com.evtara.media.um.usecase.UpdateUserInfoUseCase
import com.evtara.media.um.usecase.impl.BduProvidersUseCaseImpl
import com.evtara.media.um.usecase.impl.BduWebViewUseCaseImpl
import com.evtara.media.um.usecase.impl.ChangePasswordUseCaseImpl
import com.evtara.media.um.usecase.impl.ConfigurationUseCaseImpl
import com.evtara.media.um.usecase.impl.DtcLoginUseCaseImpl
import com.evtara.media.um.usecase.impl.FeatureUseCaseImpl
import com.evtara.media.um.usecase.impl.IAPInitialStepUseCaseImpl
import com.evtara.media.um.usecase.impl.ResetPasswordUseCaseImpl
import com.evtara.media.um.usecase.impl.SubscriptionDialogInfoUseCaseImpl
import com.evtara.media.um.usecase.impl.SubscriptionInfoUseCaseImpl
import com.evtara.media.um.usecase.impl.TokenUseCaseImpl
import com.evtara.media.um.usecase.impl.UmAccountUseCaseImpl
import com.evtara.media.um.usecase.impl.UmAuthenticationUseCaseImpl
import com.evtara.media.um.usecase.impl.UmEmailConfirmationStatusUseCaseImpl
import com.evtara.media.um.usecase.impl.UmErrorUseCaseImpl
import com.evtara.media.um.usecase.impl.UmVerifyEmailErrorUseCaseImpl
import com.evtara.media.um.usecase.impl.UmVerifyEmailUseCaseImpl
import com.evtara.media.um.usecase.impl.UpdateUserInfoUseCaseImpl
import com.evtara.media.um.viewmodel.factory.UmViewModelControllerFactory
import com.evtara.media.um.viewmodel.factory.UmViewModelControllerFactoryImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each read of this getter builds a fresh Module. Parameters with a default value are not
 * injected.
 */
val com_evtara_media_um_di_UmModule: Module
  get() = module {
    single<AccountRepositoryImpl> { _ ->
      AccountRepositoryImpl(get(), get(named("SUBSCRIPTION_INFO_DATA_SOURCE_TYPE")), get(), get())
    } bind AccountRepository::class
    single<BduRepositoryImpl> { _ ->
      BduRepositoryImpl(get())
    } bind BduRepository::class
    single<SubscriptionInfoRefreshReasonRepositoryImpl> { _ ->
      SubscriptionInfoRefreshReasonRepositoryImpl()
    } bind SubscriptionInfoRefreshReasonRepository::class
    single<TokenRepositoryImpl> { _ ->
      TokenRepositoryImpl(
        configurationRepository = get(),
        basicHeaderProvider = get(),
        httpRequestFactory = get(),
        secureStorage = get(),
        jsonParser = get(named("UM_JSON")),
        jwtParser = get(),
      )
    } bind TokenRepository::class
    single<RefreshTokenService>(createdAtStart = true) { _ ->
      RefreshTokenService(
        timerFactory = get(),
        tokenRepository = get(),
        errorUseCase = get(),
        configurationRepository = get(),
      )
    }
    single<ShouldInvalidateSubscriptionService> { _ ->
      ShouldInvalidateSubscriptionService(get(), get(), get())
    }
    single<BduProvidersUseCaseImpl> { _ ->
      BduProvidersUseCaseImpl(get())
    } bind BduProvidersUseCase::class
    single<BduWebViewUseCaseImpl> { _ ->
      BduWebViewUseCaseImpl(get())
    } bind BduWebViewUseCase::class
    single<ChangePasswordUseCaseImpl> { _ ->
      ChangePasswordUseCaseImpl(get(), get(), get())
    } bind ChangePasswordUseCase::class
    single<ConfigurationUseCaseImpl> { _ ->
      ConfigurationUseCaseImpl(get(), get())
    } bind ConfigurationUseCase::class
    single<DtcLoginUseCaseImpl> { _ ->
      DtcLoginUseCaseImpl(get(), get())
    } bind DtcLoginUseCase::class
    single<FeatureUseCaseImpl> { _ ->
      FeatureUseCaseImpl(get())
    } bind FeatureUseCase::class
    single<IAPInitialStepUseCaseImpl> { _ ->
      IAPInitialStepUseCaseImpl(get())
    } bind IAPInitialStepUseCase::class
    single<ResetPasswordUseCaseImpl> { _ ->
      ResetPasswordUseCaseImpl(get())
    } bind ResetPasswordUseCase::class
    single<SubscriptionDialogInfoUseCaseImpl> { _ ->
      SubscriptionDialogInfoUseCaseImpl(get())
    } bind SubscriptionDialogInfoUseCase::class
    single<SubscriptionInfoUseCaseImpl> { _ ->
      SubscriptionInfoUseCaseImpl(get(), get(), get(), get(), get())
    } bind SubscriptionInfoUseCase::class
    single<TokenUseCaseImpl> { _ ->
      TokenUseCaseImpl(get())
    } bind TokenUseCase::class
    single<UmAccountUseCaseImpl> { _ ->
      UmAccountUseCaseImpl(get(), get(), get())
    } bind UmAccountUseCase::class
    single<UmAuthenticationUseCaseImpl> { _ ->
      UmAuthenticationUseCaseImpl(get())
    } bind UmAuthenticationUseCase::class
    single<UmEmailConfirmationStatusUseCaseImpl> { _ ->
      UmEmailConfirmationStatusUseCaseImpl(get())
    } bind UmEmailConfirmationStatusUseCase::class
    single<UmErrorUseCaseImpl> { _ ->
      UmErrorUseCaseImpl(get())
    } bind UmErrorUseCase::class
    single<UmVerifyEmailErrorUseCaseImpl> { _ ->
      UmVerifyEmailErrorUseCaseImpl(get(), get())
    } bind UmVerifyEmailErrorUseCase::class
    single<UmVerifyEmailUseCaseImpl> { _ ->
      UmVerifyEmailUseCaseImpl(get())
    } bind UmVerifyEmailUseCase::class
    single<UpdateUserInfoUseCaseImpl> { _ ->
      UpdateUserInfoUseCaseImpl(get(), get())
    } bind UpdateUserInfoUseCase::class
    single<UmViewModelControllerFactoryImpl> { _ ->
      UmViewModelControllerFactoryImpl(
        get(named("UM_JSON")), get(), get(named("REMOTE_CONFIGURATION")), get(), get(), get(), get(), get(), get(), get(),
        get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
      )
    } bind UmViewModelControllerFactory::class
  }

val UmModule.module: Module
  get() = com_evtara_media_um_di_UmModule
