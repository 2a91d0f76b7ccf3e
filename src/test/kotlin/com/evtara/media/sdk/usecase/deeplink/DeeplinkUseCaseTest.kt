package com.evtara.media.sdk.usecase.deeplink

import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.constants.DeeplinkType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A web link a tracker page opens, turned into the app's own deep link and its type. */
class DeeplinkUseCaseTest {

    private val deeplinkUseCase = DeeplinkUseCaseImpl()
    private val extraction = DeeplinkExtractionUseCaseImpl(Brands.TSN)

    @Test
    fun aWebLinkBecomesTheAppDeepLinkOfItsFirstFullyFilledPattern() {
        val patterns = linkedMapOf(
            "tsn\\.ca/(\\w+)/video/(\\d+)" to "tsn://app/content/{1}?league={0}&from={2}",
            "tsn\\.ca/(\\w+)/video/(\\d+)\$" to "tsn://app/content/{1}",
            "tsn\\.ca/(\\w+)" to "tsn://app/league/{0}",
        )

        val video = deeplinkUseCase.matchDeeplinkFromPattern(patterns, "https://www.tsn.ca/nhl/video/12345")
        assertEquals("tsn://app/content/12345", video)
        assertEquals(DeeplinkType.CONTENT, extraction.extractDeeplinkType(video!!))

        val league = deeplinkUseCase.matchDeeplinkFromPattern(patterns, "https://www.tsn.ca/nhl")
        assertEquals("tsn://app/league/nhl", league)
        assertEquals(DeeplinkType.LEAGUE, extraction.extractDeeplinkType(league!!))

        assertNull(deeplinkUseCase.matchDeeplinkFromPattern(patterns, "https://example.org/nhl"))
    }

    @Test
    fun onlyTheBrandsSchemeAndAKnownTypeAreRecognised() {
        assertEquals(DeeplinkType.ARC_CONTENT, extraction.extractDeeplinkType("tsn://app/arc-video/9"))
        assertNull(extraction.extractDeeplinkType("tsn://app/unknown/9"))
        assertNull(extraction.extractDeeplinkType("rds://app/article/9"))
    }
}
