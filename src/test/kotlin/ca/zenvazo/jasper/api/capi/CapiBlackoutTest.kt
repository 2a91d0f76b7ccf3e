package ca.zenvazo.jasper.api.capi

import ca.zenvazo.jasper.api.capi.mapper.CapiBlackoutMapper
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.blackout.CapiPastBlackoutSerializer
import ca.zenvazo.jasper.player.models.Blackout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Instant

/** A blackout check answered by the content API, read and mapped as the player does. */
class CapiBlackoutTest {
    private fun read(body: String) = Json.decodeFromString(CapiBlackout.serializer(), body)

    @Test
    fun refusedContentIsAnActiveBlackoutWithItsImage() {
        val blackout = read(
            """{"Constraints": {"Blackouts": {"Allowed": false, "Image": {"Url": "http://localhost/b.png"}}}}"""
        )

        val mapped = CapiBlackoutMapper.mapNotNull(blackout)

        assertTrue(mapped is Blackout.Active)
        assertEquals("http://localhost/b.png", (mapped as Blackout.Active).imageUrl)
    }

    @Test
    fun missingConstraintsMeanAllowed() {
        assertEquals(Blackout.NotSet, CapiBlackoutMapper.mapNotNull(read("""{"Other": 1}""")))
    }

    @Test
    fun pastBlackoutsAreRead() {
        val past = Json.decodeFromString(
            CapiPastBlackoutSerializer,
            """{"PastBlackouts": [{"StartTime": "2024-01-01T10:00:00Z", "EndTime": "2024-01-01T12:00:00Z"}]}"""
        )

        assertTrue(past.allowed)
        assertEquals(Instant.parse("2024-01-01T10:00:00Z"), past.pastBlackouts.single().startTime)
    }
}
