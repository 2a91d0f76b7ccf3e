/*
 * Declares one read-only property for each dependency of the user management code, from
 * configuration, storage, HTTP and repositories up to the use cases and the view model controller
 * factory. Callers reach all of them through one object. Because the interface holds only vals,
 * each implementation decides when and how each dependency is built. The implementation in this
 * package resolves all of them from Koin when it is constructed.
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
import org.reactivestreams.Publisher

// Service locator for the user management module
public interface UmServiceLocator {
    public val configuration: UmConfiguration
    /**
     * The shared kotlinx Json instance; the implementation resolves it under its own qualifier
     * rather than by type alone.
     */
    public val jsonParser: Json
    public val secureStorage: SecureStorage
    public val analyticsTracker: UmAnalyticsTracker
    /**
     * Exposed as a reactive-streams Publisher rather than as a plain value, so consumers receive
     * the remote configuration by subscribing instead of reading it once.
     */
    public val remoteConfiguration: Publisher<UmRemoteConfiguration>
    public val httpRequestFactory: UmHttpRequestFactory
    public val featureUseCase: FeatureUseCase
    public val tokenRepository: TokenRepository
    public val userManagementApi: UserManagementApi
    public val accountRepository: AccountRepository
    public val subscriptionDialogInfoUseCase: SubscriptionDialogInfoUseCase
    public val subscriptionInfoUseCase: SubscriptionInfoUseCase
    public val bduWebViewUseCase: BduWebViewUseCase
    public val dtcLoginUseCase: DtcLoginUseCase
    public val resetPasswordUseCase: ResetPasswordUseCase
    public val changePasswordUseCase: ChangePasswordUseCase
    public val updateUserInfoUseCase: UpdateUserInfoUseCase
    public val bduProvidersUseCase: BduProvidersUseCase
    public val accountUseCase: UmAccountUseCase
    public val authenticationUseCase: UmAuthenticationUseCase
    public val configurationUseCase: ConfigurationUseCase
    public val iapInitialStepUseCase: IAPInitialStepUseCase
    public val emailConfirmationStatusUseCase: UmEmailConfirmationStatusUseCase
    public val umViewModelControllerFactory: UmViewModelControllerFactory
}
