package ca.zenvazo.jasper.jwt

import ca.zenvazo.jasper.jwt.impl.JwtParserImpl
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Base64
import kotlin.time.Instant

/**
 * The access token's claims as the player reads them: split by JwtParserImpl, decoded with
 * JwtPayload's serializer (the way AuthenticationUseCaseImpl does).
 */
class JwtPayloadTest {
    private val json = Json { ignoreUnknownKeys = true }

    private fun token(payload: String): String {
        val encoder = Base64.getEncoder()
        return listOf("""{"alg":"none"}""", payload).joinToString(".") {
            encoder.encodeToString(it.toByteArray())
        } + ".signature"
    }

    private fun read(payload: String): JwtPayload {
        val jwt = JwtParserImpl().parse(token(payload))!!
        return json.decodeFromString(JwtPayload.serializer(), jwt.payload)
    }

    @Test
    fun tokenGivesSubscriptionsProfileAndExpiry() {
        val payload = read(
            """{"authorities":["user"],"scope":["profile:read","subscription:basic,premium"],
               |"profile_id":"old","context":{"profile_id":"p1"},"exp":90}""".trimMargin()
        )

        assertEquals(listOf("basic", "premium"), payload.subscriptions)
        assertEquals("p1", payload.profileId)
        assertEquals(Instant.fromEpochSeconds(90), payload.exp)
    }

    @Test
    fun subscriptionsAreEmptyForBareScopeOrScopeThatIsNotAList() {
        assertEquals(emptyList<String>(), read("""{"authorities":[],"scope":["subscription"],"exp":1}""").subscriptions)
        assertEquals(emptyList<String>(), read("""{"authorities":[],"scope":"subscription:basic","exp":1}""").subscriptions)
    }

    @Test
    fun profileIdFallsBackToTopLevelClaim() {
        assertEquals("old", read("""{"authorities":[],"scope":[],"profile_id":"old","exp":1}""").profileId)
    }

    @Test
    fun tokenWithoutThreeSectionsIsNotParsed() {
        assertNull(JwtParserImpl().parse("header.payload."))
        assertNull(JwtParserImpl().parse("only"))
    }
}
