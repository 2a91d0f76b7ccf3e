package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatform
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rendition filter that a quality setting gives, narrowed by the manifest type and platform. */
class JasperScottyFilterTest {

    @Test
    fun webWidevineOnThePlaybackEndpointCapsUltimateAsItCapsBest() {
        val ultimate = JasperScottyFilter.ULTIMATE.filterFromManifestTypeLimitation(
            JasperManifestType.DASH_WIDEVINE, JasperPlatform.WEB, usePlaybackEndpoint = true
        )
        assertEquals(JasperScottyFilter.GOOD, ultimate)
    }
}
