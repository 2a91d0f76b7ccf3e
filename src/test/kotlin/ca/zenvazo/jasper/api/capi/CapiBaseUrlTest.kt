package ca.zenvazo.jasper.api.capi

import ca.zenvazo.jasper.api.capi.helper.getJasperCapiBaseUrl
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformAndroidTvOS
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import org.junit.Assert.assertEquals
import org.junit.Test

/** The content API's base URL names the destination and the device's platform. */
class CapiBaseUrlTest {
    private fun url(information: JasperPlatformInformation) =
        getJasperCapiBaseUrl("http://localhost:8080/capi", information, "ctv")

    @Test
    fun phoneUsesItsPlatformName() {
        assertEquals(
            "http://localhost:8080/capi/destinations/ctv/platforms/android",
            url(JasperPlatformInformation(JasperPlatform.ANDROID, JasperPlatformType.PHONE))
        )
    }

    @Test
    fun tvAndTabletNamesDependOnTheDevice() {
        assertEquals(
            "http://localhost:8080/capi/destinations/ctv/platforms/firetv",
            url(JasperPlatformInformation(JasperPlatform.ANDROID_TV, os = JasperPlatformAndroidTvOS.FIRE))
        )
        assertEquals(
            "http://localhost:8080/capi/destinations/ctv/platforms/androidtv",
            url(JasperPlatformInformation(JasperPlatform.ANDROID_TV, os = JasperPlatformAndroidTvOS.SHIELD))
        )
        assertEquals(
            "http://localhost:8080/capi/destinations/ctv/platforms/iPad",
            url(JasperPlatformInformation(JasperPlatform.IOS, JasperPlatformType.TABLET))
        )
    }

    @Test
    fun unknownPlatformsFallBack() {
        assertEquals(
            "http://localhost:8080/capi/destinations/ctv/platforms/desktop",
            url(JasperPlatformInformation(JasperPlatform.WEB_TV, webTvOS = JasperPlatformWebTvOS.UNSET))
        )
        assertEquals(
            "http://localhost:8080/capi/destinations/ctv/platforms/",
            url(JasperPlatformInformation(JasperPlatform.UNINITIALIZED))
        )
    }
}
