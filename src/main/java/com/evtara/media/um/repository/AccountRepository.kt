/*
 * Declares account operations: profile update, registration, password reset and change, an email
 * existence check, a subscription lookup and email verification. Each returns a reactive-streams
 * Publisher of DataState, which carries either a result or a Throwable. Operations with no payload
 * use Unit as the data type.
 */
package com.evtara.media.um.repository

import com.evtara.media.um.model.RegisterCredentials
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationResponse
import com.evtara.media.um.model.UserSubscription
import com.evtara.media.um.model.request.ConfirmEmailVerificationCodeBody
import com.evtara.media.um.model.response.UmAccountRegistrationResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public interface AccountRepository {

    public fun updateUserInfo(
        firstName: String,
        lastName: String,
        phoneNumber: String
    ): Publisher<DataState<Unit, Throwable>>

    public fun register(registerCredentials: RegisterCredentials): Publisher<DataState<UmAccountRegistrationResponse, Throwable>>

    public fun resetPassword(email: String): Publisher<DataState<Unit, Throwable>>

    /**
     * The token is optional and defaults to null, so callers may omit it;
     * createEmailValidationCode and confirmEmailVerification instead require a non-null token.
     */
    public fun changePassword(oldPassword: String, newPassword: String, token: Token.Value? = null): Publisher<DataState<Unit, Throwable>>

    public fun emailExists(email: String): Publisher<DataState<Unit, Throwable>>

    public fun subscriptionInfo(): Publisher<DataState<List<UserSubscription>, Throwable>>

    public fun createEmailValidationCode(token: Token.Value): Publisher<DataState<Unit, Throwable>>

    public fun confirmEmailVerification(
        token: Token.Value,
        confirmEmailVerificationCodeBody: ConfirmEmailVerificationCodeBody
    ): Publisher<DataState<Unit, Throwable>>

    /**
     * Accepts a nullable token without a default, so callers must pass null explicitly when they
     * have no token.
     */
    public fun emailValidationStatus(token: Token.Value?): Publisher<DataState<UmEmailVerificationResponse, Throwable>>
}
