package com.evtara.media.um.repository.impl

import com.evtara.media.um.http.ExecutableDataSource
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.evtara.media.um.http.UserManagementApi
import com.evtara.media.um.model.RegisterCredentials
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationResponse
import com.evtara.media.um.model.UserSubscription
import com.evtara.media.um.model.request.ChangePasswordBody
import com.evtara.media.um.model.request.ConfirmEmailVerificationCodeBody
import com.evtara.media.um.model.response.UmAccountRegistrationResponse
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.repository.UserNotAuthenticatedException
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapToDataState
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Hands each account call to the user-management API. The subscriptions are read through their
 * data source, cached per account; a user not signed in has none.
 */
@Single
@Instrumented
internal class AccountRepositoryImpl(
    private val userManagementApi: UserManagementApi,
    @Named("SUBSCRIPTION_INFO_DATA_SOURCE_TYPE")
    private val subscriptionInfoDataSourceType: ExecutableDataSource<List<UserSubscription>>,
    private val tokenRepository: TokenRepository,
    private val configurationRepository: ConfigurationRepository,
) : AccountRepository {

    override fun updateUserInfo(firstName: String, lastName: String, phoneNumber: String): Publisher<DataState<Unit, Throwable>> =
        userManagementApi.updateUserInfo(firstName, lastName, phoneNumber).mapToDataState()

    override fun register(registerCredentials: RegisterCredentials): Publisher<DataState<UmAccountRegistrationResponse, Throwable>> =
        userManagementApi.register(registerCredentials).mapToDataState()

    override fun resetPassword(email: String): Publisher<DataState<Unit, Throwable>> =
        userManagementApi.resetPassword(email).mapToDataState()

    override fun changePassword(oldPassword: String, newPassword: String, token: Token.Value?): Publisher<DataState<Unit, Throwable>> =
        userManagementApi.changePassword(ChangePasswordBody(oldPassword, newPassword), token).mapToDataState()

    override fun emailExists(email: String): Publisher<DataState<Unit, Throwable>> =
        userManagementApi.emailExists(email).mapToDataState()

    override fun subscriptionInfo(): Publisher<DataState<List<UserSubscription>, Throwable>> {
        val token = tokenRepository.currentToken as? Token.Value
            ?: return DataState.data<List<UserSubscription>, Throwable>(emptyList()).just()
        val request = ExecutableDataSourceRequest(
            cacheableId = "${configurationRepository.configuration.brand.code}/subscriptions/${token.accessToken.hashCode()}",
        ) { userManagementApi.subscriptionInfo() }
        return subscriptionInfoDataSourceType.read(request)
    }

    override fun createEmailValidationCode(token: Token.Value): Publisher<DataState<Unit, Throwable>> =
        userManagementApi.createEmailValidationCode(token).mapToDataState()

    override fun confirmEmailVerification(
        token: Token.Value,
        confirmEmailVerificationCodeBody: ConfirmEmailVerificationCodeBody
    ): Publisher<DataState<Unit, Throwable>> =
        userManagementApi.confirmEmailVerification(token, confirmEmailVerificationCodeBody).mapToDataState()

    override fun emailValidationStatus(token: Token.Value?): Publisher<DataState<UmEmailVerificationResponse, Throwable>> {
        val accountToken = token ?: tokenRepository.currentToken as? Token.Value
            ?: return DataState.error<UmEmailVerificationResponse, Throwable>(UserNotAuthenticatedException()).just()
        return userManagementApi.emailValidationStatus(accountToken)
            .map { UmEmailVerificationResponse(token = accountToken, status = it.status) }
            .mapToDataState()
    }
}
