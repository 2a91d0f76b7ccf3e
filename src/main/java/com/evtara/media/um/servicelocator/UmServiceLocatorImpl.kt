/*
 * Implements the locator by pulling each dependency from the global Koin container through
 * KoinComponent's get(). Every property initializer runs when the instance is constructed, in
 * declaration order. Koin must therefore already be started with modules that define all these
 * types, and a single missing definition makes construction throw. Whether two locators share the
 * same objects depends on how the modules declare them, not on this class.
 */
package com.evtara.media.um.servicelocator

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.http.UmHttpRequestFactory
import com.evtara.media.um.http.UserManagementApi
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.services.SecureStorage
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
import com.evtara.media.um.usecase.UmAccountUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.evtara.media.um.usecase.UpdateUserInfoUseCase
import com.evtara.media.um.viewmodel.factory.UmViewModelControllerFactory
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import org.reactivestreams.Publisher

/**
 * Internal, so code outside the module sees only the UmServiceLocator interface.
 */
internal class UmServiceLocatorImpl : UmServiceLocator, KoinComponent {
    /**
     * Resolution is by the declared property type, which type inference passes to get(); changing
     * a property type changes which definition is looked up.
     */
    override val configuration: UmConfiguration = get()
    /**
     * Json and the remote configuration Publisher are looked up by string qualifier, so these
     * names must match the ones used where they are defined; a bare get() would search for an
     * unqualified definition instead.
     */
    override val jsonParser: Json = get(named("UM_JSON"))
    override val secureStorage: SecureStorage = get()
    override val analyticsTracker: UmAnalyticsTracker = get()
    override val remoteConfiguration: Publisher<UmRemoteConfiguration> = get(named("REMOTE_CONFIGURATION"))
    override val httpRequestFactory: UmHttpRequestFactory = get()
    override val featureUseCase: FeatureUseCase = get()
    override val tokenRepository: TokenRepository = get()
    override val userManagementApi: UserManagementApi = get()
    override val accountRepository: AccountRepository = get()
    override val subscriptionDialogInfoUseCase: SubscriptionDialogInfoUseCase = get()
    override val subscriptionInfoUseCase: SubscriptionInfoUseCase = get()
    override val bduWebViewUseCase: BduWebViewUseCase = get()
    override val dtcLoginUseCase: DtcLoginUseCase = get()
    override val resetPasswordUseCase: ResetPasswordUseCase = get()
    override val changePasswordUseCase: ChangePasswordUseCase = get()
    override val updateUserInfoUseCase: UpdateUserInfoUseCase = get()
    override val bduProvidersUseCase: BduProvidersUseCase = get()
    override val accountUseCase: UmAccountUseCase = get()
    override val authenticationUseCase: UmAuthenticationUseCase = get()
    override val configurationUseCase: ConfigurationUseCase = get()
    override val iapInitialStepUseCase: IAPInitialStepUseCase = get()
    override val emailConfirmationStatusUseCase: UmEmailConfirmationStatusUseCase = get()
    override val umViewModelControllerFactory: UmViewModelControllerFactory = get()
}
