/*
 * Pairs the user-management token stream with the personalization consent flow and maps each
 * combined pair to one token string. When consent is false it emits an empty string. When consent
 * is true, a Token.Value passes its access token through. Token.NotSet or a null token instead
 * gets an anonymous JWT-shaped token built from the mParticle user id, the brand code and the
 * platform name.
 */
package com.evtara.media.sdk.usecase.personalization

import com.evtara.media.onetrust.ConsentService
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.service.IdentityProvider
import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import io.ktor.util.encodeBase64
import kotlinx.coroutines.reactive.asPublisher
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Koin provides this as a single shared instance.
 */
@Single
internal class PersonalizationTokenUseCaseImpl(
    private val tokenUseCase: TokenUseCase,
    private val json: Json,
    private val brand: Brand,
    private val platform: Platform,
    private val identityProvider: IdentityProvider,
    private val consentService: ConsentService,
) : PersonalizationTokenUseCase {

    @Serializable
    private data class AnonymousTokenHeader(val alg: String, val typ: String)

    @Serializable
    private data class AnonymousTokenPayload(
        @SerialName("mparticle_id")
        val profileId: String,
        @SerialName("client_id")
        val clientId: String
    )

    companion object

    // Builds a JWT-shaped token for users without an access token; the last segment is a
    // base64 marker of the first two segments, not a real signature.
    private fun createAnonymousToken(): String {
        val header = json.encodeToString(
            AnonymousTokenHeader(alg = "HS256", typ = "JWT")
        ).encodeBase64Unpadded()
        // The client id joins the brand code and the platform name with a hyphen, so brand "abc"
        // on platform "ios" gives "abc-ios".
        val payload = json.encodeToString(
            AnonymousTokenPayload(
                profileId = identityProvider.mParticleUserId(),
                clientId = "${brand.code}-${platform.platformName}",
            )
        ).encodeBase64Unpadded()
        // The marker is built from the already-encoded header and payload, so it changes whenever
        // the user id or client id changes.
        val signature = "$header.$payload.UNAUTHENTICATED_USER".encodeBase64Unpadded()
        return "$header.$payload.$signature"
    }

    /**
     * Strips base64 padding, so "YQ==" (the encoding of "a") becomes "YQ".
     */
    private fun String.encodeBase64Unpadded(): String =
        encodeBase64().trimEnd('=')

    private fun resolveToken(token: Token?, personalizationConsent: Boolean): String =
        if (!personalizationConsent) {
            ""
        } else {
            // Null is handled the same as Token.NotSet, so a missing token still yields an
            // anonymous token rather than an empty string.
            when (token) {
                is Token.Value -> token.accessToken
                is Token.NotSet, null -> createAnonymousToken()
            }
        }

    override fun getToken(): Publisher<String> = tokenUseCase.token()
        .safeCombine(consentService.personalizationConsent.asPublisher())
        .map { (token, personalizationConsent) -> resolveToken(token, personalizationConsent) }
}
