package com.evtara.media.um.model

import com.evtara.media.um.jwt.impl.JWTParserImpl
import com.evtara.media.um.model.response.LoginResponse
import com.evtara.media.um.model.response.toTokenValue
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Base64

/**
 * Signing in: the login service's answer becomes the token the app keeps, and the token's payload
 * decides what the user may watch.
 */
class LoginResponseTokenTest {
    private val json = Json { ignoreUnknownKeys = true }

    private fun jwt(payload: String): String =
        listOf("""{"alg":"HS256","typ":"JWT"}""", payload)
            .joinToString(".") { Base64.getEncoder().encodeToString(it.toByteArray()) } + ".signature"

    private fun login(payload: String) =
        LoginResponse(accessToken = jwt(payload), refreshToken = "refresh", expiresIn = 3600)
            .toTokenValue(JWTParserImpl(), json)

    @Test
    fun `a login answer becomes a token whose payload tells who the user is and what they hold`() {
        val token = login(
            """{"authorities":["TSN_PLUS"],"scope":["maturity:adult","master_profile"],""" +
                """"account_id":"42","localization":"fr","bdu_provider":"Cable Co","user_name":"a@b.c"}""",
        )

        assertEquals("42", token.accessTokenInfo.accountId)
        assertEquals("refresh", token.refreshToken)
        assertEquals(3600L, token.expiresIn.inWholeSeconds)
        assertTrue(token.accessTokenInfo.isBduUser())
        assertFalse(token.accessTokenInfo.isDtcUser())
        assertEquals(listOf("maturity" to "adult", "master_profile" to null), token.accessTokenInfo.getScopeKeyValues())
        assertTrue(canAccessContent(token, listOf("tsn_plus")))
        assertFalse(canAccessContent(token, listOf("rds")))
    }

    @Test
    fun `locked content needs a signed-in user, open content does not`() {
        assertFalse(canAccessContent(Token.NotSet, listOf("tsn")))
        assertFalse(canAccessContent(null, listOf("tsn")))
        assertTrue(canAccessContent(Token.NotSet, emptyList()))
    }

    @Test(expected = RuntimeException::class)
    fun `a token that is not three dot-separated parts is refused`() {
        LoginResponse(accessToken = "header.payload", refreshToken = "r", expiresIn = 1).toTokenValue(JWTParserImpl(), json)
    }
}
