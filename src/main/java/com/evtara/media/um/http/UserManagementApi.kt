package com.evtara.media.um.http

import com.evtara.media.um.model.RegisterCredentials
import com.evtara.media.um.model.IAPPlan
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationStatus
import com.evtara.media.um.model.UserSubscription
import com.evtara.media.um.model.request.AppleVerifyPurchaseBody
import com.evtara.media.um.model.request.ChangePasswordBody
import com.evtara.media.um.model.request.ConfirmEmailVerificationCodeBody
import com.evtara.media.um.model.request.GoogleRestorePurchaseBody
import com.evtara.media.um.model.response.FetchBduProvidersResponse
import com.evtara.media.um.model.response.UmAccountRegistrationResponse
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

/**
 * The user-management API under the configuration's apiUrl. Account creation, password reset and
 * the BDU providers are asked anonymously (the brand's basic credentials); everything about an
 * account is asked with its bearer token, the signed-in one unless a token is given.
 */
@Instrumented
class UserManagementApi(
    private val configurationRepository: ConfigurationRepository,
    private val tokenRepository: TokenRepository,
    private val httpRequestFactory: UmHttpRequestFactory,
    private val json: Json,
) {
    private val anonymous: HttpHeaderProvider get() = AnonymousAuthHttpHeaderProvider(configurationRepository)
    private val user: HttpHeaderProvider get() = UserAuthHttpHeaderProvider(tokenRepository)

    fun register(credentials: RegisterCredentials): Publisher<UmAccountRegistrationResponse> =
        send {
            httpRequestFactory.createHttpRequestPublisher(
                UmAccountRegistrationResponse.serializer(),
                request(HttpMethod.POST, "account/v1/register", RegisterCredentials.serializer(), credentials),
                anonymous,
            )
        }

    fun updateUserInfo(firstName: String, lastName: String, phoneNumber: String): Publisher<Unit> =
        send {
            httpRequestFactory.createHttpRequestPublisher(
                request(HttpMethod.PUT, "account/v1/profile", UserInfoBody.serializer(), UserInfoBody(firstName, lastName, phoneNumber)),
                user,
            )
        }

    fun resetPassword(email: String): Publisher<Unit> =
        send {
            httpRequestFactory.createHttpRequestPublisher(
                request(HttpMethod.POST, "account/v1/reset-password", EmailBody.serializer(), EmailBody(email)),
                anonymous,
            )
        }

    fun changePassword(body: ChangePasswordBody, token: Token.Value?): Publisher<Unit> =
        send {
            httpRequestFactory.createHttpRequestPublisher(
                request(HttpMethod.PUT, "account/v1/password", ChangePasswordBody.serializer(), body),
                token?.let { TokenAuthHttpHeaderProvider(it) } ?: user,
            )
        }

    /** Answers with success when an account has this email, 404 when none has. */
    fun emailExists(email: String): Publisher<Unit> =
        send {
            httpRequestFactory.createHttpRequestPublisher(
                RequestBuilder().also {
                    it.method = HttpMethod.GET
                    it.baseUrl = configurationRepository.configuration.apiUrl
                    it.path = "account/v1/email"
                    it.parameters = mapOf("email" to email)
                },
                anonymous,
            )
        }

    fun subscriptionInfo(): Publisher<List<UserSubscription>> =
        send {
            httpRequestFactory.createHttpRequestPublisher(
                ListSerializer(UserSubscription.serializer()),
                request(HttpMethod.GET, "account/v1/subscriptions"),
                user,
            )
        }

    /** The in-app purchase plans of the brand, for anyone (signed in or not). */
    fun iapPlans(): Publisher<List<IAPPlan>> =
        send {
            httpRequestFactory.createHttpRequestPublisher(
                ListSerializer(IAPPlan.serializer()),
                request(HttpMethod.GET, "account/v1/iap/plans"),
                anonymous,
            )
        }

    fun createEmailValidationCode(token: Token.Value): Publisher<Unit> =
        send {
            httpRequestFactory.createHttpRequestPublisher(
                request(HttpMethod.POST, "account/v1/email-verification"),
                TokenAuthHttpHeaderProvider(token),
            )
        }

    fun confirmEmailVerification(token: Token.Value, body: ConfirmEmailVerificationCodeBody): Publisher<Unit> =
        send {
            httpRequestFactory.createHttpRequestPublisher(
                request(HttpMethod.POST, "account/v1/email-verification/confirm", ConfirmEmailVerificationCodeBody.serializer(), body),
                TokenAuthHttpHeaderProvider(token),
            )
        }

    fun emailValidationStatus(token: Token.Value?): Publisher<EmailVerificationStatusResponse> =
        send {
            httpRequestFactory.createHttpRequestPublisher(
                EmailVerificationStatusResponse.serializer(),
                request(HttpMethod.GET, "account/v1/email-verification"),
                token?.let { TokenAuthHttpHeaderProvider(it) } ?: user,
            )
        }

    fun fetchBduProviders(): Publisher<FetchBduProvidersResponse> =
        send {
            httpRequestFactory.createHttpRequestPublisher(
                FetchBduProvidersResponse.serializer(),
                request(HttpMethod.GET, "bdu/v1/providers"),
                anonymous,
            )
        }

    fun verifyAppleReceipt(base64Receipt: String): Publisher<Unit> =
        send {
            httpRequestFactory.createHttpRequestPublisher(
                request(HttpMethod.POST, "apple-billing/v1.2/verify-purchase", AppleVerifyPurchaseBody.serializer(), AppleVerifyPurchaseBody(base64Receipt)),
                user,
            )
        }

    fun verifyGoogleReceipt(packageName: String, subscriptionId: String, token: String, signature: String): Publisher<Unit> =
        send {
            httpRequestFactory.createHttpRequestPublisher(
                request(
                    HttpMethod.POST,
                    "google-billing/v1.1/verify-purchase",
                    GoogleRestorePurchaseBody.serializer(),
                    GoogleRestorePurchaseBody(packageName, subscriptionId, token, "v3", signature),
                ),
                user,
            )
        }

    /** Each subscription sends the request anew; cancelling the subscription cancels it. */
    private fun <T> send(create: () -> ExecutablePublisher<T>): Publisher<T> = ColdPublisher { cancellableManager ->
        create().also {
            it.execute()
            cancellableManager.add(it)
        }
    }

    private fun request(method: HttpMethod, path: String) = RequestBuilder().also {
        it.method = method
        it.baseUrl = configurationRepository.configuration.apiUrl
        it.path = path
    }

    private fun <B> request(method: HttpMethod, path: String, serializer: KSerializer<B>, body: B) =
        request(method, path).also {
            it.body = json.encodeToString(serializer, body)
            it.headers = mapOf("Content-Type" to "application/json")
        }

    @Serializable
    private data class UserInfoBody(val firstName: String, val lastName: String, val phoneNumber: String)

    @Serializable
    private data class EmailBody(val email: String)

    /** The account's email verification state. */
    @Serializable
    data class EmailVerificationStatusResponse(val status: UmEmailVerificationStatus)
}
