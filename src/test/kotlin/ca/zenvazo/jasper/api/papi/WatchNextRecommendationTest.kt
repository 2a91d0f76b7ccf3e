package ca.zenvazo.jasper.api.papi

import ca.zenvazo.jasper.api.papi.mapper.PapiContentItemMapper
import ca.zenvazo.jasper.api.papi.models.JasperPapiContent
import ca.zenvazo.jasper.api.papi.models.JasperPapiContentItem
import ca.zenvazo.jasper.api.papi.models.JasperPapiContentPackageDetails
import ca.zenvazo.jasper.api.papi.models.JasperPapiDesc
import ca.zenvazo.jasper.api.papi.models.JasperPapiImage
import ca.zenvazo.jasper.api.papi.models.JasperPapiPackage
import ca.zenvazo.jasper.api.papi.models.JasperPapiPlayback
import ca.zenvazo.jasper.player.models.JasperUILanguage
import org.junit.Assert.assertEquals
import org.junit.Test

/** A recommended content turned into the watch-next item the player offers, in the UI language. */
class WatchNextRecommendationTest {
    private val recommendation = JasperPapiContentItem(
        contentId = "42",
        desc = JasperPapiDesc(contentName = "The Movie"),
        content = JasperPapiContent(
            languageData = listOf(JasperPapiContent.LanguageData(languageId = "fr", title = "Le film")),
            packages = listOf(
                JasperPapiPackage(destinationCode = "other_web"),
                JasperPapiPackage(
                    destinationCode = "BRAND_WEB",
                    images = listOf(
                        JasperPapiImage(type = JasperPapiImage.ImageType.THUMBNAIL, url = "http://localhost/fr.jpg", language = "fr"),
                        JasperPapiImage(type = JasperPapiImage.ImageType.THUMBNAIL, url = "http://localhost/en.jpg", language = "en")
                    ),
                    playback = listOf(
                        JasperPapiPlayback(language = "en", duration = "n/a"),
                        JasperPapiPlayback(
                            language = "fr",
                            duration = "42.5",
                            contentPackageDetails = listOf(
                                JasperPapiContentPackageDetails(JasperPapiContentPackageDetails.Key.DESCRIBED_VIDEO, "true")
                            )
                        )
                    )
                )
            )
        )
    )

    @Test
    fun itemReadsTheDestinationsPackageInTheUiLanguage() {
        val french = PapiContentItemMapper("brand_web", JasperUILanguage.FR).mapNotNull(recommendation)
        val english = PapiContentItemMapper("brand_web", JasperUILanguage.EN).mapNotNull(recommendation)

        assertEquals("Le film", french.contentName)
        assertEquals("The Movie", english.contentName)
        assertEquals("http://localhost/fr.jpg", french.backgroundImageUrl)
        assertEquals(42.5f, english.contentDuration)
        assertEquals(true, french.isDescribedVideo)
        assertEquals(false, english.isDescribedVideo)
    }
}
