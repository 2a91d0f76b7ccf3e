/*
 * Obtains, refreshes, stores and publishes the user's login token. Every login path (password,
 * magic link, refresh token and store-purchase restore) builds a POST RequestBuilder and passes it
 * to executeLoginRequest. That method runs the request, turns the LoginResponse into a
 * Token.Value, optionally persists it and wraps the outcome in DataState. The shared state is
 * tokenSubject, mirrored as JSON in SecureStorage under TOKEN_KEY. It starts as Token.NotSet and
 * is replaced by the saved token read asynchronously at construction; clearData resets both copies
 * before fresh logins and after an HTTP 400 on a persisting request.
 */
package com.evtara.media.um.repository.impl

import com.evtara.media.um.extensions.isHttpErrorCode
import com.evtara.media.um.http.UmHttpRequestFactory
import com.evtara.media.um.jwt.JWTParser
import com.evtara.media.um.logger.UmLogger
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.request.AppleRestorePurchaseBody
import com.evtara.media.um.model.request.GoogleRestorePurchaseBody
import com.evtara.media.um.model.response.LoginResponse
import com.evtara.media.um.model.response.toTokenValue
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.repository.UserNotAuthenticatedException
import com.evtara.media.um.services.SecureStorage
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapToDataState
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.SharedExecutionPublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.http.Parameters
import io.ktor.http.formUrlEncode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher
import kotlin.coroutines.CoroutineContext

@Single
@Instrumented
internal class TokenRepositoryImpl(
    private val configurationRepository: ConfigurationRepository,
    private val basicHeaderProvider: HttpHeaderProvider,
    private val httpRequestFactory: UmHttpRequestFactory,
    private val secureStorage: SecureStorage,
    @Named("UM_JSON") private val jsonParser: Json,
    private val jwtParser: JWTParser,
    coroutineContext: CoroutineContext = Dispatchers.IO
) : TokenRepository {

    /**
     * Starts as Token.NotSet so subscribers have a value before the saved token is loaded; token
     * exposes this same subject.
     */
    private val tokenSubject: BehaviorSubject<Token> = Publishers.behaviorSubject(Token.NotSet)
    override val token: BehaviorSubject<Token> = tokenSubject
    /**
     * Built from currentTokenRefreshSource; refreshToken(null) hands this single instance to every
     * caller, so they all receive the same shared execution.
     */
    private val refreshPublisher: SharedExecutionPublisher<DataState<Token.Value, Throwable>> =
        SharedExecutionPublisher(::currentTokenRefreshSource)

    init {
        // The saved token is read on coroutineContext (Dispatchers.IO by default) rather than on
        // the constructing thread, so currentToken stays NotSet until this coroutine finishes.
        MainScope().launch(coroutineContext) {
            tokenSubject.value = readSavedToken()
        }
    }

    /**
     * With null, returns the shared publisher, which refreshes whatever token is current when it
     * executes; with a token, each subscription sends a new request using that token's
     * refreshToken.
     */
    override fun refreshToken(token: Token.Value?): Publisher<DataState<Token.Value, Throwable>> {
        token ?: return refreshPublisher
        return ColdPublisher { cancellableManager ->
            executeLoginRequest(buildRefreshRequest(refreshToken = token.refreshToken), cancellableManager)
        }
    }

    /**
     * Uses the given refresh token directly without checking currentToken, adds profile_id only
     * when profileId is non-null, and persists the result.
     */
    override fun forceRefreshToken(refreshToken: String, profileId: String?): Publisher<DataState<Token.Value, Throwable>> {
        return ColdPublisher { cancellableManager ->
            executeLoginRequest(buildRefreshRequest(refreshToken = refreshToken, profileId = profileId), cancellableManager)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun refreshTokenWithSubId(subId: String): Publisher<DataState<Token.Value, Throwable>> {
        // Reads currentToken when the cold publisher runs and sends its refresh token with subId
        // as profile_id; without a Token.Value no request is sent.
        return ColdPublisher { cancellableManager ->
            requireUserTokenState { currentToken ->
                executeLoginRequest(
                    buildRefreshRequest(refreshToken = currentToken.refreshToken, profileId = subId),
                    cancellableManager
                )
            }
        }
    }

    /**
     * Same check as requireUserToken, but reports a missing token as a single DataState.error
     * emitted through just(), so callers get the same DataState stream type as the login
     * publishers.
     */
    private fun requireUserTokenState(
        block: (Token.Value) -> Publisher<DataState<Token.Value, Throwable>>,
    ): Publisher<DataState<Token.Value, Throwable>> {
        val token = currentToken
        return if (token is Token.Value) {
            block(token)
        } else {
            DataState.error<Token.Value, Throwable>(UserNotAuthenticatedException()).just()
        }
    }

    override fun fetchToken(username: String, password: String, persistToken: Boolean): ColdPublisher<DataState<Token.Value, Throwable>> {
        return ColdPublisher { cancellableManager ->
            if (persistToken) clearData()
            val parameters = Parameters.build {
                append("grant_type", "password")
                append("username", username)
                append("password", password)
            }
            executeLoginRequest(buildLoginRequest(parameters), cancellableManager, persistToken)
        }
    }

    override fun fetchToken(magicLinkToken: String, persistToken: Boolean): ColdPublisher<DataState<Token.Value, Throwable>> {
        return ColdPublisher { cancellableManager ->
            if (persistToken) clearData()
            val parameters = Parameters.build {
                append("grant_type", "magic_link_token")
                append("magic_link_token", magicLinkToken)
            }
            executeLoginRequest(buildLoginRequest(parameters), cancellableManager, persistToken)
        }
    }

    /**
     * Memory is reset before storage, so subscribers to token see NotSet even if the delete is
     * slow.
     */
    override fun clearData() {
        tokenSubject.value = Token.NotSet
        secureStorage.delete(TOKEN_KEY)
    }

    override fun fetchTokenForApplePurchase(receiptData: String): ColdPublisher<DataState<Token.Value, Throwable>> = ColdPublisher { cancellableManager ->
        clearData()
        val request = RequestBuilder().also {
            it.method = HttpMethod.POST
            it.baseUrl = configurationRepository.configuration.apiUrl
            it.path = UmPlatform.IOS.restorePurchaseRelativePath
            // The body is JSON from the UM_JSON parser, hence application/json here instead of the
            // form encoding used by login/v2.1.
            it.body = jsonParser.encodeToString(AppleRestorePurchaseBody.serializer(), AppleRestorePurchaseBody(receiptData))
            it.headers = mapOf(
                "Content-Type" to "application/json"
            )
        }
        executeLoginRequest(request, cancellableManager)
    }

    override fun fetchTokenForGooglePurchase(
        packageName: String,
        subscriptionId: String,
        token: String,
        signature: String
    ): ColdPublisher<DataState<Token.Value, Throwable>> = ColdPublisher { cancellableManager ->
        clearData()
        val request = RequestBuilder().also {
            it.method = HttpMethod.POST
            it.baseUrl = configurationRepository.configuration.apiUrl
            it.path = UmPlatform.ANDROID.restorePurchaseRelativePath
            it.body = jsonParser.encodeToString(
                GoogleRestorePurchaseBody.serializer(),
                GoogleRestorePurchaseBody(packageName, subscriptionId, token, "v3", signature)
            )
            it.headers = mapOf(
                "Content-Type" to "application/json"
            )
        }
        executeLoginRequest(request, cancellableManager)
    }

    /**
     * The cold publisher body runs on each execution of the shared publisher, so the refresh token
     * used is whichever token is current then, not at construction.
     */
    private fun currentTokenRefreshSource(): Publisher<DataState<Token.Value, Throwable>> = ColdPublisher { cancellableManager ->
        requireUserTokenState { currentToken ->
            executeLoginRequest(buildRefreshRequest(refreshToken = currentToken.refreshToken), cancellableManager)
        }
    }

    private fun executeLoginRequest(
        request: RequestBuilder,
        cancellableManager: CancellableManager,
        persistToken: Boolean = true
    ): Publisher<DataState<Token.Value, Throwable>> {
        // The request is executed here and added to cancellableManager, so cancelling the manager
        // supplied by the enclosing ColdPublisher also cancels the HTTP call.
        val publisher = httpRequestFactory.createHttpRequestPublisher(LoginResponse.serializer(), request, basicHeaderProvider)
        publisher.execute()
        cancellableManager.add(publisher)
        // Persisting happens inside map, so the token is stored before subscribers receive it,
        // once per emitted response.
        return publisher.map {
            val tokenValue = it.asTokenValue()
            if (persistToken) {
                this.persistToken(tokenValue)
            }
            tokenValue
        }
            .mapToDataState()
            // A rejected request (HTTP 400) invalidates the stored credentials
            .handleHttpErrors(httpErrorCode = 400, persistToken) {
                clearData()
            }
    }

    /**
     * Passes every state through unchanged; its only side effect is executeBlock for an Error
     * matching httpErrorCode when persistToken is true. For example, a 400 on fetchToken with
     * persistToken = false leaves the stored token intact.
     */
    private fun Publisher<DataState<Token.Value, Throwable>>.handleHttpErrors(
        httpErrorCode: Int,
        persistToken: Boolean,
        executeBlock: () -> Unit
    ) = map {
        when (it) {
            is DataState.Data -> return@map it
            is DataState.Pending -> return@map it
            is DataState.Error -> {
                if (it.error.isHttpErrorCode(httpErrorCode) && persistToken) {
                    executeBlock()
                }
                return@map it
            }
        }
    }

    /**
     * For example, buildRefreshRequest("r1", "p2") yields the form body
     * grant_type=refresh_token&refresh_token=r1&profile_id=p2; with no profileId the profile_id
     * field is omitted.
     */
    private fun buildRefreshRequest(refreshToken: String, profileId: String? = null): RequestBuilder {
        val parameters = Parameters.build {
            append("grant_type", "refresh_token")
            if (tokenSubject.value != null) {
                append("refresh_token", refreshToken)
            }
            profileId?.let { append("profile_id", it) }
        }
        return buildLoginRequest(parameters)
    }

    /**
     * Every form-based login variant posts to login/v2.1 under the configured apiUrl, with the
     * parameters form-url-encoded as the body.
     */
    private fun buildLoginRequest(parameters: Parameters): RequestBuilder {
        return RequestBuilder().also {
            it.method = HttpMethod.POST
            it.baseUrl = configurationRepository.configuration.apiUrl
            it.path = "login/v2.1"
            it.body = parameters.formUrlEncode()
            it.headers = mapOf(
                "Content-Type" to "application/x-www-form-urlencoded"
            )
        }
    }

    /**
     * Conversion is delegated to toTokenValue, which receives both the JWT parser and the JSON
     * parser.
     */
    private fun LoginResponse.asTokenValue(): Token.Value = toTokenValue(jwtParser, jsonParser)

    /**
     * A missing key and a stored string whose decoding throws a RuntimeException both yield
     * Token.NotSet. Only the decoding failure is logged, and the bad string stays in storage.
     */
    private fun readSavedToken(): Token = secureStorage.getString(TOKEN_KEY)
        ?.let {
            try {
                jsonParser.decodeFromString(Token.Value.serializer(), it)
            } catch (e: RuntimeException) {
                UmLogger.e("UM", "Invalid saved profile")
                Token.NotSet
            } ?: Token.NotSet
        }
        ?: Token.NotSet

    override val currentToken: Token?
        get() = token.value

    /**
     * The subject is updated first, so subscribers see the new token even if encoding or storage
     * throws; such a RuntimeException is only logged. Note putString takes the value first and the
     * key second.
     */
    override fun persistToken(token: Token.Value) {
        tokenSubject.value = token
        try {
            secureStorage.putString(jsonParser.encodeToString(Token.Value.serializer(), token), TOKEN_KEY)
        } catch (e: RuntimeException) {
            UmLogger.e("UM", "Failed to save profile")
        }
    }

    /**
     * Generic form for callers whose publishers are not DataState streams: without a Token.Value,
     * block is never called and the returned publisher fails with UserNotAuthenticatedException.
     */
    override fun <T> requireUserToken(block: (Token.Value) -> Publisher<T>): Publisher<T> {
        val token = currentToken
        return if (token is Token.Value) {
            block(token)
        } else {
            Publishers.error(UserNotAuthenticatedException())
        }
    }

    companion object {
        /**
         * SecureStorage key under which the JSON-encoded Token.Value is written, read and deleted.
         */
        const val TOKEN_KEY = "TokenRepositoryImpl.TokenKey"
    }
}
